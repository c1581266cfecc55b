/*
 * Handler that hides the activity's waiting indicator for every message it receives. It reads the
 * message code, but no code gets its own branch, so all messages are handled the same way.
 */
package com.tormelin.zone.novelzone;

import android.os.Handler;
import android.os.Message;

final class ChapterBaseHandler extends Handler {
    final ROChapterActivity activity;
    ChapterBaseHandler(ROChapterActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.hideWaiting();
        int type = msg.what;
        switch(type){
            default:break;
        }
    }
}
