// Stand-in for the Umeng push SDK's message handler (com.umeng.message); subclasses take the
// custom messages that PushAgent hands them.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

	public void dealWithCustomMessage(Context context, UMessage message) {
	}
}
