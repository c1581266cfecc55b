/*
 * Renders a discover list row as either a joke card (type 2), with up and down counts, a
 * highlighted reply and share, comment, collect and up actions, or a news card showing author and
 * tag. The two constructors pick one of two layouts, and the Boolean one can hide share and
 * collect when holders are created. bindViewHolder writes the card into the holder and wires
 * listeners that send analytics, open the detail screen, toggle collection through CollectHelper
 * or post an up vote after checkNetworkAndLogin passes. Each JokeViewHolder registers on the
 * EventBus and, when an event's articleId matches its card, updates its buttons and the card's
 * fields. A per-id boolean in PreferenceUtils marks a card read and sets the title and source
 * colors.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.JsonRequestor;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.api.CardShareHelper;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.util.CollectHelper;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.analytics.StatAnalytics;

public class JokeItemCreator extends NewsCardCreator {
	/**
	 * Collect state from the last bound type 2 card or the last collect tap: 6 is collected, 7 is
	 * not collected. It is one field shared by all rows.
	 */
	private int collectState;
	/**
	 * When false, share and collect are hidden in every holder this creator makes; the no-arg
	 * constructor keeps them.
	 */
	private Boolean showActions = true;

	public JokeItemCreator() {

		super(R.layout.discover_list_title_item);
	}

	/**
	 * Uses a different layout from the no-arg constructor; showActions is unboxed in
	 * createViewHolder, so it must not be null.
	 */
	public JokeItemCreator(Boolean showActions) {
		super(R.layout.disconnect_list_title_item);
		this.showActions = showActions;
	}

	@Override
	protected ViewHolder createViewHolder(Context context, View convertView) {
		JokeViewHolder holder = new JokeViewHolder();
		holder.titleView = (TextView) convertView.findViewById(R.id.news_title);
		holder.jokeActionBar = (RelativeLayout) convertView
				.findViewById(R.id.joke_action_bar);
		holder.replyLayout = (LinearLayout) convertView
				.findViewById(R.id.reply_layout);
		holder.sourceView = (TextView) convertView
				.findViewById(R.id.news_source);
		holder.hotNumView = (TextView) convertView.findViewById(R.id.hot_num);
		holder.hotIconView = (ImageView) convertView
				.findViewById(R.id.news_hot);

		holder.linkView = (TextView) convertView.findViewById(R.id.news_link);
		holder.tagView = (TextView) convertView.findViewById(R.id.news_tag);

		holder.replyContentView = (TextView) convertView
				.findViewById(R.id.joke_reply_content);
		holder.newsActionBar = (RelativeLayout) convertView
				.findViewById(R.id.news_action_bar);
		holder.upNumView = (TextView) convertView.findViewById(R.id.joke_up_num);
		holder.downNumView = (TextView) convertView.findViewById(R.id.joke_down_num);
		holder.replyCountView = (TextView) convertView
				.findViewById(R.id.joke_reply_count);
		holder.shareView = (ImageView) convertView.findViewById(R.id.joke_share);
		holder.upImage = (ImageView) convertView.findViewById(R.id.joke_up_img);
		holder.collectButton = (Button) convertView.findViewById(R.id.joke_collect);
		holder.downImage = (ImageView) convertView.findViewById(R.id.joke_down_img);
		holder.replyImage = (ImageView) convertView
				.findViewById(R.id.joke_reply);
		// Checked once per holder, so a holder stays as it was created whatever card it shows
		// later.
		if (!showActions){
			// 不显示收藏和分享
			holder.shareView.setVisibility(View.GONE);
			holder.collectButton.setVisibility(View.GONE);
		}
		return holder;
	}

	@Override
	protected void bindViewHolder(ViewHolder viewHolder, Object data,
			ImageLoader imageLoader, final Context context) {
		final JokeViewHolder holder = (JokeViewHolder) viewHolder;
		if (!(data instanceof NewsCard)) {
			return;
		}

		final NewsCard newsCard = (NewsCard) data;
		holder.newsItem = newsCard;
		// A null title becomes a single space because of the appended " ".
		holder.titleView.setText(StringUtils.nullToEmpty(newsCard.title) + " ");

		// Type 2 selects the joke layout: joke action bar shown, news action bar hidden.
		if (newsCard.type == 2) {
			// Reset on every bind because holders are reused; it turns false only when the card is
			// already upvoted (upOrDown 1), while a downvoted card (2) can still take an up.
			holder.upEnabled = true;
			// Lifts the line limit so the whole joke text shows.
			holder.titleView.setMaxLines(99);
			holder.jokeActionBar.setVisibility(View.VISIBLE);
			holder.newsActionBar.setVisibility(View.GONE);
			holder.upNumView.setText(String.valueOf(newsCard.up));
			holder.downNumView.setText(String.valueOf(newsCard.down));
			holder.replyCountView.setText(String.valueOf(newsCard.comments));
			if (newsCard.upOrDown == 1) {
				holder.upEnabled = false;
				holder.upImage.setImageResource(R.drawable.joke_up_yes);
				holder.downImage.setImageResource(R.drawable.joke_down_no);
			} else if (newsCard.upOrDown == 2) {
				holder.upImage.setImageResource(R.drawable.joke_up_no);
				holder.downImage.setImageResource(R.drawable.joke_down_yes);
			} else {
				holder.upImage.setImageResource(R.drawable.joke_up_no);
				holder.downImage.setImageResource(R.drawable.joke_down_no);
			}


			if (newsCard.collection == 6) {
				holder.collectButton
						.setBackgroundResource(R.drawable.joke_collected);
				collectState = 6;
			} else {
				holder.collectButton
						.setBackgroundResource(R.drawable.joke_notcollected);
				collectState = 7;
			}

			// Builds HTML for the featured reply: the nick in blue, then the divider string, then
			// the comment. The nick appears only when there is a comment; example nick "abc" and
			// comment "ok" give the blue abc, the divider, then ok.
			StringBuffer sb = new StringBuffer();
			if (!TextUtils.isEmpty(newsCard.comment)) {
				if (!TextUtils.isEmpty(newsCard.nick)) {
					sb.append("<font color=\"#5191d2\" >");
					sb.append(newsCard.nick);
					sb.append("</font>");
					sb.append(AppContext.AppContext
							.getString(R.string.joke_wonderful_reply_diver));
				}
				sb.append(newsCard.comment);
			}
			// No comment means an empty buffer, so the reply area is removed.
			if (!TextUtils.isEmpty(sb)) {
				holder.replyLayout.setVisibility(View.VISIBLE);
				holder.replyContentView.setText(Html.fromHtml(sb.toString()));
			} else {
				holder.replyLayout.setVisibility(View.GONE);
			}

			holder.shareView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 分享
					Analytics.onEvent(AppContext.AppContext, "100505");
					StatAnalytics.onEvent(context, 100505, "100505", 0,100505,"100505",newsCard==null?0:newsCard.id,AppConstants.STAT_SOURCE,null);
					CardShareHelper.shareCard(v.getContext(),String.valueOf(newsCard.id));
				}
			});

			// 评论
			holder.replyImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Analytics.onEvent(AppContext.AppContext, "100519");
					StatAnalytics.onEvent(AppContext.AppContext, 100519, "100519", 0,100519,"100519",newsCard==null?0:newsCard.id,AppConstants.STAT_SOURCE,null);
					// Marks the card read under its id, the same key checked at the end of
					// bindViewHolder, and greys the title at once instead of waiting for the next
					// bind.
					PreferenceUtils.putBoolean(context,String.valueOf(newsCard.id),true);
					if(holder.titleView != null)
						holder.titleView.setTextColor(context.getResources().getColor(R.color.discover_news_read));
					// Opens the detail screen with the article id, fromjokereply set, the detail
					// url and the card type; setPackage limits the intent to this app's package.
					Intent intent = ImplicitStatic
							.getNewsDetailPlusActivityIntent();
					Bundle bundle = new Bundle();
					bundle.putString("articleid", String.valueOf(newsCard.id));
					bundle.putBoolean("fromjokereply", true);
					bundle.putString("detailurl", newsCard.detailUrl);
					bundle.putInt("type", newsCard.type);
					intent.putExtras(bundle);
					intent.setPackage(AppContext.AppContext.getPackageName());
					v.getContext().startActivity(intent);
				}
			});

			holder.collectButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Blocks repeat taps; this listener never makes the button clickable again,
					// and CollectHelper receives the button.
					v.setClickable(false);
					CollectHelper collectHelper;
					collectHelper = new CollectHelper(context,
							holder.collectButton, String.valueOf(newsCard.id),newsCard.collection == 6 ? 6 : 7);
					// Sends the opposite of newsCard.collection: 6 sends 7 and any other value,
					// drawn as 7, sends 6. newsCard.collection itself changes only when a
					// COLLECTION_CLICK event reaches the holder.
					if (newsCard.collection == 6) {

						// 100504 is logged for uncollect and 100503 for collect, each sent to both
						// analytics services with the card id.
						Analytics.onEvent(AppContext.AppContext, "100504");
						StatAnalytics.onEvent(AppContext.AppContext, 100504, "100504", 0,100504,"100504",newsCard==null?0:newsCard.id,AppConstants.STAT_SOURCE,null);

						collectHelper
								.setClickEvent(CollectHelper.UNCOLLECT);
						collectState = 7;
					} else {

						Analytics.onEvent(AppContext.AppContext, "100503");
						StatAnalytics.onEvent(AppContext.AppContext, 100503, "100503", 0,100503,"100503",newsCard==null?0:newsCard.id,AppConstants.STAT_SOURCE,null);

						collectHelper.setClickEvent(CollectHelper.COLLECT);
						collectState = 6;
					}
				}
			});

			holder.upImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Without network or a signed-in account a toast is shown and nothing changes.
					if (!checkNetworkAndLogin()) {
						return;
					}
					// The count and icon change before the request is sent. Example: up 10 shows
					// 11 at once, and upEnabled false blocks a second local increment until a
					// rebind or an event turns it back on.
					if(holder.upEnabled) {
						// 更新UI
						newsCard.upOrDown = 1;
						newsCard.up = newsCard.up + 1;
						holder.upNumView.setText(String.valueOf(newsCard.up));
						holder.upImage.setImageResource(R.drawable.joke_up_yes);
						holder.upEnabled = false;

						// Sends the account, card id, 1, placeId and index; a failure only shows
						// errorHit as a toast when it is not empty.
						if (CurrentAccount.getAccount() != null)
							DiscoverDataManager.requestNewsList(AppContext.AppContext,
									CurrentAccount.getAccount().account, String
											.valueOf(newsCard.id),
									1, newsCard.placeId, newsCard.index,
									new JsonRequestor.RequestCallback() {
										@Override
										public void onSuccess(Requestor requestor,
												String content) {
										}

										@Override
										public void onFailure(Requestor requestor,
												int errorCode, String errorHit) {
											if (!StringUtils.isEmpty(errorHit))
												ToastUtils.showToast(context, errorHit);
										}
									});

					}

				}
			});

			holder.downImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		} else {
			// Any type other than 2 shows the news action bar with optional author and tag.
			holder.jokeActionBar.setVisibility(View.GONE);
			holder.newsActionBar.setVisibility(View.VISIBLE);

			if (StringUtils.isEmpty(newsCard.author)) {
				holder.sourceView.setVisibility(View.GONE);
			} else {
				holder.sourceView.setVisibility(View.VISIBLE);
				holder.sourceView.setText(StringUtils.nullToEmpty(newsCard.author));
			}

			if (StringUtils.isEmpty(newsCard.tag)) {
				holder.tagView.setVisibility(View.GONE);
			} else {
				holder.tagView.setVisibility(View.VISIBLE);
				holder.tagView.setText(StringUtils.nullToEmpty(newsCard.tag));
				// tagColor is hex without the leading "#", for example "ff6600" becomes "#ff6600";
				// Color.parseColor throws IllegalArgumentException for text it cannot parse. It
				// colors both the text and a 1px background stroke.
				if (!TextUtils.isEmpty(newsCard.tagColor)) {
					holder.tagView.setTextColor(Color.parseColor("#"
							+ newsCard.tagColor));
					((GradientDrawable) holder.tagView.getBackground().mutate())
					.setStroke(1, Color.parseColor("#"
							+ newsCard.tagColor));
				}
			}
		}
		// Both branches set title and source colors, so a reused holder never keeps the read color
		// of an earlier card.
		if (PreferenceUtils.getBoolean(context, String.valueOf(newsCard.id))) {
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.discover_news_read));
			holder.sourceView.setTextColor(context.getResources().getColor(R.color.discover_news_read));
		} else {
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.common_text_new_color));
			holder.sourceView.setTextColor(context.getResources().getColor(R.color.discover_time_gray));
		}
	}

	/**
	 * Network is checked before the account, so only one toast shows; returns true only when both
	 * checks pass.
	 */
	public boolean checkNetworkAndLogin() {
		if (!NetworkUtils.isNetworkAvailable(AppContext.AppContext)) {
			ToastUtils.showToast(AppContext.AppContext,
					AppContext.AppContext
							.getString(R.string.connect_wif_network_unavailable));
			return false;
		} else if (!CurrentAccount.hasAccount()) {
			ToastUtils.showToast(AppContext.AppContext,
					AppContext.AppContext.getString(R.string.wifi_need_login));
			return false;
		}
		return true;
	}

	/**
	 * Holds one row's views and listens on the EventBus so actions done on other screens update
	 * the row showing the same card.
	 */
	public static class JokeViewHolder implements ViewHolder, EventListener {
		public TextView titleView;
		public RelativeLayout jokeActionBar;
		public LinearLayout replyLayout;
		public TextView replyContentView;
		public RelativeLayout newsActionBar;

		public TextView hotNumView;
		public ImageView hotIconView;

		public TextView linkView;
		public TextView tagView;

		public TextView sourceView;
		// comment actionbar
		public TextView upNumView;
		public TextView downNumView;
		public TextView replyCountView;
		public ImageView shareView;
		public ImageView upImage;
		public Button collectButton;
		public ImageView downImage;
		public ImageView replyImage;

		/**
		 * Card currently bound to this holder; events compare its id to articleId to find the
		 * right row.
		 */
		public NewsCard newsItem;
		/**
		 * True while a local up tap may still increment the count; set by bindViewHolder and by
		 * JOKE_UP_CLICK events.
		 */
		public boolean upEnabled;

		public JokeViewHolder() {
			// Registers at construction, so each holder receives events for its whole lifetime.
			addEvent();
		}

		public void addEvent() {
			EventBus.addListener(EventType.JOKE_UP_CLICK, this);
			EventBus.addListener(EventType.JOKE_SEND_COMMENT, this);
			EventBus.addListener(EventType.COLLECTION_CLICK, this);
		}

		@Override
		public void onEvent(EventType eventType, Intent data) {
			// Reads isUpNews, articleId and nowUpNum; nowUpNum is 0 when the extra is missing.
			// articleId is parsed only after the null checks pass and must be a decimal id, or
			// parseInt throws.
			if (eventType == EventType.JOKE_UP_CLICK) {
				if (data != null) {
					boolean isUpNews = data.getBooleanExtra("isUpNews", false);
					String articleId = data.getStringExtra("articleId");
					int nowUpNum = data.getIntExtra("nowUpNum", 0);

					if (upImage != null && newsItem != null && upNumView != null && newsItem.id == Integer.parseInt(articleId)) {
							// Both branches set the shown and stored up count to nowUpNum; true
							// draws the up icon, blocks further ups and sets upOrDown 1, false
							// redraws it off, re-enables up and sets upOrDown 2.
							if (isUpNews) {
								upEnabled = false;
								upImage.setImageResource(R.drawable.joke_up_yes);
								newsItem.upOrDown = 1;
								upNumView.setText(nowUpNum + "");
								newsItem.up = nowUpNum;
							} else {
								upEnabled = true;
								upImage.setImageResource(R.drawable.joke_up_no);
								newsItem.upOrDown = 2;
								upNumView.setText(nowUpNum + "");
								newsItem.up = nowUpNum;
							}

					}
				}
			} else if (eventType == EventType.COLLECTION_CLICK) {
				if (data != null){
					// collectionType defaults to 0 when the extra is missing.
					int collectionType = data.getIntExtra("collectionType", 0);
					String articleId = data.getStringExtra("articleId");
					if (collectButton != null && newsItem != null&& newsItem.id == Integer.parseInt(articleId)){
						if ( collectionType == CollectHelper.COLLECT){
							collectButton.setBackgroundResource(R.drawable.joke_collected);
						}else if ( collectionType == CollectHelper.UNCOLLECT){
							collectButton.setBackgroundResource(R.drawable.joke_notcollected);
						}

						// The stored collection takes the event's value even when it matches
						// neither constant, and the collect listener uses this value to decide the
						// next toggle.
						newsItem.collection = collectionType;
					}

				}
			}
		}
	}
}
