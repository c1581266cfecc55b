/*
 * Builds and fills the list row used for both joke cards (type 2) and ordinary news cards from one
 * layout. createViewHolder looks up every view once and ties the holder's event subscriptions to
 * the row being attached to a window. bindViewHolder then overlays cached counts from
 * InfoCacheManager onto the NewsCard and picks the joke or news branch. It then applies title,
 * read-state and rich-tag styling to whichever views that branch left visible. Up, collect,
 * comment and share actions fired anywhere in the app come back as EventBus events, which the
 * holder applies to its current card and writes back to the same cache.
 */
package com.solrovia.discover.creator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.userinfo.UserInfoHelper;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.commonlib.NightModeUtil;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.RoundImageViewByXfermode;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.emoji.EmojiUtil;
import com.solrovia.discover.R;
import com.solrovia.discover.api.CardShareHelper;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.RichContentBean;
import com.solrovia.discover.util.ClickGuard;
import com.solrovia.discover.util.CollectHelper;
import com.solrovia.discover.util.cache.CacheInfo;
import com.solrovia.discover.util.cache.InfoCacheManager;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

/**
 * One creator instance serves many rows, so its instance fields (showActions, collectionType) are
 * shared by every holder it builds, while per-row state lives in TitleItemHolder.
 */
public class DiscoverTitleItemCreator extends NewsCardCreator {

	/**
	 * Static, so a single gate is shared by every creator and holder. A share click sets it false
	 * and only a SHARE_DIALOG event carrying DIALOG_KEY sets it true again, so at most one share
	 * dialog can be opened between those events.
	 */
	private static Boolean dialogEnabled = true;
	/**
	 * Holds the collection value (6 or 7) last written by a bind or a collect click on any row of
	 * this creator. It is not per row.
	 */
	private int collectionType;
	/**
	 * Copied into each holder at creation. When false, share, collect and the left no-interest
	 * button are hidden once, and the right no-interest button is hidden on every news bind.
	 */
	private Boolean showActions = true;

	/**
	 * 笑话和消息都生成它
	 * 
	 */
	public static class TitleItemHolder implements EventListener,
			NewsCardCreator.ViewHolder {
		public TextView titleView;// 标题
		public RelativeLayout jokeActionBar;

		public LinearLayout replyLayout;// 热评布局
		public TextView sourceView;
		public TextView hotNumView;// 热门人数
		public ImageView newsHotIcon;// 消息热门图标
		public ImageView jokeHotIcon;// 笑话热门图标
		public TextView jokeHotStatusView;// 笑话热门状态
		public TextView linkView;
		public TextView commentCountView;// 评论人数
		public ImageView commentIcon;// 评论人数旁小图标
		public TextView timeView;// 时间
		public TextView tagView;
		public TextView replyContentView;// 热门评论内容

		public RelativeLayout newsActionBar;// 消息的工具栏
		public TextView upNumView;// 顶人数
		public TextView downNumView;// 踩人数
		public TextView replyCountView;
		public ImageView shareButton;// 分享
		public ImageView noInterestButton;
		public ImageView noInterestRightButton;
		public ImageView upImage;// 顶图案
		public Button collectButton;// 收藏
		public ImageView downImage;// 踩图案
		public ImageView replyButton;// 文字回复（与顶相对应）
		/**
		 * The card most recently bound to this holder. Every event handler compares its id with
		 * the event's article id, because recycled rows receive events for all cards.
		 */
		public NewsCard item;
		public boolean showActions;

		public RelativeLayout jokeLayout;// 笑话区域父容器
		public RelativeLayout jokeToolLayout;
		public RoundImageViewByXfermode userHeadView;// 笑话用户头像
		public TextView userNameView;// 笑话用户名称
		public TextView jokeTimeView;// 笑话发布的时间
		public TextView jokeStatusView;
		public ImageView jokeStatusImage;// 笑话的处理中标识

		public RelativeLayout refreshLayout;// 展示新内容布局

		/**
		 * Every holder subscribes as soon as it is built, and again whenever its row is attached
		 * to a window; it unsubscribes when the row is detached. Each event is then applied only
		 * when its article id matches the card currently bound to this holder.
		 */
		public TitleItemHolder(boolean showActions) {
			this.showActions = showActions;
			addEvent();
		}

		/**
		 * Subscribes to the five event types that onEvent handles. It is called from the
		 * constructor and again on each attach, so the holder can receive events while its row is
		 * on screen.
		 */
		public void addEvent() {
			EventBus.register(EventType.JOKE_UP_CLICK, this);
			EventBus.register(EventType.JOKE_SEND_COMMENT, this);
			EventBus.register(EventType.COLLECTION_CLICK, this);
			EventBus.register(EventType.SHARE_DIALOG, this);
			EventBus.register(EventType.COMMENT_UP_CLICK, this);
		}

		/**
		 * Mirror of addEvent, called when the row is detached so off-screen holders stop updating
		 * views and the cache.
		 */
		public void removeEvent() {
			EventBus.unregister(EventType.JOKE_UP_CLICK, this);
			EventBus.unregister(EventType.JOKE_SEND_COMMENT, this);
			EventBus.unregister(EventType.COLLECTION_CLICK, this);
			EventBus.unregister(EventType.SHARE_DIALOG, this);
			EventBus.unregister(EventType.COMMENT_UP_CLICK, this);
		}

		@Override
		public void onEvent(EventType eventType, Intent intent) {
			if (eventType == EventType.JOKE_UP_CLICK) {

				if (intent != null) {
					// The sender passes the new absolute up count, not a delta, so the view is set
					// to nowUpNum directly rather than incremented.
					boolean isUpNews = intent.getBooleanExtra("isUpNews", false);
					String articleId = intent.getStringExtra("articleId");
					int nowUpNum = intent.getIntExtra("nowUpNum", 0);
					if (upImage == null || item == null || upNumView == null
							|| TextUtils.isEmpty(articleId)) {
						return;
					}
					// The article id arrives as a String here, so it is parsed before comparing
					// with the int id on the card.
					if (item.id == Integer.parseInt(articleId)) {
						// isUpNews true locks the up button and records state 1. false re-enables
						// it and records state 2, which bindViewHolder draws as the down arrow
						// selected.
						if (isUpNews) {
							upEnabled = false;
							upImage.setImageResource(R.drawable.joke_up_yes);
							item.upOrDown = 1;
							upNumView.setText("" + nowUpNum);
							item.up = nowUpNum;
						} else {
							upEnabled = true;
							upImage.setImageResource(R.drawable.joke_up_no);
							item.upOrDown = 2;
							upNumView.setText("" + nowUpNum);
							item.up = nowUpNum;
						}
						// Saving all six counters keeps the cache entry whole, because
						// bindViewHolder overwrites every counter on the card from it.
						InfoCacheManager.getInstance()
								.saveInfo(articleId, item.up, item.comments,
										item.collection, item.browseCount,
										item.upOrDown);
					}
				}
			} else if (eventType == EventType.JOKE_SEND_COMMENT) {
				if (intent != null) {
					String articleId = intent.getStringExtra("articleId");
					// -1 is the default used when the extra is absent, and it stops the handler
					// before any view or cache is touched.
					int nowCommentNum = intent.getIntExtra("nowCommentNum", -1);
					if (commentCountView == null || item == null
							|| nowCommentNum == -1) {
						return;
					}
					if (item.id == Integer.parseInt(articleId)) {
						replyCountView.setText("" + nowCommentNum);
						item.comments = nowCommentNum;
						InfoCacheManager.getInstance()
								.saveInfo(articleId, item.up, nowCommentNum,
										item.collection, item.browseCount,
										item.upOrDown);

					}
				}

			} else if (eventType == EventType.COLLECTION_CLICK) {
				if (intent != null) {
					// A missing extra gives 0, which matches neither drawable branch.
					// item.collection still becomes 0 in that case, so the next collect click on
					// this row asks to collect (6).
					int type = intent
							.getIntExtra("collectionType", 0);
					String articleId = intent.getStringExtra("articleId");
					if (collectButton == null || item == null) {
						return;
					}
					if (item.id == Integer.parseInt(articleId)) {
						if (type == CollectHelper.COLLECT) {
							/** 已收藏的 */
							collectButton
									.setBackgroundResource(R.drawable.joke_collected);
						} else if (type == CollectHelper.UNCOLLECT) {
							/** 未收藏的 */
							collectButton
									.setBackgroundResource(R.drawable.joke_notcollected);
						}
						item.collection = type;
						InfoCacheManager.getInstance()
								.saveInfo(articleId, item.up, item.comments,
										item.collection, item.browseCount,
										item.upOrDown);
					}
				}
			} else if (eventType == EventType.SHARE_DIALOG) {
				// Any SHARE_DIALOG event re-opens the static share gate, for every row at once,
				// unless DIALOG_KEY is sent as false.
				dialogEnabled = intent.getBooleanExtra(
						"DIALOG_KEY", true);
			} else if (eventType == EventType.COMMENT_UP_CLICK) {
				if (intent != null) {
					String nickName = intent.getStringExtra("nickName");
					String comment = intent.getStringExtra("comment");
					// Unlike the other events, this one carries the article id as an int extra and
					// compares it directly, with 0 as the default.
					int articleId = intent.getIntExtra("articleId", 0);
					// Only joke cards (type 2) show the hot-reply block, and both nickname and
					// comment must be non-empty before it is rebuilt.
					if (articleId == item.id
							&& (!StringUtils.isEmpty(nickName))
							&& (!StringUtils.isEmpty(comment))
							&& item.type == 2) {
						jokeActionBar.setVisibility(View.VISIBLE);
						StringBuffer hotsb = new StringBuffer();
						if (!TextUtils.isEmpty(nickName)) {

							// The nickname is wrapped in a font tag with the day-mode colour only.
							// bindViewHolder also has a night-mode colour, so a row styled by this
							// event can differ until it is rebound.
							hotsb.append("<font color=\"#5191d2\" >");
							hotsb.append(nickName);
							hotsb.append("</font>");
							hotsb.append(AppContext.AppContext
									.getString(R.string.joke_wonderful_reply_diver));
						}
						hotsb.append(comment);
						// The comment was checked non-empty above, so this branch always shows the
						// reply layout.
						if (!TextUtils.isEmpty(hotsb)) {
							replyLayout.setVisibility(View.VISIBLE);
							replyContentView.setText(Html.fromHtml(hotsb
									.toString()));

						} else {
							replyLayout.setVisibility(View.GONE);
						}
						item.nick = nickName;
						item.comment = comment;
						InfoCacheManager.getInstance().saveInfo(
								String.valueOf(articleId), item.up,
								item.comments, item.collection,
								item.browseCount, item.upOrDown);
					}
				}
			}
		}

		/**
		 * Gate for the up button's click handler. It is false for a new holder, is set true by
		 * each joke bind, and turns false once the card is in state 1.
		 */
		public boolean upEnabled;
	}

	private boolean hasCachedState = true;

	/**
	 * Uses the same row layout for every card. showActions stays true here.
	 */
	public DiscoverTitleItemCreator() {
		super(R.layout.discover_list_title_item);
	}

	public DiscoverTitleItemCreator(Boolean showActions) {
		super(R.layout.discover_list_title_item);
		this.showActions = showActions;
	}

	/*
	 * 创建一个viewHolder
	 */
	@Override
	protected ViewHolder createViewHolder(final Context context, View view) {
		final TitleItemHolder holder = new TitleItemHolder(showActions);
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				holder.addEvent();
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				holder.removeEvent();
			}
		});

		holder.titleView = (TextView) view.findViewById(R.id.news_title);
		holder.jokeActionBar = (RelativeLayout) view
				.findViewById(R.id.joke_action_bar);

		holder.replyLayout = (LinearLayout) view
				.findViewById(R.id.reply_layout);

		holder.sourceView = (TextView) view.findViewById(R.id.news_source);
		holder.hotNumView = (TextView) view.findViewById(R.id.hot_num);
		holder.newsHotIcon = (ImageView) view.findViewById(R.id.news_hot);
		holder.jokeHotIcon = (ImageView) view.findViewById(R.id.joke_hot);
		holder.jokeHotStatusView = (TextView) view
				.findViewById(R.id.joke_hot_status);

		holder.linkView = (TextView) view.findViewById(R.id.news_link);
		holder.commentCountView = (TextView) view.findViewById(R.id.news_comment);
		holder.commentIcon = (ImageView) view.findViewById(R.id.comment_icon);
		holder.timeView = (TextView) view.findViewById(R.id.news_time);
		holder.tagView = (TextView) view.findViewById(R.id.news_tag);

		holder.replyContentView = (TextView) view
				.findViewById(R.id.joke_reply_content);
		holder.newsActionBar = (RelativeLayout) view
				.findViewById(R.id.news_action_bar);
		holder.upNumView = (TextView) view.findViewById(R.id.joke_up_num);
		holder.downNumView = (TextView) view.findViewById(R.id.joke_down_num);
		holder.replyCountView = (TextView) view
				.findViewById(R.id.joke_reply_count);
		holder.shareButton = (ImageView) view.findViewById(R.id.joke_share);
		holder.noInterestButton = (ImageView) view
				.findViewById(R.id.no_interest);
		holder.noInterestRightButton = (ImageView) view
				.findViewById(R.id.no_interest_right);
		holder.upImage = (ImageView) view.findViewById(R.id.joke_up_img);
		holder.collectButton = (Button) view.findViewById(R.id.joke_collect);
		holder.downImage = (ImageView) view.findViewById(R.id.joke_down_img);
		holder.replyButton = (ImageView) view.findViewById(R.id.joke_reply);
		// 笑话区域
		holder.jokeLayout = (RelativeLayout) view
				.findViewById(R.id.joke_layout);

		holder.jokeToolLayout = (RelativeLayout) view
				.findViewById(R.id.joke_tool_hide);
		holder.userHeadView = (RoundImageViewByXfermode) view
				.findViewById(R.id.joke_user_head);
		holder.userNameView = (TextView) view.findViewById(R.id.joke_user_name);
		holder.jokeTimeView = (TextView) view.findViewById(R.id.joke_time);
		holder.jokeStatusView = (TextView) view.findViewById(R.id.joke_status);
		// The status text and the status image share the same action: both open the page chosen by
		// UserInfoHelper for the argument 2, passing the creator's Context.
		holder.jokeStatusView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UserInfoHelper.openUrlWithStats(context, 2);
			}
		});
		holder.jokeStatusImage = (ImageView) view
				.findViewById(R.id.joke_status_img);
		holder.jokeStatusImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UserInfoHelper.openUrlWithStats(context, 2);
			}
		});

		// 刷新区域
		holder.refreshLayout = (RelativeLayout) view
				.findViewById(R.id.last_refresh);

		// Done once per holder, because bind never sets these three buttons back to visible.
		if (!showActions) {
			holder.shareButton.setVisibility(View.GONE);
			holder.collectButton.setVisibility(View.GONE);
			holder.noInterestButton.setVisibility(View.GONE);
		}

		return holder;
	}

	/**
	 * 绑定数据到viewHolder上。
	 * 
	 */
	@Override
	protected void bindViewHolder(ViewHolder viewHolder, Object data,
			ImageLoader imageLoader, final Context context) {
		if (viewHolder instanceof TitleItemHolder) {
			final TitleItemHolder holder = (TitleItemHolder) viewHolder;

			if (data instanceof NewsCard) {
				// ### 基本item初始化状态
				final NewsCard news = (NewsCard) data;
				holder.item = news;
				// The cache is keyed by the article id as a String, the same key the event
				// handlers and the up callback save under.
				CacheInfo cacheInfo = InfoCacheManager.getInstance().getInfo(
						String.valueOf(news.id));
				if (cacheInfo != null) {
					hasCachedState = false;
					news.comments = cacheInfo.currentPage;
					news.browseCount = cacheInfo.timestamp;
					news.up = cacheInfo.total;
					// A cached entry always yields state 1 or 2, never the neutral state. For
					// example, isFinished false gives upOrDown 2, and isRefreshed true gives
					// collection 6.
					if (cacheInfo.isFinished) {
						news.upOrDown = 1;
					} else {
						news.upOrDown = 2;
					}
					if (cacheInfo.isRefreshed) {
						news.collection = 6;
					} else {
						news.collection = 7;
					}
					holder.item = news;
				}

				// Joke cards show the joke action bar and hide the news one. The else branch does
				// the reverse, so exactly one bar is visible after any bind.
				if (news.type == 2) {
					holder.upEnabled = true;

					// Jokes show their full text (up to 99 lines, 15sp). News titles are clipped
					// to 2 lines with an ellipsis in the else branch.
					holder.titleView.setMaxLines(99);
					holder.titleView.setTextSize(15.0f);
					holder.jokeActionBar.setVisibility(View.VISIBLE);
					holder.newsActionBar.setVisibility(View.GONE);
					// 顶、踩、评论数
					holder.upNumView.setText(String.valueOf(news.up));
					holder.downNumView.setText(String.valueOf(news.down));
					holder.replyCountView
							.setText(String.valueOf(news.comments));
					// 设置状态
					if (news.upOrDown == 1) {
						holder.upEnabled = false;
						// 已经点顶状态
						holder.upImage.setImageResource(R.drawable.joke_up_yes);
						holder.downImage.setImageResource(R.drawable.joke_down_no);
					} else if (news.upOrDown == 2) {
						// 已经点踩
						holder.upImage.setImageResource(R.drawable.joke_up_no);
						holder.downImage
								.setImageResource(R.drawable.joke_down_yes);
					} else {
						// 既没点踩也没点顶
						holder.upImage.setImageResource(R.drawable.joke_up_no);
						holder.downImage
								.setImageResource(R.drawable.joke_down_no);
					}
					// Only 6 and 7 set the button background. Any other value leaves whatever
					// drawable the recycled button had from its previous card.
					if (news.collection == 6) {
						/** 已收藏的 */
						holder.collectButton
								.setBackgroundResource(R.drawable.joke_collected);
						collectionType = 6;
					} else if (news.collection == 7) {
						/** 未收藏的 */
						holder.collectButton
								.setBackgroundResource(R.drawable.joke_notcollected);
						collectionType = 7;
					}

					// 热门评论
					StringBuffer hotsb = new StringBuffer();
					// The nickname prefix is added only when there is a comment. A nickname alone
					// produces no text, so the reply layout is hidden.
					if (!TextUtils.isEmpty(news.comment)) {
						if (!TextUtils.isEmpty(news.nick)) {
							if (NightModeUtil.isNightMode()) {
								hotsb.append("<font color=\"#005590\" >");
							} else {
								hotsb.append("<font color=\"#5191d2\" >");
							}
							hotsb.append(news.nick);
							hotsb.append("</font>");
							hotsb.append(AppContext.AppContext
									.getString(R.string.joke_wonderful_reply_diver));
						}
						hotsb.append(news.comment);
					}
					if (!TextUtils.isEmpty(hotsb)) {
						holder.replyLayout.setVisibility(View.VISIBLE);
						// Emoji conversion runs on the HTML string before Html.fromHtml parses it,
						// so the font tag and the converted emoji end up in one Spanned.
						holder.replyContentView.setText(Html.fromHtml(EmojiUtil
								.convert(hotsb.toString())));
					} else {
						holder.replyLayout.setVisibility(View.GONE);
					}

					// The click is ignored while the static gate is closed. Opening a share closes
					// it for every row until a SHARE_DIALOG event reopens it.
					holder.shareButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (dialogEnabled) {
								Analytics.onEvent(AppContext.AppContext,
										"100505");
								StatAnalytics.onEvent(
										context,
										100505,
										"100505",
										0,
										100505,
										"100505",
										news == null ? 0 : news.id,
										AppConstants.STAT_SOURCE, null);
								CardShareHelper.shareCard(v.getContext(),
										String.valueOf(news.id));
								dialogEnabled = false;
							}
						}
					});
					// Replying counts as reading. The id is stored as a read flag and the title is
					// greyed at once, without waiting for a rebind.
					holder.replyButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// 统计回复按钮
							Analytics.onEvent(AppContext.AppContext,
									"100519");
							StatAnalytics.onEvent(AppContext.AppContext,
									100519,
									"100519", 0,
									100519,
									"100519",
									news == null ? 0 : news.id,
									AppConstants.STAT_SOURCE, null);
							// The preference key is just the article id string. The read-state
							// checks later in bindViewHolder look up the same key.
							PreferenceUtils.putBoolean(context, String.valueOf(news.id),
									true);
							if (holder.titleView != null) {
								holder.titleView.setTextColor(context
										.getResources().getColor(
												R.color.discover_news_read));
							}
							// The detail screen gets the id as a String, the detail URL and the
							// card type, plus fromjokereply true. setPackage limits the implicit
							// intent to this app's package.
							final Intent intent = ImplicitStatic
									.getNewsDetailPlusActivityIntent();
							Bundle bundle = new Bundle();
							bundle.putString("articleid",
									String.valueOf(news.id));
							bundle.putBoolean("fromjokereply", true);
							bundle.putString("detailurl",
									news.detailUrl);
							bundle.putInt("resourcetype", news.type);
							intent.putExtras(bundle);
							intent.setPackage(AppContext.AppContext
									.getPackageName());
							v.getContext().startActivity(intent);

						}
					});
					// The button is made unclickable before the request starts, and this method
					// does not turn it back on.
					holder.collectButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							v.setClickable(false);
							// CollectHelper receives the card's current state, normalised so any
							// value other than 6 is passed as 7.
							CollectHelper collectHelper = new CollectHelper(
									context, holder.collectButton,
									String.valueOf(news.id), news.collection == 6 ? 6 : 7);
							// The request is chosen from news.collection, which only changes when
							// a COLLECTION_CLICK event arrives. 6 means collected, so the click
							// asks for 7, and any other value asks for 6.
							if (news.collection == 6) {
								Analytics.onEvent(AppContext.AppContext,
										"100504");
								StatAnalytics.onEvent(
										AppContext.AppContext,
										100504,
										"100504",
										0,
										100504,
										"100504",
										news == null ? 0 : news.id,
										AppConstants.STAT_SOURCE, null);
								collectHelper.setClickEvent(CollectHelper.UNCOLLECT);
								collectionType = 7;
							} else {
								Analytics.onEvent(AppContext.AppContext,
										"100503");
								StatAnalytics.onEvent(
										AppContext.AppContext,
										100503,
										"100503",
										0,
										100503,
										"100503",
										news == null ? 0 : news.id,
										AppConstants.STAT_SOURCE, null);
								collectHelper.setClickEvent(CollectHelper.COLLECT);
								collectionType = 6;
							}
						}
					});
					// The up count is raised locally before the server answers. For example, up 12
					// shows 13 at once and the button locks. A failed request only shows a toast
					// and keeps 13 on screen.
					holder.upImage.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Returns early, with checkNetworkAndLogin having shown its toast,
							// when offline, logged out, or already upped.
							if (!checkNetworkAndLogin() || !holder.upEnabled) {
								return;
							}

							news.upOrDown = 1;
							news.up = news.up + 1;
							holder.upNumView.setText(String.valueOf(news.up));
							holder.upImage
									.setImageResource(R.drawable.joke_up_yes);
							holder.upEnabled = false;
							// checkNetworkAndLogin already required an account, so this check only
							// guards against the account disappearing in between.
							if (CurrentAccount.getAccount() != null) {
								DiscoverDataManager.requestNewsList(
										AppContext.AppContext, CurrentAccount
												.getAccount().account,
										String.valueOf(news.id),
										1, news.placeId,
										news.index,
										new Requestor.RequestCallback() {

											@Override
											public void onSuccess(
													Requestor requestor,
													String msg) {

												if (!StringUtils.isEmpty(msg)) {
													ToastUtils
															.show(context, msg);
												}
												// The cache is updated only on success, so a rebind
												// after a failed request restores the server-side
												// counts held in the card or cache.
												InfoCacheManager.getInstance()
														.saveInfo(
																String.valueOf(news.id),
																news.up,
																news.comments,
																news.collection,
																news.browseCount,
																news.upOrDown);
											}

											@Override
											public void onFailure(
													Requestor requestor,
													int arg1, String msg) {
												if (!StringUtils.isEmpty(msg)) {
													ToastUtils
															.show(context, msg);
												}
											}
										});
							}
						}
					});
					holder.downImage.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					});
					holder.noInterestButton
							.setVisibility(android.view.View.GONE);
					holder.noInterestButton
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									if (!ClickGuard.isFastClick()) {
										showDislikePopup(context,
												holder.noInterestButton, news);
									}
								}
							});

					// flag 0 shows the tool bar without status, 1 shows both, and any other value
					// shows only the status. The night-mode tint is applied only when night mode
					// is on and is never cleared on a later day-mode bind.
					if (news.flag == 0) {
						/** 处理状态为0的、是正在处理的，显示笑话工具栏布局、不显示状态栏 */
						holder.jokeToolLayout.setVisibility(View.VISIBLE);
						holder.jokeStatusView.setVisibility(View.GONE);
						holder.jokeStatusImage.setVisibility(View.GONE);
					} else if (news.flag == 1) {
						/** 正在处理的，显示笑话工具栏布局、显示状态栏 */
						holder.jokeToolLayout.setVisibility(View.VISIBLE);
						holder.jokeStatusImage.setVisibility(View.VISIBLE);
						holder.jokeStatusView.setVisibility(View.VISIBLE);
						// 有图状态-状态图标
						if (NightModeUtil.isNightMode()) {
							holder.jokeStatusImage.setColorFilter(context
									.getResources().getColor(
											R.color.common_tab_screen));
							holder.jokeStatusView.setTextColor(context
									.getResources().getColor(
											R.color.android_gray));
						}
					} else {
						holder.jokeStatusImage.setVisibility(View.VISIBLE);
						holder.jokeStatusView.setVisibility(View.VISIBLE);
						holder.jokeToolLayout.setVisibility(View.GONE);
						// 有图状态-状态图标
						if (NightModeUtil.isNightMode()) {
							holder.jokeStatusImage.setColorFilter(context
									.getResources().getColor(
											R.color.common_tab_screen));
							holder.jokeStatusView.setTextColor(context
									.getResources().getColor(
											R.color.android_gray));
						}
					}

					/*
					 * 笑话和消息都用这个类
					 */
					if (holder.jokeLayout != null) {
						holder.jokeLayout.setVisibility(View.VISIBLE);
					}

					// With an empty icon URL the avatar is not changed, so a recycled row keeps
					// the previous card's avatar.
					if (!StringUtils.isEmpty(news.userIcon)) {
						UserInfoHelper.loadAvatar(holder.userHeadView, news.userIcon);

					}

					holder.userNameView.setText(news.author);
					holder.jokeTimeView.setText(news.time);
					holder.jokeStatusView.setText(news.flagString);
					// For jokes the first rich image only switches the hot icon and label on or
					// off. No image is loaded into it here.
					if (news.showTag != null && !news.showTag.empty) {
						RichContentBean richContent = news.showTag;
						if (richContent.images != null
								&& richContent.images.length != 0) {
							if (StringUtils.isEmpty(richContent.images[0])) {
								holder.jokeHotIcon.setVisibility(View.GONE);
								holder.jokeHotStatusView.setVisibility(View.GONE);
							} else {
								holder.jokeHotIcon.setVisibility(View.VISIBLE);
								holder.jokeHotStatusView.setVisibility(View.VISIBLE);
								if (NightModeUtil.isNightMode()) {
									holder.jokeHotIcon.setColorFilter(context
											.getResources()
											.getColor(
													R.color.common_discover_image));
								}
							}
						}

					}

				} else {
					// News cards hide the joke area, the joke action bar and the left no-interest
					// button path, and use the right no-interest button instead.
					holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
					holder.titleView.setMaxLines(2);
					if (holder.jokeLayout != null) {
						holder.jokeLayout.setVisibility(View.GONE);
					}
					if (showActions) {
						holder.noInterestRightButton
								.setVisibility(android.view.View.VISIBLE);
					} else {
						holder.noInterestRightButton
								.setVisibility(android.view.View.GONE);
					}
					holder.noInterestRightButton
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									if (!ClickGuard.isFastClick()) {
										showDislikePopup(context,
												holder.noInterestRightButton,
												news);
									}
								}
							});
					holder.jokeActionBar.setVisibility(View.GONE);

					// 只有 消息的时候才显示工具栏
					holder.newsActionBar.setVisibility(View.VISIBLE);
					// 来源
					if (StringUtils.isEmpty(news.author)) {
						holder.sourceView.setVisibility(View.GONE);
					} else {
						holder.sourceView.setVisibility(View.VISIBLE);
						// Pinned cards highlight the author (and the title below) using the card's
						// cursor value.
						if (news.pinned) {
							holder.sourceView.setText(AppInfoUtils.highlight(
									news.author, news.cursor));
						} else {
							holder.sourceView.setText(StringUtils
									.nullToEmpty(news.author));
						}
					}

					// 评论数字
					if (news.comments > 0) {
						holder.commentCountView
								.setVisibility(android.view.View.VISIBLE);
						holder.commentCountView.setText(news.comments
								+ context.getString(R.string.discover_tab_comment));
						holder.commentIcon
								.setVisibility(android.view.View.VISIBLE);
					} else {
						holder.commentCountView
								.setVisibility(android.view.View.GONE);
						holder.commentIcon
								.setVisibility(android.view.View.GONE);
					}

					// 时间
					holder.timeView.setText(StringUtils.nullToEmpty(news.time));
					// tag
					if (StringUtils.isEmpty(news.tag)) {
						holder.tagView.setVisibility(View.GONE);
					} else {
						holder.tagView.setVisibility(View.VISIBLE);
						holder.tagView.setText(StringUtils.nullToEmpty(news.tag));
						// The colour is stored without '#', so for example ff6600 is parsed as
						// #ff6600. mutate() gives this view its own drawable copy, so the stroke
						// colour does not leak into other tags sharing the same background.
						if (!NightModeUtil.isNightMode()) {
							if (!TextUtils.isEmpty(news.tagColor)) {
								holder.tagView.setTextColor(Color
										.parseColor("#" + news.tagColor));
								((GradientDrawable) holder.tagView
										.getBackground().mutate()).setStroke(
										1,
										Color.parseColor("#" + news.tagColor));
							}
						} else {
							holder.tagView
									.setTextColor(context.getResources()
											.getColor(R.color.rect));
						}
					}

				}

				// 标题
				String title = EmojiUtil.convert(StringUtils.nullToEmpty(news.title) + " ");
				if (news.pinned) {
					holder.titleView.setText(AppInfoUtils.highlight(title, news.cursor));
				} else {
					holder.titleView.setText(title);
				}

				// 判断是否有新内容展示
				if (news.visible) {
					holder.refreshLayout.setVisibility(View.VISIBLE);
					holder.refreshLayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							EventBus.fireEvent(EventType.HEADER_REFRESH_CLICK);

						}
					});
				} else {
					holder.refreshLayout.setVisibility(View.GONE);
				}

				// 已读未读样式变化
				if (PreferenceUtils.getBoolean(context, String.valueOf(news.id))) {
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.discover_news_read));
					holder.timeView.setTextColor(context.getResources()
							.getColor(R.color.discover_news_read));
					holder.sourceView.setTextColor(context.getResources()
							.getColor(R.color.discover_news_read));
					holder.commentCountView.setTextColor(context
							.getResources()
							.getColor(R.color.discover_news_read));
				} else {
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.common_text_new_color));
					holder.timeView.setTextColor(context.getResources()
							.getColor(R.color.discover_time_gray));
					holder.sourceView.setTextColor(context.getResources()
							.getColor(R.color.discover_time_gray));
					holder.commentCountView.setTextColor(context
							.getResources().getColor(R.color.discover_time_gray));
				}
				/** 处理已读样式 **/
				// 处理不感兴趣状态(优先级最高)
				if (news.hidden) {
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.tag_default_bg));
				} else {
					if (PreferenceUtils.getBoolean(context, news.title)
							|| PreferenceUtils.getBoolean(context, String.valueOf(news.id))) {
						holder.titleView.setTextColor(context.getResources()
								.getColor(R.color.discover_news_read));
					} else {
						holder.titleView.setTextColor(context.getResources()
								.getColor(R.color.common_text_new_color));
					}
				}

				// Hot count, hot icon and link are reset on every bind because the holder is
				// recycled. Only the rich tag below may show them again.
				holder.hotNumView.setVisibility(View.GONE);
				holder.newsHotIcon.setVisibility(View.GONE);
				holder.linkView.setVisibility(View.GONE);
				holder.linkView.setOnClickListener(null);
				// The rich tag is applied last so its values override the source, comment count,
				// time and tag set by the news branch. It also runs for joke cards, whose source
				// and time views belong to the hidden news bar.
				if (news.showTag != null && !news.showTag.empty) {
					final RichContentBean richContent = news.showTag;
					// 类型所在的文字分析
					String[] texts = richContent.texts;
					if (news.showTag.texts != null
							&& news.showTag.texts.length != 0) {

						// The texts are mapped by position to source, comment count, time and hot
						// count; entries past the fourth have no view and are skipped. An empty
						// entry hides its view and leaves it with empty text.
						TextView[] viewTexts = {holder.sourceView,
								holder.commentCountView, holder.timeView,
								holder.hotNumView};
						if (texts != null && texts.length != 0) {
							for (int i = 0; i < texts.length && i < viewTexts.length; i++) {
								if (StringUtils.isEmpty(texts[i])) {
									viewTexts[i].setVisibility(View.GONE);
									if (i == 1) {
										holder.commentIcon.setVisibility(View.GONE);
									}
								} else {
									viewTexts[i].setText("");
									viewTexts[i].setVisibility(android.view.View.VISIBLE);
									if (i == 1) {
										holder.commentIcon.setVisibility(View.VISIBLE);
									}
								}
								viewTexts[i].setText(StringUtils.nullToEmpty(texts[i]));
							}
						}
					}
					// 类型所在的icon
					if (richContent.icons != null
							&& richContent.icons.size() != 0) {
						if (StringUtils.isEmpty(richContent.icons.get(0).text)) {
							holder.tagView.setVisibility(View.GONE);
						} else {
							holder.tagView.setVisibility(View.VISIBLE);
							holder.tagView.setText(StringUtils
									.nullToEmpty(richContent.icons.get(0).text));
							if (!NightModeUtil.isNightMode()) {
								if (!TextUtils
										.isEmpty(richContent.icons.get(0).value)) {
									holder.tagView.setTextColor(Color
											.parseColor("#"
													+ richContent.icons.get(0).value));
									((GradientDrawable) holder.tagView
											.getBackground().mutate())
											.setStroke(
													1,
													Color.parseColor("#"
															+ richContent.icons
																	.get(0).value));
								}
							} else {
								holder.tagView
										.setTextColor(context.getResources()
												.getColor(R.color.rect));
							}
						}
					} else {
						holder.tagView.setVisibility(View.GONE);
					}

					// 类型所在的热门图标
					if (richContent.images != null
							&& richContent.images.length != 0) {
						if (StringUtils.isEmpty(richContent.images[0])) {
							holder.newsHotIcon.setVisibility(View.GONE);
						} else {
							holder.newsHotIcon.setVisibility(View.VISIBLE);
							if (NightModeUtil.isNightMode()) {
								holder.newsHotIcon.setColorFilter(context
										.getResources()
										.getColor(
												R.color.common_discover_image));
							} else {
								holder.newsHotIcon.clearColorFilter();
							}
							ImageLoader.getInstance().displayImage(richContent.images[0],
									holder.newsHotIcon);
						}
					}

					// 类型所在的link
					if (richContent.links != null
							&& richContent.links.size() != 0) {
						if (StringUtils.isEmpty(richContent.links.get(0).text)) {
							holder.linkView.setVisibility(View.GONE);
						} else {
							holder.linkView
									.setVisibility(android.view.View.VISIBLE);
							holder.linkView.setText(StringUtils
									.nullToEmpty(richContent.links.get(0).text));
							if (!StringUtils.isEmpty(richContent.links.get(0).value)) {
								holder.linkView
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												Intent intent = new Intent(
														context,
														SimpleWebViewActivity.class);
												intent.putExtra(
														"URL",
														richContent.links
																.get(0).value);
												context.startActivity(intent);
											}
										});
							}
						}
					}

				}

			}
		}
	}

	/**
	 * Checks the network first, then the account, and shows a toast for the first failing check.
	 * It returns true only when both pass.
	 */
	public boolean checkNetworkAndLogin() {
		if (!NetworkUtils.isNetworkAvailable(AppContext.AppContext)) {
			ToastUtils
					.show(AppContext.AppContext, AppContext.AppContext
							.getString(R.string.connect_wif_network_unavailable));
			return false;
		}
		if (!CurrentAccount.hasAccount()) {
			ToastUtils.show(AppContext.AppContext,
					AppContext.AppContext.getString(R.string.wifi_need_login));
			return false;
		}
		return true;
	}
}
