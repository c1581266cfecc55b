/*
 * Opens the share dialog for an article and reacts to the outcome that the Umeng share SDK reports
 * through UMShareListener. share builds a ShareDialog with a ShareListener bound to the tab index.
 * The listener shows a ProgressDialog when a share starts. On result, error or cancel, it
 * dismisses that dialog through the outer dismissProgress, logs an analytics event chosen by
 * platform and tab, and shows a toast on error or cancel. progressDialog is the state shared by
 * the helper and its listener, and each onStart replaces the reference.
 */
package com.solrovia.discover.util.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.solrovia.account.business.AccountBusiness;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.R;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享操作
 */
public class ShareHelper {
	/**
	 * Set by ShareListener.onStart and cleared by dismissProgress; null while no share is in
	 * progress.
	 */
	private ProgressDialog progressDialog;

	/**
	 * tabIndex goes to the dialog and also becomes the listener's position, which selects the
	 * analytics events. The dialog title is a fixed string resource, and the other arguments pass
	 * unchanged to showShareDialog. callback is called only when a share succeeds.
	 */
	public void share(Activity context, int tabIndex, String title, String shareUrl, String picUrl, String shareText, int showType, int articleId, String account, String sourceUrl, int action, NewsCard article,View anchorView, ShareHelper.ShareCallback callback) {
		ShareDialog shareDialog = new ShareDialog(context, new ShareHelper.ShareListener(context, callback, tabIndex));
		shareDialog.showShareDialog(context.getString(R.string.connect_header_share_title), title, shareUrl, picUrl, shareText, tabIndex, showType, articleId, account, sourceUrl, action, article,anchorView);
	}

	/**
	 * Both paths toast the server message only when it is non-empty. On failure, the code is still
	 * passed to AccountBusiness.handleError even when the message is empty.
	 */
	public Requestor.RequestCallback createRequestCallback(final Context context) {
		return new Requestor.RequestCallback() {
			@Override
			public void onSuccess(Requestor requestor, String message) {
				if (!StringUtils.isEmpty(message)) {
					ToastUtils.show(context, message);
				}

			}

			@Override
			public void onFailure(Requestor requestor, int code, String message) {
				if (!StringUtils.isEmpty(message)) {
					ToastUtils.show(context, message);
				}

				AccountBusiness.getInstance().handleError(context, code);
			}
		};
	}

	/**
	 * Dismisses the dialog and clears the reference, so a second call does nothing.
	 */
	public void dismissProgress() {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}

	}

	/**
	 * An inner, non-static class so it can set the enclosing helper's progressDialog and call
	 * dismissProgress.
	 */
	class ShareListener implements UMShareListener {
		private Context context;
		private ShareHelper.ShareCallback callback;
		private int position;

		public ShareListener(Context context, ShareHelper.ShareCallback callback, int position) {
			this.context = context;
			this.callback = callback;
			this.position = position;
		}

		@Override
		public void onStart(SHARE_MEDIA platform) {
			// A new dialog is created on each start. It is indeterminate because these callbacks
			// report only start and outcome, not progress.
			progressDialog = new ProgressDialog(this.context);
			progressDialog.setIndeterminate(true);
			progressDialog.show();
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			// callback is used without a null check, so share needs a non-null callback. The
			// result passed is always 1, and onError and onCancel never call it.
			dismissProgress();
			callback.onShareFinished(1);

			// Events depend on platform and position, the tab index 0, 1 or 2. Any other position
			// or platform logs nothing. For example, WEIXIN with position 0 logs 100214 to both
			// Analytics and StatAnalytics.
			if (platform == SHARE_MEDIA.WEIXIN) {
				if (this.position == 1) {
					Analytics.onEvent(this.context, "100458");
					// StatAnalytics gets the same event id as a number and as a string in several
					// arguments, plus AppConstants.STAT_TYPE.
					StatAnalytics.onEvent(this.context, 100458, "100458", 0, 100458, "100458", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 0) {
					Analytics.onEvent(this.context, "100214");
					StatAnalytics.onEvent(this.context, 100214, "100214", 0, 100214, "100214", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 2) {
					Analytics.onEvent(this.context, "100515");
					StatAnalytics.onEvent(this.context, 100515, "100515", 0, 100515, "100515", 0, AppConstants.STAT_TYPE, null);
				}
			} else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
				if (this.position == 1) {
					Analytics.onEvent(this.context, "100461");
					StatAnalytics.onEvent(this.context, 100461, "100461", 0, 100461, "100461", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 0) {
					Analytics.onEvent(this.context, "100216");
					StatAnalytics.onEvent(this.context, 100216, "100216", 0, 100216, "100216", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 2) {
					Analytics.onEvent(this.context, "100518");
					StatAnalytics.onEvent(this.context, 100518, "100518", 0, 100518, "100518", 0, AppConstants.STAT_TYPE, null);
				}
			} else if (platform == SHARE_MEDIA.SINA) {
				if (this.position == 1) {
					Analytics.onEvent(this.context, "100464");
					StatAnalytics.onEvent(this.context, 100464, "100464", 0, 100464, "100464", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 0) {
					Analytics.onEvent(this.context, "100218");
					StatAnalytics.onEvent(this.context, 100218, "100218", 0, 100218, "100218", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 2) {
					Analytics.onEvent(this.context, "100512");
					StatAnalytics.onEvent(this.context, 100512, "100512", 0, 100512, "100512", 0, AppConstants.STAT_TYPE, null);
				}
			} else if (platform == SHARE_MEDIA.QQ) {
				if (this.position == 1) {
					Analytics.onEvent(this.context, "100467");
					StatAnalytics.onEvent(this.context, 100467, "100467", 0, 100467, "100467", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 0) {
					Analytics.onEvent(this.context, "100212");
					StatAnalytics.onEvent(this.context, 100212, "100212", 0, 100212, "100212", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 2) {
					Analytics.onEvent(this.context, "100509");
					StatAnalytics.onEvent(this.context, 100509, "100509", 0, 100509, "100509", 0, AppConstants.STAT_TYPE, null);
				}
			}

		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			dismissProgress();
			if (platform == SHARE_MEDIA.WEIXIN) {
				if (this.position == 1) {
					Analytics.onEvent(this.context, "100459");
					StatAnalytics.onEvent(this.context, 100459, "100459", 0, 100459, "100459", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 0) {
					Analytics.onEvent(this.context, "100215");
					StatAnalytics.onEvent(this.context, 100215, "100215", 0, 100215, "100215", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 2) {
					Analytics.onEvent(this.context, "100514");
					StatAnalytics.onEvent(this.context, 100514, "100514", 0, 100514, "100514", 0, AppConstants.STAT_TYPE, null);
				}

				// For each of the four known platforms the toast is share_deny, shown after the
				// event is logged, whatever the position.
				ToastUtils.show(this.context, this.context.getString(R.string.share_deny));
			} else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
				if (this.position == 1) {
					Analytics.onEvent(this.context, "100462");
					StatAnalytics.onEvent(this.context, 100462, "100462", 0, 100462, "100462", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 0) {
					Analytics.onEvent(this.context, "100217");
					StatAnalytics.onEvent(this.context, 100217, "100217", 0, 100217, "100217", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 2) {
					Analytics.onEvent(this.context, "100517");
					StatAnalytics.onEvent(this.context, 100517, "100517", 0, 100517, "100517", 0, AppConstants.STAT_TYPE, null);
				}

				ToastUtils.show(this.context, this.context.getString(R.string.share_deny));
			} else if (platform == SHARE_MEDIA.SINA) {
				if (this.position == 1) {
					Analytics.onEvent(this.context, "100465");
					StatAnalytics.onEvent(this.context, 100465, "100465", 0, 100465, "100465", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 0) {
					Analytics.onEvent(this.context, "100219");
					StatAnalytics.onEvent(this.context, 100219, "100219", 0, 100219, "100219", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 2) {
					Analytics.onEvent(this.context, "100511");
					StatAnalytics.onEvent(this.context, 100511, "100511", 0, 100511, "100511", 0, AppConstants.STAT_TYPE, null);
				}

				ToastUtils.show(this.context, this.context.getString(R.string.share_deny));
			} else if (platform == SHARE_MEDIA.QQ) {
				if (this.position == 1) {
					Analytics.onEvent(this.context, "100468");
					StatAnalytics.onEvent(this.context, 100468, "100468", 0, 100468, "100468", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 0) {
					Analytics.onEvent(this.context, "100213");
					StatAnalytics.onEvent(this.context, 100213, "100213", 0, 100213, "100213", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 2) {
					Analytics.onEvent(this.context, "100508");
					StatAnalytics.onEvent(this.context, 100508, "100508", 0, 100508, "100508", 0, AppConstants.STAT_TYPE, null);
				}

				ToastUtils.show(this.context, this.context.getString(R.string.share_deny));
			} else {
				// For other platforms the enum's toString is put before the message and no event
				// is logged.
				ToastUtils.show(this.context, platform + this.context.getString(R.string.share_deny));
			}

		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			dismissProgress();
			if (platform == SHARE_MEDIA.WEIXIN) {
				if (this.position == 1) {
					Analytics.onEvent(this.context, "100469");
					StatAnalytics.onEvent(this.context, 100469, "100469", 0, 100469, "100469", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 0) {
					Analytics.onEvent(this.context, "100221");
					StatAnalytics.onEvent(this.context, 100221, "100221", 0, 100221, "100221", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 2) {
					Analytics.onEvent(this.context, "100513");
					StatAnalytics.onEvent(this.context, 100513, "100513", 0, 100513, "100513", 0, AppConstants.STAT_TYPE, null);
				}

				// This string comes from the R class of com.dravonia.lib, not from this module's R.
				ToastUtils.show(this.context, this.context.getString(R.string.share_cancel));
			} else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
				// WEIXIN_CIRCLE cancel events follow the same position pattern; for example,
				// position 0 logs 100222.
				if (this.position == 1) {
					Analytics.onEvent(this.context, "100471");
					StatAnalytics.onEvent(this.context, 100471, "100471", 0, 100471, "100471", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 0) {
					Analytics.onEvent(this.context, "100222");
					StatAnalytics.onEvent(this.context, 100222, "100222", 0, 100222, "100222", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 2) {
					Analytics.onEvent(this.context, "100516");
					StatAnalytics.onEvent(this.context, 100516, "100516", 0, 100516, "100516", 0, AppConstants.STAT_TYPE, null);
				}

				ToastUtils.show(this.context, this.context.getString(R.string.share_cancel));
			} else if (platform == SHARE_MEDIA.SINA) {
				if (this.position == 1) {
					Analytics.onEvent(this.context, "100470");
					StatAnalytics.onEvent(this.context, 100470, "100470", 0, 100470, "100470", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 0) {
					Analytics.onEvent(this.context, "100223");
					StatAnalytics.onEvent(this.context, 100223, "100223", 0, 100223, "100223", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 2) {
					Analytics.onEvent(this.context, "100510");
					StatAnalytics.onEvent(this.context, 100510, "100510", 0, 100510, "100510", 0, AppConstants.STAT_TYPE, null);
				}

				ToastUtils.show(this.context, this.context.getString(R.string.share_cancel));
			} else if (platform == SHARE_MEDIA.QQ) {
				if (this.position == 1) {
					Analytics.onEvent(this.context, "100472");
					StatAnalytics.onEvent(this.context, 100472, "100472", 0, 100472, "100472", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 0) {
					Analytics.onEvent(this.context, "100220");
					StatAnalytics.onEvent(this.context, 100220, "100220", 0, 100220, "100220", 0, AppConstants.STAT_TYPE, null);
				} else if (this.position == 2) {
					Analytics.onEvent(this.context, "100507");
					StatAnalytics.onEvent(this.context, 100507, "100507", 0, 100507, "100507", 0, AppConstants.STAT_TYPE, null);
				}

				ToastUtils.show(this.context, this.context.getString(R.string.share_cancel));
			} else {
				// Unknown platforms get the platform name put before the cancel message and no
				// analytics event.
				ToastUtils.show(this.context, platform + this.context.getString(R.string.share_cancel));
			}

		}
	}

	/**
	 * Called only from onResult, always with 1; error and cancel are reported only through toasts.
	 */
	public interface ShareCallback {
		void onShareFinished(int result);
	}
}
