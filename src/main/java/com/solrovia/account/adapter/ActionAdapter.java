/*
 * Loads a paged list of action items from the server and shows each one with a live countdown to
 * its start or end. Each load sends the cursor from the previous response and hands the parsed
 * items to the base list adapter's appendData. Rows are built in getView, and bindCountdown keeps
 * one VerifyCodeTimer per time view in a shared map, so a recycled row stops its old timer before
 * it starts a new one. Tapping a row opens the item's detail page in a web view activity.
 */
package com.solrovia.account.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.account.R;
import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.business.CallbackRequest;
import com.solrovia.account.business.VerifyCodeTimer;
import com.solrovia.account.model.ActionItem;
import com.solrovia.account.model.ActionResponse;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.base.BaseListAdapter;
import com.solrovia.commonlib.event.TimeConstants;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.mobo.sdk.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionAdapter extends BaseListAdapter<ActionItem, Object> {
	private Context context;
	/**
	 * Null requests the first page. Otherwise it holds the callback value of the last response,
	 * which is sent as the cursor for the next page.
	 */
	private String nextCursor = null;
	private ActionResponse response = null;
	/**
	 * Read once in the constructor and sent with every request. Each successful parse stores the
	 * response's redDigg under the same preference key, but this field keeps its old value until a
	 * new adapter is built.
	 */
	private String cachedKey = null;
	/**
	 * Set by refresh and passed as the last argument of appendData for the next response. It is
	 * cleared after a success, a parse failure or a request failure.
	 */
	private boolean refreshing = false;
	/**
	 * The three values that stateOf returns. They pick the state text and the countdown target of
	 * a row.
	 */
	public static final int STATE_PENDING = 1;
	public static final int STATE_RUNNING = 2;
	public static final int STATE_ENDED = 3;
	/** The running countdown of each row's time view. */
	private Map<TextView, VerifyCodeTimer> countdowns = new HashMap<TextView, VerifyCodeTimer>();

	/**
	 * The number of items asked for in each page request.
	 */
	public static final int PAGE_SIZE = 10;

	public ActionAdapter(Context context, ListView view, String url) {
		super(context, view, url);
		this.context = context;
		cachedKey = PreferenceUtils.getString(this.context,
				"ACCOUNT_ACTION_REDDIGG");
	}

	@Override
	protected void loadData(String id) {
		super.loadData(id);

		// The request carries the cursor, which is null on the first or a refreshed load, along
		// with the page size and the cached key.
		AccountBusiness.getInstance().sendCallback(context, nextCursor, PAGE_SIZE, cachedKey,
				new Requestor.RequestCallback() {

					@Override
					public void onSuccess(Requestor requestor, String errorMsg) {
						// A requestor of any other type is ignored, so no data is appended and
						// refreshing keeps its value.
						if (requestor instanceof CallbackRequest) {
							CallbackRequest request = (CallbackRequest) requestor;
							JSONObject jObject = request.getResult();
							try {
								response = new ActionResponse();
								response.parse(jObject);
								// Stored so that the next adapter built reads it back into
								// cachedKey.
								PreferenceUtils.putString(context, "ACCOUNT_ACTION_REDDIGG", response.redDigg);
								// An empty or "0" callback clears the cursor, so the next load
								// starts without one, and appendData receives true. Any other
								// value becomes the next cursor and appendData receives false.
								if (StringUtils.isEmpty(response.callback)
										|| "0".equals(response.callback)) {
									nextCursor = null;
									appendData(response.items, true, 0, refreshing);
								} else {
									nextCursor = response.callback;
									appendData(response.items, false, 0, refreshing);
								}
								// Cleared only after a parsed success or a failure. A
								// JSONException is handled as a failure.
								refreshing = false;
							} catch (JSONException e) {
								e.printStackTrace();
								onLoadFailed();
								refreshing = false;
							}
						}
					}

					@Override
					public void onFailure(Requestor requestor, int code, String msg) {
						onLoadFailed();
						refreshing = false;
					}
				});
	}

	@Override
	protected void onDataItemClick(View view, int dataItemPosition) {
		super.onDataItemClick(view, dataItemPosition);
		ActionItem item = getItem(dataItemPosition);
		openActionPage(item);
	}

	/**
	 * Caches the row's child views and is stored as the row view's tag, so recycled rows skip
	 * findViewById.
	 */
	static class ActionViewHolder {
		ImageView image;
		TextView stateText;
		TextView joinNum;
		TextView stateTime;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActionViewHolder holder;
		// A new row is inflated only when the list has no recycled view to reuse.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.account_action_item,
					null);
			holder = new ActionViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.action_img);
			holder.stateText = (TextView) convertView
					.findViewById(R.id.action_state);
			holder.joinNum = (TextView) convertView
					.findViewById(R.id.action_join_num);
			holder.stateTime = (TextView) convertView
					.findViewById(R.id.action_state_time);
			convertView.setTag(holder);
		} else {
			holder = (ActionViewHolder) convertView.getTag();
		}

		ActionItem item = getItem(position);
		bindView(holder, item, position);
		return convertView;
	}

	@Override
	protected void bindView(Object h, ActionItem item, int i) {
		if (h instanceof ActionViewHolder) {
			ActionViewHolder holder = (ActionViewHolder) h;
			// The item id becomes the time view's tag. The timer callbacks compare it so that a
			// recycled view ignores ticks from an earlier item.
			bindCountdown(holder.stateTime, String.valueOf(item.id), item.startTime,
					item.endTime, holder.stateText);

			holder.joinNum.setText(context.getResources().getString(
					R.string.account_action_join_num,
					String.valueOf(item.participateNumber)));

			// The default picture is set in both branches. This keeps a recycled row from showing
			// the previous item's image while the new one loads.
			if (StringUtils.isEmpty(item.exciteImgUrl)) {
				holder.image.setImageResource(R.drawable.pic_default_topic);
			} else {
				holder.image.setImageResource(R.drawable.pic_default_topic);
				ImageLoader.getInstance().displayImage(item.exciteImgUrl, holder.image);
			}
			// In night mode the image gets the night screen color filter.
			if (ThemeUtils.isNightMode()) {
				holder.image.setColorFilter(context.getResources().getColor(
						R.color.common_night_screen));
			}
		}
	}

	@Override
	public void refresh() {
		// Clearing the cursor and the current data before the base refresh makes the next response
		// replace the list from its first page.
		nextCursor = null;
		refreshing = true;
		if (dataList != null) {
			dataList.clear();
		}
		super.refresh();
	}

	/**
	 * Rows are built in getView, so this hook, like the two after it, returns null.
	 */
	@Override
	protected View getHolderView(Object obj) {
		return null;
	}

	@Override
	protected View createItemView(int position) {
		return null;
	}

	@Override
	protected Object createHolder(View root) {
		return null;
	}
	// ////////////////countdown////////////////////////

	private void bindCountdown(TextView stateTime, final String actionId,
			long startTime, long endTime, final TextView stateText) {
		// A bind stops the row's earlier timer before it starts a new one.
		VerifyCodeTimer previous = countdowns.remove(stateTime);
		if (previous != null) {
			previous.cancel();
		}
		// This stays at zero only for the ended state, which returns before any timer is made.
		long countdownMillis = 0;
		// Time is read once, so the state chosen and the remaining time agree.
		long now = System.currentTimeMillis();
		// The timer callbacks check this tag against actionId before they touch the view.
		stateTime.setTag(actionId);
		switch (stateOf(now, startTime, endTime)) {
		case STATE_PENDING:
			// 待开始
			countdownMillis = startTime - now;
			stateText.setText(context.getResources().getString(
					R.string.account_action_willdoing));
			stateTime.setVisibility(View.VISIBLE);
			break;
		case STATE_RUNNING:
			// 正在进行
			countdownMillis = endTime - now;
			stateText.setText(context.getResources().getString(
					R.string.account_actioning));
			stateTime.setVisibility(View.VISIBLE);
			break;
		case STATE_ENDED:
			// 已完结
			stateText.setText(context.getResources().getString(
					R.string.account_actioned));
			stateTime.setVisibility(View.INVISIBLE);
			// Ended rows get no timer. Any earlier timer for this view was already removed and
			// cancelled above.
			return;
		}
		// The timer ticks once each TimeConstants.SECOND and writes to the same time view that
		// keys the map.
		VerifyCodeTimer countdown = new VerifyCodeTimer(actionId, countdownMillis,
				TimeConstants.SECOND, stateTime);
		countdown.setCallback(new VerifyCodeTimer.CountDownCallback() {
			@Override
			public void onTick(TextView view, long millisUntilFinished) {
				final String formattedRemaining = formatRemaining(millisUntilFinished);
				// The text is written only when the view still belongs to this action.
				String tag = (String) view.getTag();
				if (!TextUtils.isEmpty(tag) && tag.equals(actionId))
					view.setText(formattedRemaining);
			}

			@Override
			public void onFinish(TextView view) {
				// A finish from a view now bound to another action is ignored.
				if (!actionId.equals(view.getTag()))
					return;
				long now = System.currentTimeMillis();
				// The state is checked again at finish. A pending row whose start has passed binds
				// a new timer that counts to endTime. An ended row clears its time text. A row
				// still pending is left as it is.
				switch (stateOf(now, startTime, endTime)) {
				case STATE_PENDING:
					break;
				case STATE_RUNNING:
					// 进行中
					stateText.setText(context.getResources().getString(
							R.string.account_actioning));
					// This re-entry removes the finished timer from the map and registers a new
					// one for the same view.
					bindCountdown(stateTime, actionId, startTime, endTime,
							stateText);
					break;
				case STATE_ENDED:
					// 已结束
					stateText.setText(context.getResources().getString(
							R.string.account_actioned));
					view.setText("");
					break;
				}
			}
		});
		// The timer is stored before it starts, so a later bind or cancelCountdowns can find and
		// stop it.
		countdowns.put(stateTime, countdown);
		countdown.start();
	}

	/** Stops every row's countdown, when the list's screen is closed. */
	public void cancelCountdowns() {
		for (VerifyCodeTimer countdown : countdowns.values()) {
			countdown.cancel();
		}
		countdowns.clear();
	}

	/**
	 * A start time equal to now still counts as pending, and an end time equal to now still counts
	 * as running. For example, start one millisecond ago and end equal to now gives STATE_RUNNING.
	 */
	private int stateOf(long now, long startTime, long endTime) {
		if (startTime - now < 0) {
			if (endTime - now < 0) {
				// 已结束
				return STATE_ENDED;
			} else {
				// 进行中
				return STATE_RUNNING;
			}
		}
		// 待开始
		return STATE_PENDING;
	}

	/**
	 * Under one day this gives HH:MM:SS, so 1 hour, 2 minutes and 5 seconds shows as 01:02:05.
	 * From one whole day up it shows only the day count followed by the sign_date string, so 2
	 * days and 5 hours shows just 2 and that string.
	 */
	private String formatRemaining(long millis) {
		int days = toDays(millis);
		if (days == 0) {
			return toHoursPart(millis) + toMinutesPart(millis)
					+ toSecondsPart(millis);
		} else {
			if (days < 1) {
				return days
						+ context.getResources().getString(R.string.sign_date)
						+ toHoursPart(millis) + toMinutesPart(millis)
						+ toSecondsPart(millis);
			} else
				return days
						+ context.getResources().getString(R.string.sign_date);
		}
	}

	/**
	 * Integer division drops the part of a day left over.
	 */
	private static int toDays(long millis) {
		return (int) (millis / TimeConstants.DAY);
	}

	private static String toHoursPart(long millis) {
		// The hours left after whole days are removed, padded to two digits, with a trailing
		// colon.
		long hours = (millis % TimeConstants.DAY) / TimeConstants.HOUR;
		return hours < 10 ? "0" + hours + ":" : hours + ":";
	}

	private static String toMinutesPart(long millis) {
		// The minutes left after whole hours are removed, padded to two digits, with a trailing
		// colon.
		long minutes = (millis % TimeConstants.HOUR) / TimeConstants.MINUTE;
		return minutes < 10 ? "0" + minutes + ":" : minutes + ":";
	}

	private static String toSecondsPart(long millis) {
		// The seconds left after whole minutes are removed, padded to two digits, with no
		// separator.
		long seconds = (millis % TimeConstants.MINUTE) / TimeConstants.SECOND;
		return seconds < 10 ? "0" + seconds : String.valueOf(seconds);
	}

	private void openActionPage(ActionItem actionItem) {
		Intent it = new Intent(context, SimpleWebViewActivity.class);
		it.putExtra("URL", actionItem.detailUrl);
		it.putExtra("ACTIVITYIMGURL", actionItem.exciteImgUrl);
		it.putExtra("SUMMARY", actionItem.summary);
		it.putExtra("ACTIVITY_ID", actionItem.id);
		it.putExtra("SOURCE", 2);
		// The account extra is added only when a user is signed in.
		if (CurrentAccount.getAccount() != null) {
			it.putExtra("account", CurrentAccount.getAccount().account);
		}
		// Limiting the intent to this app's package makes it resolve only to the app's own
		// activity.
		it.setPackage(AppContext.appContext.getPackageName());
		this.context.startActivity(it);
	}
}
