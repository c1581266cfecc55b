// Stand-in for Tencent X5's WebResourceRequest (com.tencent.smtt.export.external.interfaces).
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
}
