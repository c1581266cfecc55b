/*
 * Fills a subscription row from a ChannelBean: a header with the channel icon, name, follower
 * count and update time, then either one headline with an image or a list of article rows inflated
 * into newsListLayout. createViewHolder stores its context in a field that later binding,
 * night-mode tinting and detail opening read, so it must run before any bind. A header click opens
 * the channel's home page. A click on a headline, image or article row either moves text-to-speech
 * reading to that article or marks it read in preferences and opens the detail screen.
 */
package com.solrovia.discover.creator;


import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.ui.RoundImageViewByXfermode;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.NewsDetailPlusActivity;
import com.solrovia.discover.activity.SubscriptionHomePageActivity;
import com.solrovia.discover.baidutts.TtsReadingManager;
import com.solrovia.discover.model.ArticleBean;
import com.solrovia.discover.model.ChannelBean;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.PublicAccount;
import com.solrovia.discover.util.AppUtil;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SubscriptionNewsCreator extends NewsCardCreator {

	/**
	 * Context from the latest createViewHolder call. openNewsDetail, the article-row night tint
	 * and the follower text use it, while the header click uses the bind's own context.
	 */
	private Context context;
	private boolean enabled = true;

	public SubscriptionNewsCreator() {
		super(R.layout.subscription_news_item_layout);
	}
	
	public SubscriptionNewsCreator(boolean enabled) {
		super(R.layout.subscription_news_item_layout);
		this.enabled = enabled;
	}

	/**
	 * Looks up each row view once and, in night mode, tints the header and headline images with
	 * common_discover_image; bind does not touch these tints.
	 */
	@Override
	protected ViewHolder createViewHolder(Context context, View rootView) {
		this.context = context;
		SubscriptionViewHolder holder = new SubscriptionViewHolder();
		holder.headerLayout = (RelativeLayout) rootView
				.findViewById(R.id.sub_user_header);
		holder.headerImage = (RoundImageViewByXfermode) rootView
				.findViewById(R.id.sub_header_img);
		holder.name = (TextView) rootView.findViewById(R.id.sub_name);
		holder.num = (TextView) rootView.findViewById(R.id.sub_num);
		holder.updateTime = (TextView) rootView.findViewById(R.id.sub_update_time);
		holder.newsTitle = (TextView) rootView.findViewById(R.id.sub_news_title);
		holder.newsImage = (ImageView) rootView.findViewById(R.id.sub_news_img);
		holder.tinyNewsTitle = (TextView) rootView
				.findViewById(R.id.sub_tiny_news_title);
		holder.newsListLayout = (LinearLayout) rootView
				.findViewById(R.id.news_list_layout);
		if (ThemeUtils.isNightMode()) {
			holder.headerImage.setColorFilter(context.getResources().getColor(
					R.color.common_discover_image));
			holder.newsImage.setColorFilter(context.getResources().getColor(
					R.color.common_discover_image));
		}
		return holder;
	}

	/**
	 * Does nothing unless content is a ChannelBean. Whether the channel has articles picks the
	 * layout: with articles, the small title and one inflated row per article replace the big
	 * headline; without, only the big headline shows.
	 */
	@Override
	protected void bindViewHolder(ViewHolder viewHolder, Object content,
			ImageLoader imageLoader, final Context context) {

		SubscriptionViewHolder holder = (SubscriptionViewHolder) viewHolder;
		if (content instanceof ChannelBean) {
			final ChannelBean channel = (ChannelBean) content;
			if (channel != null) {
				if (channel.articles != null && channel.articles.size() > 0) {
					holder.newsListLayout.setVisibility(View.VISIBLE);
					holder.tinyNewsTitle.setVisibility(View.VISIBLE);
					holder.tinyNewsTitle.setText(channel.articleName);
					holder.newsTitle.setVisibility(View.GONE);
					// A holder is bound again when its row is reused, and addNewsItems only
					// appends, so old article rows are cleared first; binding a 3-article channel
					// after a 2-article one would otherwise leave 5 rows.
					holder.newsListLayout.removeAllViews();
					addNewsItems(holder, channel);
				} else {
					holder.newsListLayout.setVisibility(View.GONE);
					// Cleared here as well so a reused row keeps no article rows from an earlier
					// channel.
					holder.newsListLayout.removeAllViews();
					holder.tinyNewsTitle.setVisibility(View.GONE);
					holder.newsTitle.setVisibility(View.VISIBLE);
				}
				holder.channel = channel;
				// A null or empty name shows blank text instead of going through Html.fromHtml.
				if (!StringUtils.isEmpty(channel.name))
					holder.name.setText(Html.fromHtml(channel.name));
				else
					holder.name.setText("");
				// Formats followersNum with the sub_num string resource through the stored context
				// field.
				holder.num.setText(this.context.getString(R.string.sub_num,
						channel.followersNum));
				if (!StringUtils.isEmpty(channel.articleName))
					holder.newsTitle.setText(channel.articleName);
				else
					holder.newsTitle.setText("");
				// An expanded channel gives both titles tag_default_bg; otherwise each title gets
				// its own normal colour.
				if (channel.expanded) {
					holder.newsTitle.setTextColor(AppContext.AppContext
							.getResources().getColor(R.color.tag_default_bg));
					holder.tinyNewsTitle.setTextColor(AppContext.AppContext
							.getResources().getColor(R.color.tag_default_bg));
				} else {
					holder.newsTitle.setTextColor(AppContext.AppContext
							.getResources().getColor(R.color.common_text_color));
					holder.tinyNewsTitle
							.setTextColor(AppContext.AppContext
									.getResources()
									.getColor(
											R.color.sub_news_item_tiny_title_color));
				}
				holder.updateTime.setText(channel.publishTime);
				// Defaults are set before loading so a reused row stops showing the previous
				// channel's pictures, and they stay in place when no-image mode skips loading.
				holder.newsImage.setImageResource(R.drawable.pic_default_topic);
				holder.headerImage
						.setImageResource(R.drawable.default_my_image);
				if (!AppUtil.isNoImageMode()) {
					ImageLoader.getInstance().displayImage(channel.iconUrl, holder.headerImage);
					ImageLoader.getInstance().displayImage(channel.articleImageUrls,
									holder.newsImage);
				}
				// Fires SHRINK_FLOATVIEW, then opens the channel home page with a PublicAccount
				// copied from the channel: icon, name, summary, id as accountId and follow flag.
				holder.headerLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Analytics.onEvent(SubscriptionNewsCreator.this.context, "200010");
						StatAnalytics.onEvent(SubscriptionNewsCreator.this.context, 200010, "200010", 0, 200010, "200010", 0, AppConstants.statSource, null);
						
						EventBus.fireEvent(EventType.SHRINK_FLOATVIEW);
						Intent mIntent = new Intent(context,
								SubscriptionHomePageActivity.class);
						PublicAccount subscriptionBean = new PublicAccount();
						subscriptionBean.iconUrl = channel.iconUrl;
						subscriptionBean.name = channel.name;
						subscriptionBean.summary = channel.summary;
						subscriptionBean.accountId = channel.id;
						subscriptionBean.isFollow = channel.isFollow;
						mIntent.putExtra(
								"subscriptionBean", subscriptionBean);
						context.startActivity(mIntent);
					}
				});

				// In read mode only the article id, index and detail URL are passed so speech
				// jumps to this article; otherwise the comment and recommend URLs are added, the
				// article name and the channel id are each stored as true preference keys, and the
				// detail screen opens.
				holder.newsTitle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (TtsReadingManager.readMode) {
							ArticleBean article = new ArticleBean();
							article.articleId = channel.articleId;
							article.index = channel.index;
							article.detailUrl = channel.detailUrl;
							TtsReadingManager.getInstance().seekToNews(article);
						} else {
							ArticleBean article = new ArticleBean();
							article.articleId = channel.articleId;
							article.detailUrl = channel.detailUrl;
							article.index = channel.index;
							article.recommendUrl = channel.recommendUrl;
							article.commentUrl = channel.commentUrl;
							PreferenceUtils.putBoolean(SubscriptionNewsCreator.this.context,
									channel.articleName, true);
							PreferenceUtils.putBoolean(SubscriptionNewsCreator.this.context,
									String.valueOf(channel.id), true);
							openNewsDetail(article);
						}
					}
				});

				// Same behaviour as the headline click.
				holder.newsImage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (TtsReadingManager.readMode) {
							ArticleBean article = new ArticleBean();
							article.articleId = channel.articleId;
							article.index = channel.index;
							article.detailUrl = channel.detailUrl;
							TtsReadingManager.getInstance().seekToNews(article);
						} else {
							ArticleBean article = new ArticleBean();
							article.articleId = channel.articleId;
							article.detailUrl = channel.detailUrl;
							article.index = channel.index;
							article.recommendUrl = channel.recommendUrl;
							article.commentUrl = channel.commentUrl;
							PreferenceUtils.putBoolean(SubscriptionNewsCreator.this.context,
									channel.articleName, true);
							PreferenceUtils.putBoolean(SubscriptionNewsCreator.this.context,
									String.valueOf(channel.id), true);
							openNewsDetail(article);
						}
					}
				});
			}
		}
	}

	/**
	 * View references of one subscription row plus the channel last bound to it.
	 */
	public static class SubscriptionViewHolder implements ViewHolder {
		public RelativeLayout headerLayout;
		public RoundImageViewByXfermode headerImage;
		public TextView name;
		public TextView num;
		public TextView updateTime;
		public TextView newsTitle;
		public ImageView newsImage;
		public TextView tinyNewsTitle;
		public LinearLayout newsListLayout;
		public ChannelBean channel;
	}

	/**
	 * Inflates a fresh article row from AppContext, tags it with an ItemViewHolder and binds it;
	 * bindNewsItem already adds the row to its parent, so addNewsItems ignores the returned view.
	 */
	private View createNewsItemView(final SubscriptionViewHolder holder,
			final ChannelBean channel, int index) {
		View convertView = null;
		ItemViewHolder itemHolder;
		if (convertView != null && convertView.getTag() instanceof ItemViewHolder) {
			itemHolder = (ItemViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(AppContext.AppContext,
					R.layout.subscription_single_img_item_layout, null);
			itemHolder = createItemHolder(convertView);
			convertView.setTag(itemHolder);
		}
		bindNewsItem(holder, itemHolder, channel, index , convertView);
		return convertView;
	}

	/**
	 * Fills the row for channel.articles at index: read articles get tag_default_bg, unread ones
	 * sub_common_text_color, and the image loads only outside no-image mode. The night tint reads
	 * the context field, so createViewHolder must have run.
	 */
	private void bindNewsItem(final SubscriptionViewHolder holder,
			ItemViewHolder itemHolder, final ChannelBean channel, final int index , View convertView) {
		boolean isNightMode = ThemeUtils.isNightMode();
		itemHolder.title.setText(channel.articles.get(index).articleName);
		if (channel.articles.get(index).isRead) {
			itemHolder.title.setTextColor(AppContext.AppContext.getResources()
					.getColor(R.color.tag_default_bg));
		} else {
			itemHolder.title.setTextColor(AppContext.AppContext.getResources()
					.getColor(R.color.sub_common_text_color));
		}
		if (isNightMode) {
			itemHolder.image.setColorFilter(context.getResources().getColor(
					R.color.common_discover_image));
		}

		if (!AppUtil.isNoImageMode()) {
			ImageLoader.getInstance().displayImage(
					channel.articles.get(index).imageUrls, itemHolder.image);
		}

		// The listener keeps index and reads the article at click time: read mode seeks speech to
		// that ArticleBean, otherwise its name and id become true preference keys and its detail
		// opens.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TtsReadingManager.readMode) {
					ArticleBean article = channel.articles.get(index);
					TtsReadingManager.getInstance().seekToNews(article);
				} else {
					PreferenceUtils.putBoolean(context,
							channel.articles.get(index).articleName, true);
					PreferenceUtils.putBoolean(context, String.valueOf(channel.articles
							.get(index).articleId), true);
					openNewsDetail(channel.articles.get(index));
				}
			}
		});

		// Only the last row hides its divider; with 3 articles, index 2 is hidden.
		if (index == channel.articles.size() - 1) {
			itemHolder.divider.setVisibility(View.GONE);
		}

		// Rows are appended in loop order, matching the order of channel.articles.
		holder.newsListLayout.addView(convertView);
	}

	/**
	 * A freshly inflated row has no ItemViewHolder tag, so its views are looked up and the new
	 * holder becomes the tag; an already tagged row would give back its existing holder.
	 */
	private ItemViewHolder createItemHolder(View convertView) {
		ItemViewHolder holder = new ItemViewHolder();
		if (convertView != null && convertView.getTag() instanceof ItemViewHolder) {
			holder = (ItemViewHolder) convertView.getTag();
		} else {
			holder.title = (TextView) convertView
					.findViewById(R.id.news_title);
			holder.image = (ImageView) convertView
					.findViewById(R.id.news_img);
			holder.divider = (RelativeLayout) convertView
					.findViewById(R.id.bottom_divider);
			convertView.setTag(holder);
		}
		return holder;
	}

	/**
	 * One row per article from index 0 upward; bindViewHolder calls this only when there is at
	 * least one article.
	 */
	private void addNewsItems(SubscriptionViewHolder holder,
			ChannelBean channel) {
		for (int i = 0; i < channel.articles.size(); i++) {
			createNewsItemView(holder, channel, i);
		}
	}

	/**
	 * Logs two event pairs to Analytics and StatAnalytics, copies the article's id, index and
	 * detail, comment and recommend URLs into a NewsCard with placeId 1101, and opens
	 * NewsDetailPlusActivity with it under extra_newsbean through the stored context.
	 */
	private void openNewsDetail(ArticleBean bean) {
		Analytics.onEvent(context, "100602");
		StatAnalytics.onEvent(context, 100602, "100602", 0, 100602, "100602", 0, AppConstants.statSource, null);
		Analytics.onEvent(context, "200009");
		StatAnalytics.onEvent(context, 200009, "200009", 0, 200009, "200009", 0, AppConstants.statSource, null);
		NewsCard newsbean = new NewsCard();
		newsbean.id = bean.articleId;
		newsbean.placeId = 1101;
		newsbean.index = bean.index;
		newsbean.detailUrl = bean.detailUrl;
		newsbean.commentUrl = bean.commentUrl;
		newsbean.recommendUrl = bean.recommendUrl;
		Intent intent = new Intent(context, NewsDetailPlusActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("extra_newsbean", newsbean);
		intent.putExtras(bundle);
		context.startActivity(intent);

	}

	/**
	 * Views of one article row, kept as that row's tag.
	 */
	public class ItemViewHolder {
		public TextView title;
		public ImageView image;
		public RelativeLayout divider;

	}

}
