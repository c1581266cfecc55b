// Stand-in for the Umeng share SDK's ShareAction (com.umeng.socialize), which no registry serves.
// share() hands the text and link to Android's ACTION_SEND: straight to the platform's app when it
// is installed, else through the chooser. The listener hears onStart, then onResult once the share
// is handed over, or onError when no app takes it.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

	private final Activity activity;
	private SHARE_MEDIA platform;
	private UMShareListener listener;
	private String text;
	private UMWeb web;
	private UMImage image;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withMedia(UMWeb web) {
		this.web = web;
		return this;
	}

	public ShareAction withMedia(UMImage image) {
		this.image = image;
		return this;
	}

	public void share() {
		if (listener != null) {
			listener.onStart(platform);
		}
		StringBuilder content = new StringBuilder();
		append(content, text);
		if (web != null) {
			append(content, web.title);
			append(content, web.description);
			append(content, web.url);
		}
		if (image != null) {
			append(content, image.url);
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		if (web != null && web.title != null) {
			send.putExtra(Intent.EXTRA_SUBJECT, web.title);
		}
		send.putExtra(Intent.EXTRA_TEXT, content.toString());
		Intent target = new Intent(send).setPackage(platform.packageName);
		if (target.resolveActivity(activity.getPackageManager()) == null) {
			target = Intent.createChooser(send, null);
		}
		try {
			activity.startActivity(target);
		} catch (ActivityNotFoundException e) {
			if (listener != null) {
				listener.onError(platform, e);
			}
			return;
		}
		if (listener != null) {
			listener.onResult(platform);
		}
	}

	private static void append(StringBuilder content, String part) {
		if (!TextUtils.isEmpty(part)) {
			if (content.length() > 0) {
				content.append('\n');
			}
			content.append(part);
		}
	}
}
