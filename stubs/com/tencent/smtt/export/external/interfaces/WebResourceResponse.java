// Stand-in for Tencent X5's WebResourceResponse (com.tencent.smtt.export.external.interfaces):
// the system web view's response.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

public class WebResourceResponse extends android.webkit.WebResourceResponse {

	public WebResourceResponse(String mimeType, String encoding, InputStream data) {
		super(mimeType, encoding, data);
	}
}
