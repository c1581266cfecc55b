// Stand-in for Tencent X5's JsResult (com.tencent.smtt.export.external.interfaces): answers the
// page's waiting JavaScript dialog.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
	void confirm();
}
