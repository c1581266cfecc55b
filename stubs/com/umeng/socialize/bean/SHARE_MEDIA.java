// Stand-in for the Umeng share SDK's platform list (com.umeng.socialize.bean.SHARE_MEDIA); each
// platform names the Android app that takes its shares.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN("com.tencent.mm"),
	WEIXIN_CIRCLE("com.tencent.mm"),
	QQ("com.tencent.mobileqq"),
	SINA("com.sina.weibo");

	public final String packageName;

	SHARE_MEDIA(String packageName) {
		this.packageName = packageName;
	}
}
