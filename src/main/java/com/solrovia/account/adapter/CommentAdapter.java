/*
 * Pages comment items for the signed-in user from the server into the base list adapter and shows
 * each one with its reply, author, time and avatar. Each successful load parses the response into
 * one reused CommentItem2, appends its comments, adds the page's count to a stored read total and
 * reports the page to the fragment's callback. The row's reply text hands its item to the
 * fragment's reply view. A row click opens a detail activity chosen by the item's resource type,
 * using URLs from the last parsed page. The last refresh state is kept so that the empty-list
 * message can be shown again after a night mode change.
 */
package com.solrovia.account.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.account.R;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.business.RedCommentRequestor;
import com.solrovia.account.fragment.CommentFragment;
import com.solrovia.account.model.CommentItem;
import com.solrovia.account.model.CommentItem2;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.userinfo.UserInfoHelper;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.commonlib.base.BaseListAdapter;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.emoji.EmojiUtil;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends BaseListAdapter<CommentItem, Object>
		implements View.OnClickListener {
	/**
	 * Sent as the startSource extra of the detail activity opened from a row.
	 */
	public static final int SOURCE_COMMENT = 2;
	private Context context;
	private String nextCursor = null;//请求列表用的
	/**
	 * Re-read on every load from the preference named by the account plus REDCOMMENT. It is "0"
	 * when no account is signed in.
	 */
	private String redCursorKey = null;
	/**
	 * Reused for every response. Each parse overwrites it, and the row click reads its detailUrl
	 * and recommendUrl.
	 */
	private CommentItem2 pageInfo;
	private CommentFragment fragment;
	private boolean refreshing = false;
	/**
	 * The stored message_comment count plus 100, or 150 when nothing is stored, so one request can
	 * hold more than the stored count.
	 */
	private int pageSize;
	private CommentFragment.CommentCallback callback;

	/**
	 * The last state given to onRefreshState. onEvent reads it.
	 */
	private int mode;

	public CommentAdapter(Context context, ListView view, String url, CommentFragment fragment, CommentFragment.CommentCallback callback) {
		super(context, view, url);
		this.context = context;
		this.pageInfo = new CommentItem2(this.context);
		this.callback = callback;
		pageSize = PreferenceUtils.getInt(this.context, "message_comment", 50) + 100;
		this.fragment = fragment;
	}


	@Override
	protected void onRefreshState(int state) {
		super.onRefreshState(state);
		this.mode = state;
		// State 1 replaces the footer text with the no-comment message.
		if (state == 1 && null != loadingFooter) {
			loadingFooter.showMessage(context.getString(R.string.no_comment_praise));
		}
	}

	@Override
	protected void onDataItemClick(View view, final int position) {
		super.onDataItemClick(view, position);
		Analytics.onEvent(context, "100412");
		final CommentItem item = getItem(position);
		// Integer.parseInt throws on a null or non-numeric articleId. The catch then sends the
		// same event with 0 in its place.
		try {
			StatAnalytics.onEvent(context, 100412, "100412", 0, 100412,
					"100412", Integer.parseInt(item.articleId),
					AppConstants.START_SOURCE, null);
		} catch (Exception e) {
			StatAnalytics.onEvent(context, 100412, "100412", 0, 100412,
					"100412", 0, AppConstants.START_SOURCE, null);
		}
		Intent intent = null;
		Bundle bundle = new Bundle();
		// Types 6, 8 and 3 choose the photos, topic and video intents. Any other type opens the
		// news detail plus intent.
		if (item.resourceType == 6) {
			intent = ImplicitStatic.getPhotosActivityIntent();
		} else if (item.resourceType == 8) {
			intent = ImplicitStatic.getNewsTopicActivityIntent();
		} else if (item.resourceType == 3) {
			intent = ImplicitStatic.getVideoDetailActivityIntent();
		} else {
			intent = ImplicitStatic.getNewsDetailPlusActivityIntent();
		}
		bundle.putString("articleid", item.articleId);
		bundle.putString("detailurl", pageInfo.detailUrl);
		bundle.putInt("startSource", SOURCE_COMMENT);
		// The article id is joined to the stored recommend URL with "&".
		bundle.putString("recommendurl", pageInfo.recommendUrl + "&articleId=" + item.articleId);
		bundle.putInt("resourcetype", item.resourceType);
		bundle.putInt("fromWay", 1);
		intent.putExtras(bundle);
		intent.setPackage(AppContext.appContext.getPackageName());
		context.startActivity(intent);
	}

	@Override
	protected void loadData(String id) {
		super.loadData(id);
		//获取红凿子KEY值
		if (CurrentAccount.getAccount() != null)
			redCursorKey = PreferenceUtils.getString(context, CurrentAccount.getAccount().account + "REDCOMMENT");
		else
			redCursorKey = "0";
		AccountBusiness.getInstance().sendRedComment(context, nextCursor, redCursorKey, pageSize, new Requestor.RequestCallback() {
			@Override
			public void onSuccess(Requestor requestor, String errorMsg) {
				try {
					// The cast assumes sendRedComment hands back a RedCommentRequestor.
					RedCommentRequestor request = (RedCommentRequestor) requestor;
					JSONObject jObject = request.getResult();
					pageInfo.parse(jObject);
					// An empty or "0" callback clears the cursor and passes true to appendData.
					// Any other value becomes the next cursor.
					if (StringUtils.isEmpty(pageInfo.callback)
							|| "0".equals(pageInfo.callback)) {//是否有下一页
						nextCursor = null;
						// A pending refresh is passed to appendData once and then cleared, so only
						// the first response after refresh is marked with true.
						if (refreshing) {
							refreshing = false;
							appendData(pageInfo.comments, true, 0, true);
						} else {
							appendData(pageInfo.comments, true, 0, false);
						}
					} else {
						nextCursor = pageInfo.callback;
						if (refreshing) {
							refreshing = false;
							appendData(pageInfo.comments, false, 0, true);
						} else {
							appendData(pageInfo.comments, false, 0, false);
						}
					}

					// Each non-negative count is added to the stored read total. For example, a
					// stored 4 and a count of 3 store 7.
					if (pageInfo != null && pageInfo.count >= 0 ) {
						final int hasReadCount = PreferenceUtils.getInt(context, "message_comment_read", 0);
						PreferenceUtils.putInt(context, "message_comment_read", hasReadCount + pageInfo.count);
					}
					// The fragment is told about the page only after the list data has been
					// appended.
					callback.onPageLoaded(pageInfo);
				} catch (JSONException e) {
					e.printStackTrace();
					onLoadFailed();
				}
			}

			@Override
			public void onFailure(Requestor requestor, int code, String msg) {
				onLoadFailed();
			}
		});
	}

	/**
	 * Caches the row's child views and is stored as the row view's tag.
	 */
	static class CommentViewHolder {
		public ImageView avatar;
		public TextView nickname;
		public TextView time;
		public TextView replyText;
		public TextView commentText;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.comment_detail_item,
					null);
			holder = new CommentViewHolder();
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.reply_avator);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.reply_nickname);
			holder.time = (TextView) convertView.findViewById(R.id.reply_time);
			holder.replyText = (TextView) convertView
					.findViewById(R.id.reply_comment); // 回复
			holder.commentText = (TextView) convertView
					.findViewById(R.id.comment); // 评论
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		// A new listener is set on every bind so that it looks up the row's current position, even
		// in a recycled view.
		holder.replyText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 回复
				Analytics.onEvent(context, "100410");
				StatAnalytics.onEvent(context, 100410, "100410", 0,
						100410, "100410", 0, AppConstants.START_SOURCE, null);
				CommentItem item = getItem(position);
				fragment.showReply(item, true);
			}
		});
		CommentItem item = getItem(position);
		bindView(holder, item, position);
		return convertView;
	}

	@Override
	protected void bindView(Object h, final CommentItem item, int i) {
		if (h instanceof CommentViewHolder) {
			CommentViewHolder holder = (CommentViewHolder) h;
			String comment = item.comment;
			// Emoji codes are converted before the text is placed into the original_comment
			// format.
			comment = EmojiUtil.convert(comment);
			holder.commentText
					.setText(String.format(
							context.getResources()
									.getString(R.string.original_comment),
							comment));
			holder.nickname.setText(item.nickname);

			String replyText = EmojiUtil.convert(item.replyComment);
			holder.replyText.setText(replyText);
			holder.time.setText(item.time);
			// The avatar shown is the replier's, not the original commenter's.
			UserInfoHelper.loadAvatar(holder.avatar, item.replyAvatar);
		}
	}

	@Override
	public void onClick(View v) {
	}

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

	@Override
	public int getCount() {
		// This reports zero while the base list has no data list yet.
		return this.dataList == null ? 0 : this.dataList.size();
	}

	@Override
	public void refresh() {
		nextCursor = null;
		// Emptying the reused page's comments together with the cursor makes the next load start
		// from the first page with no leftover items.
		pageInfo.comments.clear();
		refreshing = true;
		super.refresh();
	}

	@Override
	public void onEvent(EventType eventType, Intent intent) {
		super.onEvent(eventType, intent);
		// After a night mode switch, the footer message is shown again when the last refresh state
		// was 1.
		if (eventType == EventType.NIGHT_MODE && loadingFooter != null && mode == 1) {
			loadingFooter.showMessage(context.getString(R.string.no_comment_praise));
		}
	}
}
