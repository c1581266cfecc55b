package com.solrovia.discover.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.api.DiscoverDataManager;

/**
 * Display modes read by the cards (night mode, no-image mode), and the up/down vote bar of a joke
 * in the detail header: one vote per joke, counted on screen at once and sent as action 1 (up) or
 * 2 (down).
 */
public class AppUtil {

	/** show_picture_mode 3: lists and pages are shown without pictures. */
	private static final int PICTURE_MODE_NONE = 3;

	public static boolean isNightMode() {
		return ThemeUtils.isNightMode();
	}

	public static boolean isNoImageMode() {
		return AppContext.AppContext != null && PreferenceUtils.getInt(AppContext.AppContext,
				PreferenceUtils.KEY_SHOW_PICTURE_MODE, 2) == PICTURE_MODE_NONE;
	}

	/** The cards' darkMode flag: set, the card shows its placeholder instead of loading pictures. */
	public static boolean isDarkMode() {
		return isNoImageMode();
	}

	private Activity activity;
	private int upCount, downCount, totalCount, voteState;
	private View upLayout, downLayout;
	private TextView upNum, downNum;
	private ImageView upImage, downImage;
	private boolean canUp, canDown;
	private final String articleId;
	private final int placeId, index;
	private final Requestor.RequestCallback callback;

	public AppUtil(Activity activity, int upCount, int downCount, int totalCount, int voteState,
			View upLayout, View downLayout, TextView upNum, TextView downNum, ImageView upImage,
			ImageView downImage, boolean canUp, boolean canDown, String articleId, int placeId,
			int index, Requestor.RequestCallback callback) {
		this.activity = activity;
		this.upCount = upCount;
		this.downCount = downCount;
		this.totalCount = totalCount;
		this.voteState = voteState;
		this.upLayout = upLayout;
		this.downLayout = downLayout;
		this.upNum = upNum;
		this.downNum = downNum;
		this.upImage = upImage;
		this.downImage = downImage;
		this.canUp = canUp;
		this.canDown = canDown;
		this.articleId = articleId;
		this.placeId = placeId;
		this.index = index;
		this.callback = callback;
	}

	/** action 1 votes up, 2 votes down; a joke already voted on takes no second vote. */
	public void setClickEvent(int action) {
		if (activity == null || voteState != 0) {
			return;
		}
		if (action == 1 && canUp) {
			upCount++;
			upNum.setText(String.valueOf(upCount));
			upImage.setImageResource(R.drawable.upnews);
		} else if (action == 2 && canDown) {
			downCount++;
			downNum.setText(String.valueOf(downCount));
			downImage.setImageResource(R.drawable.downnews);
		} else {
			return;
		}
		totalCount++;
		voteState = action;
		canUp = false;
		canDown = false;
		upLayout.setEnabled(false);
		downLayout.setEnabled(false);
		String account = CurrentAccount.hasAccount() ? CurrentAccount.getAccountId() : "no_account";
		DiscoverDataManager.requestNewsList(activity, account, articleId, action, placeId, index,
				callback != null ? callback : new Requestor.RequestCallback() {
					@Override
					public void onSuccess(Requestor requestor, String result) {
					}

					@Override
					public void onFailure(Requestor requestor, int errorCode, String error) {
					}
				});
	}

	public void release() {
		activity = null;
		upLayout = downLayout = null;
		upNum = downNum = null;
		upImage = downImage = null;
	}
}
