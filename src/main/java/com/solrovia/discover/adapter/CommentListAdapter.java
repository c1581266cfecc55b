/*
 * Shows the comments of one article in a ListView and lets the user vote on a comment or reply to
 * one. loadData requests comment pages through ItemRequester, using lastCallback as the page
 * cursor, and appends each parsed page to the base adapter's dataList. Tapping a row switches the
 * shared reply fields, keyboard, hint and panels between reply mode and plain comment mode. Each
 * comment row wires its vote button to DiscoverDataManager and updates the count in place.
 * refresh() and onCommentSent() reset the cursor and reload from the first page, and the scroll
 * callback keeps atBottom current.
 */
package com.solrovia.discover.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.requestor.Requestor.RequestCallback;
import com.solrovia.commonlib.ui.RoundImageViewByXfermode;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.emoji.EmojiUtil;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.CommentActivity;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.api.ItemRequester;
import com.solrovia.discover.floor.CommentFloors;
import com.solrovia.discover.floor.FloorFactory;
import com.solrovia.discover.floor.FloorView;
import com.solrovia.discover.model.Comment;
import com.solrovia.discover.model.CommentList;
import com.solrovia.discover.model.FeedItem;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.request.ArticleRequest;
import com.solrovia.discover.request.CommentRequest;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述: 评论列表
 */
public class CommentListAdapter extends com.solrovia.commonlib.base.BaseListAdapter<Comment, Object> implements CommentActivity.OnCommentSentListener {

	/**
	 * replyToUserId, replyId and replyNickname together name the reply target; onDataItemClick
	 * sets all three in reply mode and resets them when leaving it.
	 */
	public int replyToUserId;
	/**
	 * replyId中存放的内容在未回复的时候为null
	 */
	public String replyId = null;

	private final static int VISIBLE_FLOOR_LIMIT = 5;
	private final static int SCROLL_TOP_POSITION = 4;

	private boolean fromCommentPage = false;
	private Context context;
	/**
	 * 这个id默认为0
	 */
	private int channelId = 0;
	/**
	 * 这个id默认为0
	 */
	private int sourceId = 0;

	/**
	 * 这个id默认为0 。文章id ？
	 */
	private int articleId = 0;
	/**
	 * 当前页面下标志，是否需要下移
	 */
	private boolean needScrollToTop;
	private NewsCard newsItem;
	private EditText commentEditText;
	private InputMethodManager inputMethodManager;
	private RelativeLayout commentPanel;
	private LinearLayout replyHintBar;
	public String replyNickname;
	/**
	 * 下一页请求用的callback，没有更多数据时为null
	 */
	private String lastCallback = null;

	private RelativeLayout loadingLayout;
	private CommentList commentPage;
	private Activity activity;
	private boolean dividersHidden = false;
	private ListView listView;
	private FeedItem pendingData;

	public boolean atBottom = false;
	/**
	 * Set while comments are not loaded page after page: the list shows only its first rows, so
	 * reaching row 2 counts as the bottom.
	 */
	private boolean mLoadAtTop;

	public void setAutoLoad(boolean autoLoad) {
		// The flag is inverted, so setAutoLoad(false) makes onScrollStateChanged treat last
		// visible row 2 as the bottom.
		mLoadAtTop = !autoLoad;
	}

	/** Loads the first page of comments. */
	public void loadComments() {
		// Delegates to the base class's no-argument loadData; the next page is chosen by
		// lastCallback, which refresh() clears.
		loadData();
	}

	private LoadFinishedListener refreshListener;

	public CommentListAdapter(Context context, ListView listView,
			NewsCard newsItem, EditText commentEditText,
			InputMethodManager inputMethodManager,
			RelativeLayout commentPanel, LinearLayout replyHintBar,
			RelativeLayout loadingLayout, Activity activity,
			boolean fromCommentPage) {
		// The url passed to loadData(String) is only forwarded to super; the comment request
		// itself is built from the ids and lastCallback.
		super(context, listView, com.solrovia.commonlib.requestor.RequestUrls.getDefaultUrl());
		this.context = context;
		this.fromCommentPage = fromCommentPage;
		this.listView = listView;
		this.newsItem = newsItem;
		this.commentEditText = commentEditText;
		this.inputMethodManager = inputMethodManager;
		this.commentPanel = commentPanel;
		this.replyHintBar = replyHintBar;
		this.activity = activity;
		this.loadingLayout = loadingLayout;
		// Registering here makes a sent comment call onCommentSent, which clears the list and
		// reloads it.
		if (this.activity instanceof CommentActivity) {
			((CommentActivity) this.activity).setOnCommentSentListener(this);
		}

		// With no newsItem the three ids stay 0, and requests are sent with article id "0".
		if (newsItem != null) {
			channelId = newsItem.placeId;// 栏目ID
			sourceId = newsItem.index;// 来源
			articleId = newsItem.id;// 文章ID

		}

	}

	/**
	 * 获取评论列表
	 */
	@Override
	protected void loadData(String url) {
		super.loadData(url);
		// A null lastCallback asks for the first page; otherwise the cursor from the previous
		// response asks for the next one.
		ItemRequester.requestItems(context, String.valueOf(articleId),
				channelId, sourceId, lastCallback,
				new RequestCallback() {

					@Override
					public void onSuccess(Requestor request, String newUrl) {

						// Only an ArticleRequest result is parsed, but the CommentActivity panel
						// handling below runs either way.
						if (request != null && request instanceof ArticleRequest) {
							JSONObject result = ((ArticleRequest) request)
									.getResult();

							JSONArray comments;
							try {
								comments = result.getJSONArray("comments");
								commentPage = new CommentList();
								// The response's "callback" string becomes the next-page cursor;
								// if it is absent, getString throws and the catch calls
								// onLoadFailed.
								commentPage.title = result.getString("callback");

								// A placeholder is added only when the response is empty and
								// nothing is listed yet; for example, an empty second page after
								// 10 rows adds nothing and calls setNoData(false).
								if (comments.length() <= 0
										&& dataList.size() <= 0) {
									// 当没有评论信息的时候，增加一条空数据
									Comment com = new Comment();
									// The blank Comment has no nickname, so bindView shows its
									// commentLayout instead of a comment row.
									commentPage.comments.add(com);
									setNoData(true);// 标记没有评论数据
								} else {
									setNoData(false);
								}

								for (int i = 0; i < comments.length(); i++) {
									commentPage.fromJson(comments
											.getJSONObject(i));
								}

								if (commentPage != null) {

									// An empty cursor marks the last page: lastCallback becomes
									// null and appendData gets true as its second flag, false
									// while a cursor remains.
									if (StringUtils.isEmpty(commentPage.title)) {
										lastCallback = null;
										appendData(commentPage.comments, true, 0,
												true);
									} else {
										lastCallback = commentPage.title;
										appendData(commentPage.comments, false, 0,
												true);
									}

									// needScrollToTop is set by refresh(); CommentActivity scrolls
									// smoothly to row 0, other hosts jump to row 2, and the flag
									// is cleared so later pages keep the scroll position.
									if (needScrollToTop) {
										if (activity instanceof CommentActivity) {
											listView.smoothScrollToPosition(0);
										} else {
											listView.setSelection(2);
										}
										needScrollToTop = false;
									}

								}
							} catch (JSONException e) {
								e.printStackTrace();
								onLoadFailed();
							}

						}
						// Runs after each successful response inside CommentActivity, so
						// setRefreshListener must have been called before the first load there.
						if (activity instanceof CommentActivity) {
							commentPanel.setVisibility(View.VISIBLE);
							loadingLayout.setVisibility(View.GONE);
							refreshListener.onLoadFinished();
						}

					}

					// A failure with no comments listed yet shows one blank Comment, so only the
					// placeholder row shows.
					@Override
					public void onFailure(Requestor request, int errorCode,
							String description) {
						//加载出错
						if (dataList.size() <= 0) {
							// If rows are already listed, a failure leaves them unchanged.
							Comment com = new Comment();
							List<Comment> comments = new ArrayList<Comment>();
							comments.add(com);
							setDataList(comments);
						}
					}
				});

	}

	@Override
	protected void onDataItemClick(View v, int position) {
		super.onDataItemClick(v, position);

		// The position indexes dataList directly.
		Comment comment = dataList.get(position);
		// If the keyboard is active for the edit box, the tap ends reply mode and restores the
		// default hint; otherwise the tapped comment becomes the reply target.
		if (inputMethodManager.isActive(commentEditText)) {
			commentEditText.clearFocus();
			inputMethodManager.hideSoftInputFromWindow(
					commentEditText.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			commentEditText.setHint(context.getString(R.string.comment_write));
			replyId = null;
			replyToUserId = 0;
			replyNickname = "";
			commentPanel.setVisibility(View.VISIBLE);
			replyHintBar.setVisibility(View.GONE);
		} else {
			// replyId carries the tapped commentId as a string. replyToUserId receives the
			// comment's userId.
			replyId = String.valueOf(comment.commentId);
			replyToUserId = comment.userId;
			replyNickname = comment.nickname;
			// Reached only when the keyboard was not active for the edit box, so toggling it shows
			// the keyboard.
			inputMethodManager.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
			// The placeholder row has no nickname, so replying to it keeps the default hint.
			if (StringUtils.isEmpty(dataList.get(position).nickname)) {
				commentEditText.setHint(context
						.getString(R.string.comment_write));
			} else {
				commentEditText.setHint(context.getString(
						R.string.comment_call_user, dataList.get(position).nickname));
			}
			commentEditText.requestFocus();
			// Hides the panel and shows the hint bar, the reverse of the branch above.
			commentPanel.setVisibility(View.GONE);
			replyHintBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Comment comment = dataList.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.comment_item, null);
			// The holder is built once for each inflated row and stored in its tag, so a recycled
			// row is rebound through getTag().
			CommentViewHolder holder = createViewHolder(convertView);
			bindView(holder, comment, position);
			convertView.setTag(holder);
		} else {
			bindView(convertView.getTag(), comment, position);
		}

		return convertView;
	}

	@Override
	protected void bindView(Object object, final Comment comment, int index) {
		// Binds nothing for a null comment or for a tag that is not a CommentViewHolder.
		if (comment == null || !(object instanceof CommentViewHolder)) {
			return;
		}
		ViewGroup floor = null;
		final CommentViewHolder holder = (CommentViewHolder) object;
		holder.dividerLine.setVisibility(View.GONE);
		// An empty nickname marks the placeholder row. Its comment block is hidden, INVISIBLE
		// after hideDividers() so it keeps its space and GONE otherwise, and commentLayout is
		// shown instead; real comments reverse this.
		if (StringUtils.isEmpty(comment.nickname)) {
			if (dividersHidden) {
				holder.layout.setVisibility(View.INVISIBLE);
			} else {
				holder.layout.setVisibility(View.GONE);
			}
			holder.commentLayout.setVisibility(View.VISIBLE);
		} else {
			holder.layout.setVisibility(View.VISIBLE);
			holder.commentLayout.setVisibility(View.GONE);
			holder.userName.setText(comment.nickname);
			holder.time.setText(comment.time);
			// replyCount shows the vote count comment.up.
			holder.replyCount.setText(String.valueOf(comment.up));
			final String commentContent = EmojiUtil
					.convert(comment.comment);
			holder.content.setText(commentContent);
			if (StringUtils.isEmpty(comment.profile)) {
				// A comment without a profile URL gets the bundled default_image resource through
				// ImageLoader.
				String url = "drawable://" + R.drawable.default_image;
				ImageLoader.getInstance().displayImage(url, holder.userIcon);
			} else {
				ImageLoader.getInstance().displayImage(comment.profile, holder.userIcon);
			}

			// upOrDown 1 shows the voted icon; every other value shows the unvoted one.
			if (comment.upOrDown == 1) {
				holder.upIcon.setImageResource(R.drawable.praise_after);
			} else {
				holder.upIcon.setImageResource(R.drawable.praise_before);
			}
			// The listener is replaced on every bind, so a recycled row votes for its current
			// comment and updates its current holder.
			holder.upLayout
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DiscoverDataManager
									.requestCommentVote(
											context,
											String.valueOf(articleId),
											channelId,
											sourceId,
											String.valueOf(comment.commentId),
											comment.userId,
											1,
											new RequestCallback() {
												@Override
												public void onSuccess(
														Requestor request,
														String message) {
													if (!StringUtils.isEmpty(message)) {
														ToastUtils.show(context, message);
													}
													Analytics.onEvent(
															context, "100233");// 点赞（统计功能）
													
													StatAnalytics.onEvent(context, 100233, "100233", 
															0,
															100233, "100233", 
															comment == null?0:comment.articleId, 
															AppConstants.STAT_SOURCE,
															null);
													// The count rises only when upOrDown was 0. For
													// example, up 7 shows 8 and stores 8, and a later
													// success with upOrDown already 1 leaves it at 8.
													if (comment.upOrDown == 0) {

														holder.upIcon
																.setImageResource(R.drawable.praise_after);
														holder.replyCount
																.setText(String
																		.valueOf(comment.up + 1));
														comment.up++;
													}
													comment.upOrDown = 1;
													// The result is read as a CommentRequest. When it
													// has a result, COMMENT_UP_CLICK is fired with its
													// userName and msg plus this articleId.
													JSONObject object = ((CommentRequest) request)
															.getResult();
													if (object != null) {
														String userName = object
																.optString("userName");
														String msg = object
																.optString("msg");
														Intent successIntent = new Intent();
														successIntent
																.putExtra(
																		"nickName",
																		userName);
														successIntent
																.putExtra(
																		"comment",
																		msg);
														successIntent
																.putExtra(
																		"articleId",
																		articleId);
														EventBus.fireEvent(
																EventType.COMMENT_UP_CLICK,
																successIntent);
													}

												}

												@Override
												public void onFailure(
														Requestor request,
														int statusCode,
														String message) {
													if (!StringUtils.isEmpty(message)) {
														ToastUtils.show(context, message);
													}
												}
											});
						}
					});

			// A floor view is built only for comments with replies. floorLayout is emptied first
			// because a recycled row may still hold an earlier floor.
			if (comment.replies != null && comment.replies.size() > 0) {
				floor = createFloorView(comment);
			}

			if (floor != null) {
				holder.floorLayout.removeAllViews();
				holder.floorLayout.addView(floor);
				holder.floorLayout.setVisibility(View.VISIBLE);
			} else {
				holder.floorLayout.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 空评论项的布局改为INVISIBLE而不是GONE
	 */
	public void hideDividers() {
		// The flag is never cleared and applies to placeholder rows bound after this call.
		dividersHidden = true;
	}

	/**
	 * Builds the nested reply view: the FloorView gets the comment's CommentFloors, a FloorFactory
	 * and the floor_shape drawable before loadFloors runs.
	 */
	private ViewGroup createFloorView(Comment comment) {
		ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.comment_list_item, null);
		FloorView floorView = (FloorView) container
				.findViewById(R.id.sub_floors);
		CommentFloors floors = new CommentFloors(comment);
		floorView.setComments(floors);
		FloorFactory factory = new FloorFactory();
		floorView.setFactory(factory);
		floorView.setBoundDrawer(context.getResources().getDrawable(
				R.drawable.floor_shape));
		floorView.loadFloors();
		return container;
	}

	@Override
	public void onCommentSent() {
		// Emptying dataList first means an empty reply page adds the placeholder row again.
		dataList.clear();
		refresh();
	}

	/**
	 * 获取ListView的ViewHolder
	 */
	protected CommentViewHolder createViewHolder(View convertView) {
		CommentViewHolder holder = new CommentViewHolder();
		holder.layout = (RelativeLayout) convertView
				.findViewById(R.id.rly_layout);
		holder.userIcon = (RoundImageViewByXfermode) convertView
				.findViewById(R.id.image_comment_user_icon);
		holder.upIcon = (ImageView) convertView
				.findViewById(R.id.image_comment_up);
		holder.upLayout = (RelativeLayout) convertView
				.findViewById(R.id.rly_comment_up);
		holder.userName = (TextView) convertView
				.findViewById(R.id.tv_commment_user);
		holder.time = (TextView) convertView.findViewById(R.id.tv_time);
		holder.replyCount = (TextView) convertView
				.findViewById(R.id.tv_comment_replycount);
		holder.content = (TextView) convertView
				.findViewById(R.id.tv_comment_content);
		holder.floorLayout = (LinearLayout) convertView
				.findViewById(R.id.lly_floor_layout);
		holder.commentLayout = (RelativeLayout) convertView
				.findViewById(R.id.rly_comment);
		holder.dividerLine = (TextView) convertView
				.findViewById(R.id.commonet_divider_line);
		return holder;
	}

	public class CommentViewHolder {
		public RelativeLayout layout;
		public RoundImageViewByXfermode userIcon;
		public ImageView upIcon;
		public RelativeLayout upLayout;
		public TextView userName;
		public TextView time;
		public TextView replyCount;
		public TextView content;
		public LinearLayout floorLayout;
		public RelativeLayout commentLayout;
		public TextView dividerLine;
	}

	@Override
	public void refresh() {
		// 当重新刷新的时候，需要将needScrollToTop重新初始化，为true
		needScrollToTop = true;
		// The cursor is cleared so the reload starts at the first page; the previous page's
		// comments are cleared after super.refresh().
		lastCallback = null;
		super.refresh();
		if (commentPage != null && commentPage.comments != null) {
			commentPage.comments.clear();
		}
	}

	@Override
	protected View getHolderView(Object object) {

		return null;
	}

	@Override
	protected View createItemView(int position) {

		return null;
	}

	@Override
	protected Object createHolder(View convertView) {

		return null;
	}

	public void setRefreshListener(LoadFinishedListener listener) {
		refreshListener = listener;
	}

	/**
	 * Called after each successful load when the host is CommentActivity.
	 */
	public static interface LoadFinishedListener {
		public void onLoadFinished();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);
		// atBottom changes only when scrolling stops. With mLoadAtTop set, last visible row 2
		// counts as the bottom; otherwise the bottom is the last row of view.getCount(), which
		// includes any header and footer rows.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (mLoadAtTop) {
				if (view.getLastVisiblePosition() == 2)
					atBottom = true;
				else
					atBottom = false;
			} else {
				if (view.getLastVisiblePosition() == view.getCount() - 1)
					atBottom = true;
				else
					atBottom = false;
			}
		}
	}
}
