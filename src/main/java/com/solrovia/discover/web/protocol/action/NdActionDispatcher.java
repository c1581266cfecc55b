/*
 * Turns special links into screens: a web page in CommonWebViewActivity or a game in
 * GameWebViewActivity. Two link forms are understood: any URL carrying an integer ndaction query
 * value of 1, 2 or 3, and a string of the form ndaction:name(args) naming toinweb or jumpwebgame.
 * openAction starts the screen from the caller's context, while openActionNewTask starts it in a
 * new task and adds the user's id to the page address. Both return true when they take the link,
 * so the calling web view does not load it.
 */
package com.solrovia.discover.web.protocol.action;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solrovia.account.model.UserInfo;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.utils.UrlHelper;
import com.solrovia.discover.R;
import com.solrovia.discover.web.activity.CommonWebViewActivity;
import com.solrovia.discover.web.activity.GameWebViewActivity;
import com.solrovia.mobo.sdk.util.ToastUtils;

public class NdActionDispatcher {
	public static final String NDACTION_PREFIX = "ndaction:";
	public static final String TO_IN_WEB = "toinweb";
	public static final String JUMP_WEB_GAME = "jumpwebgame";
	public static final String ACTION_KEY = "ndaction";
	public static final int TYPE_COMMON_WEB = 1;
	public static final int TYPE_GAME_PORTRAIT = 2;
	public static final int TYPE_GAME_LANDSCAPE = 3;

	/**
	 * url must not be null, because contains is called on it directly.
	 */
	public static boolean openAction(Context context, String url) {
		if (url.contains(ACTION_KEY)) {
			// Any value other than 1, 2 or 3 falls through to the ndaction: prefix check below.
			int type = new UrlHelper(url).getInt(ACTION_KEY, -1);
			if (type == TYPE_COMMON_WEB) {
				Intent intent = new Intent(context, CommonWebViewActivity.class);
				intent.putExtra(CommonWebViewActivity.URL_EXTRA, new UrlHelper(url).toString());
				context.startActivity(intent);
				return true;

			} else if (type == TYPE_GAME_PORTRAIT || type == TYPE_GAME_LANDSCAPE) {
				NdAction action = new NdAction();
				action.action = JUMP_WEB_GAME;
				action.params = new String[2];
				// Type 2 gives "0" and type 3 gives "1", which GameWebViewActivity reads as
				// portrait and landscape.
				action.params[0] = type == TYPE_GAME_PORTRAIT ? "0" : "1";
				action.params[1] = url;
				Intent intent = new Intent(context, GameWebViewActivity.class);
				intent.putExtra(GameWebViewActivity.ND_ACTION_EXTRA, action);
				context.startActivity(intent);
				return true;
			}
		}
		if (url.startsWith(NDACTION_PREFIX)) {
			try {
				// A string without "(" makes the parse throw; the exception is caught below and
				// false is returned.
				NdAction action = new NdAction(url);
				if (TO_IN_WEB.equals(action.action)) {
					if (action.params != null && action.params.length > 0) {
						Intent intent = new Intent(context, CommonWebViewActivity.class);
						intent.putExtra(CommonWebViewActivity.URL_EXTRA, new UrlHelper(action.params[0]).toString());
						context.startActivity(intent);
						return true;
					}
				} else if (JUMP_WEB_GAME.equals(action.action)) {
					if (action.params != null && action.params.length > 1) {
						Intent intent = new Intent(context, GameWebViewActivity.class);
						intent.putExtra(GameWebViewActivity.ND_ACTION_EXTRA, action);
						context.startActivity(intent);
						return true;
					}
					// jumpwebgame counts as handled even with fewer than two params, although no
					// screen opens.
					return true;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Same dispatch as openAction, but each intent carries FLAG_ACTIVITY_NEW_TASK, which Android
	 * requires when an activity is started from a context that is not an activity.
	 */
	public static boolean openActionNewTask(Context context, String url) {
		// The uid is added to the page address: the link itself, or the address that
		// "ndaction:toinweb(...)" carries; not to the raw "ndaction:name(args)" string.
		if (url.contains(ACTION_KEY)) {
			int type = new UrlHelper(url).getInt(ACTION_KEY, -1);
			if (type == TYPE_COMMON_WEB) {
				Intent intent = new Intent(context, CommonWebViewActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra(CommonWebViewActivity.URL_EXTRA, new UrlHelper(appendUserId(context, url)).toString());
				context.startActivity(intent);
				return true;

			} else if (type == TYPE_GAME_PORTRAIT || type == TYPE_GAME_LANDSCAPE) {
				NdAction action = new NdAction();
				action.action = JUMP_WEB_GAME;
				action.params = new String[2];
				action.params[0] = type == TYPE_GAME_PORTRAIT ? "0" : "1";
				action.params[1] = appendUserId(context, url);
				Intent intent = new Intent(context, GameWebViewActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra(GameWebViewActivity.ND_ACTION_EXTRA, action);
				context.startActivity(intent);
				return true;
			}
		}
		if (url.startsWith(NDACTION_PREFIX)) {
			try {
				NdAction action = new NdAction(url);
				if (TO_IN_WEB.equals(action.action)) {
					if (action.params != null && action.params.length > 0) {
						Intent intent = new Intent(context, CommonWebViewActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra(CommonWebViewActivity.URL_EXTRA, new UrlHelper(appendUserId(context, action.params[0])).toString());
						context.startActivity(intent);
						return true;
					}
				} else if (JUMP_WEB_GAME.equals(action.action)) {
					if (action.params != null && action.params.length > 1) {
						Intent intent = new Intent(context, GameWebViewActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra(GameWebViewActivity.ND_ACTION_EXTRA, action);
						context.startActivity(intent);
						return true;
					}
					return true;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * With no signed-in account, a login toast is shown and the URL comes back unchanged; with an
	 * account, a non-empty URL gets a uid parameter holding the account id.
	 */
	public static String appendUserId(Context context, String url) {
		if (CurrentAccount.hasAccount()) {
			UserInfo account = CurrentAccount.getAccount();
			if (account != null && !TextUtils.isEmpty(url)) {
				UrlHelper helper = new UrlHelper(url);
				helper.addParam("uid", String.valueOf(account.accountId));
				url = helper.toString();
			}
		} else {
			ToastUtils.showToastRes(context, R.string.user_unlogin_msg);
		}
		return url;
	}
}
