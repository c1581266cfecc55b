/*
 * Turns a NewsCard into a video row. The counters come from the card unless InfoCacheManager holds
 * an entry for its id, and a VideoLayout gets the title, thumbnail, path and indices for the
 * optional VideoPlayController. Each holder registers on the EventBus when it is created. On
 * events whose article id matches its bound card, it updates the shown counters and writes all
 * counters back to the cache. Opening the detail screen fires VIDEO_BROWSE_REFRESH with the card,
 * which VideoViewHolder handles by raising the matching card's read count by one.
 */
package com.solrovia.discover.creator;


import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.VideoDetailActivity;
import com.solrovia.discover.adapter.DiscoverListAdapter;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.util.cache.CacheInfo;
import com.solrovia.discover.util.cache.InfoCacheManager;
import com.solrovia.discover.util.share.ShareHelper;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.video.VideoLayout;
import com.solrovia.video.VideoParams;
import com.solrovia.video.VideoPlayController;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VideoCardCreator extends NewsCardCreator{

	/**
	 * Optional; while null, bind sets the video parameters but wires no play button, player or
	 * request parameters.
	 */
	private VideoPlayController playController;
	
	/**
	 * Passed into each VideoParams as the source index, so set it before binding.
	 */
	private int position;

	private ShareHelper shareHelper = new ShareHelper();

	/**
	 * Zero, used both as array index 0 and for zero-valued arguments.
	 */
	private static final int DEFAULT_VALUE = 0;

	public void setPlayController(VideoPlayController playController) {
		this.playController = playController;
	}
	
	public void setPosition(int position) {
		this.position = position;
	}

	public VideoCardCreator() {
		super(R.layout.discover_list_video_item);
	}

	/**
	 * Only looks up views; constructing the VideoViewHolder also subscribes it to five EventBus
	 * event types.
	 */
	@Override
	protected ViewHolder createViewHolder(final Context context, View rootView) {
		final VideoViewHolder holder = new VideoViewHolder();
		
        holder.headLayout = (RelativeLayout) rootView.findViewById(R.id.video_head);
        holder.readedNum = (TextView) rootView.findViewById(R.id.video_readed_num);
        holder.commentNum = (TextView) rootView.findViewById(R.id.video_comment_num);
        holder.moreIcon = (ImageView) rootView.findViewById(R.id.video_more_function_icon);
        holder.commentLayout = (LinearLayout) rootView.findViewById(R.id.video_comment_layout);
        holder.bottomAction = (RelativeLayout) rootView.findViewById(R.id.video_bettom_action);
        holder.videoLayout = (VideoLayout) rootView.findViewById(R.id.video_layout);
        
		return holder;
	}

	/**
	 * Does nothing unless content is a NewsCard.
	 */
	@Override
	protected void bindViewHolder(ViewHolder viewHolder, Object content,
			ImageLoader imageLoader,final Context context) {

		final VideoViewHolder holder = (VideoViewHolder) viewHolder;
		if(content instanceof NewsCard) {
			final NewsCard newsCard = (NewsCard) content;
			holder.news = newsCard;
			int serialId = newsCard.id;
			// Cached counters override the values delivered with the card
			CacheInfo cacheInfo = InfoCacheManager.getInstance().getInfo(String.valueOf(serialId));
			// Cache fields are copied into the card itself: currentPage becomes comments,
			// timestamp the read count and total the up count, isRefreshed picks collection 6 or
			// 7, and isFinished picks upOrDown 1 or 2.
			if (cacheInfo != null) {
				int comment = cacheInfo.currentPage;
				long readNum = cacheInfo.timestamp;
				holder.commentNum.setText(String.valueOf(comment));
				holder.readedNum.setText(String.valueOf(readNum));
				newsCard.comments = comment;
				newsCard.browseCount = readNum;
				if(cacheInfo.isRefreshed)
					newsCard.collection = 6;
				else
					newsCard.collection = 7;
				if(cacheInfo.isFinished)
					newsCard.upOrDown = 1;
				else
					newsCard.upOrDown = 2;
				newsCard.up = cacheInfo.total;
				holder.news = newsCard;
			}
			// After the cache step the card already holds the cached counters when an entry was
			// found.
			holder.commentNum.setText(String.valueOf(newsCard.comments));
			holder.readedNum.setText(String.valueOf(newsCard.browseCount));

			VideoParams params = new VideoParams();
			params.setTitle(newsCard.title);
			// The first image, if there is one, becomes the thumbnail; otherwise no thumbnail is
			// set.
			if(newsCard.imgs!=null && newsCard.imgs.length>0)
				params.setThumbnailUrl(newsCard.imgs[0]);
			params.setVideoPath(newsCard.videoUrl);
			// Expects setTag to have stored an Integer under creator_tag_position; if that tag is
			// null, unboxing throws a NullPointerException.
			params.setItemIndex((Integer) getTag(R.id.creator_tag_position));
			params.setSourceIndex(position);
			holder.videoLayout.setVideoParams(params);
			// The player is reattached to this layout on every bind, and request parameters with
			// the account token are set only while an account is signed in.
			if(playController!=null) {
				playController.bindPlayButton(holder.videoLayout);
				playController.setPlayType(1);
				playController.reattachPlayer(holder.videoLayout);
				if (CurrentAccount.getAccount() != null) {
					playController.setRequestParams(CurrentAccount.getAccount().token, newsCard.articleType, newsCard.id, newsCard.type, newsCard.placeId);
				}
			}

			holder.moreIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					VideoCardCreator.this.shareNews(newsCard, holder.moreIcon);
				}
			});

			holder.commentLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					VideoCardCreator.this.openVideoDetail(context, newsCard);
				}
			});
			holder.bottomAction.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					VideoCardCreator.this.openVideoDetailAndRefresh(context, newsCard);
				}
			});
		}
	}

	/**
	 * Shares only when the card has at least one image, because imgs[0] is the share image; the
	 * token stays null when signed out. A finished share sends a reward request of type 1, and
	 * event 200017 is logged right after the share call.
	 */
	private void shareNews(final NewsCard newsCard, View view) {
		if (shareHelper != null && newsCard.imgs != null && newsCard.imgs.length != DEFAULT_VALUE) {
			String cmToken = null;
			if (CurrentAccount.getAccount() != null) {
				cmToken = CurrentAccount.getAccount().token;
			}
			shareHelper.share(DiscoverListAdapter.currentActivity, DEFAULT_VALUE, newsCard.title, newsCard.shareUrl, newsCard.imgs[DEFAULT_VALUE], newsCard.title, 6, newsCard.id, cmToken, null, DEFAULT_VALUE, newsCard, view, new ShareHelper.ShareCallback() {
				
				@Override
				public void onShareFinished(int snsPlatform) {
					AccountBusiness
							.getInstance()
							.requestReward(AppContext.AppContext,
									1,
									shareHelper
											.createRequestCallback(AppContext.AppContext));
				}
			});
			Analytics.onEvent(AppContext.AppContext, "200017");
			StatAnalytics.onEvent(AppContext.AppContext, 200017, "200017", DEFAULT_VALUE, 200017, "200017", DEFAULT_VALUE,
					AppConstants.statSource, null);
		}
	}

	/**
	 * Opens the detail screen with the card and SOURCE_COMMENT as start source, then fires
	 * VIDEO_BROWSE_REFRESH with the same intent so the matching holder raises its read count.
	 */
	private void openVideoDetail(Context context, NewsCard newsCard) {
		Analytics.onEvent(AppContext.AppContext, "200016");
		StatAnalytics.onEvent(AppContext.AppContext, 200016, "200016", DEFAULT_VALUE, 200016, "200016", DEFAULT_VALUE,
				AppConstants.statSource, null);
		
		Intent intent = new Intent(context, VideoDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("extra_newsbean", newsCard);
		intent.putExtras(bundle);
		intent.setPackage(AppContext.AppContext.getPackageName());
		intent.putExtra("startSource", VideoDetailActivity.SOURCE_COMMENT);
		context.startActivity(intent);
		EventBus.fireEvent(EventType.VIDEO_BROWSE_REFRESH, intent);
	}

	private void openVideoDetailAndRefresh(Context context, NewsCard newsCard) {
		Analytics.onEvent(AppContext.AppContext, "200018");
		StatAnalytics.onEvent(AppContext.AppContext, 200018, "200018", DEFAULT_VALUE, 200018, "200018", DEFAULT_VALUE,
				AppConstants.statSource, null);
		
		// This firing carries no intent, and VideoViewHolder skips it; only the firing after
		// startActivity changes counts.
		EventBus.fireEvent(EventType.VIDEO_BROWSE_REFRESH);
		Intent intent = new Intent(context, VideoDetailActivity.class);

		Bundle bundle = new Bundle();
		bundle.putSerializable("extra_newsbean", newsCard);
		intent.putExtras(bundle);
		intent.setPackage(AppContext.AppContext.getPackageName());
		context.startActivity(intent);
		EventBus.fireEvent(EventType.VIDEO_BROWSE_REFRESH, intent);
	}

	/**
	 * Each instance hears every card's events, so each branch checks the event's article id
	 * against news first; an update rewrites the whole cache entry through saveInfo with up,
	 * comments, collection, browse count and upOrDown.
	 */
	public class VideoViewHolder implements EventListener, ViewHolder{

		public RelativeLayout headLayout;
		public TextView readedNum;
		public TextView commentNum;
		public ImageView moreIcon;
		public LinearLayout commentLayout;
		public RelativeLayout bottomAction;

		public VideoLayout videoLayout;

		public NewsCard news;
		
		public VideoViewHolder(){
			EventBus.register(EventType.COLLECTION_CLICK, this);
			EventBus.register(EventType.JOKE_SEND_COMMENT, this);
			EventBus.register(EventType.VIDEO_BROWSE_REFRESH, this);
			EventBus.register(EventType.JOKE_UP_CLICK, this);
			EventBus.register(EventType.UMENG_SHARE_DIALOG_DISMISS, this);
		}
		
		@Override
		public void onEvent(EventType eventType, Intent intent) {
			if (eventType == EventType.COLLECTION_CLICK) {
				if (intent != null) {
					// -1 is stored as the collection type when the extra is missing.
					int collectionType = intent.getIntExtra(
							"collectionType", -1);
					String articleId = intent.getStringExtra(
							"articleId");
					if (String.valueOf(news.id).equals(articleId)) {
						news.collection = collectionType;
						InfoCacheManager.getInstance().saveInfo(
								articleId,
								news.up,
								news.comments,
								collectionType,
								news.browseCount,
								news.upOrDown);
					}
				}
			} else if (eventType == EventType.JOKE_SEND_COMMENT) {
				if (intent != null) {
					String aid = intent
							.getStringExtra("articleId");
					// A missing count defaults to -1, and such events are skipped; aid must parse
					// as an int, or parseInt throws NumberFormatException.
					int currentComments = intent.getIntExtra(
							"nowCommentNum",
							-1);
					if (commentNum != null && news != null
							&& currentComments != -1
							&& news.id == Integer
									.parseInt(aid)) {
						commentNum.setText(currentComments
								+ "");
						news.comments = currentComments;
						InfoCacheManager.getInstance().saveInfo(
								aid, news.up, currentComments,
								news.collection, news.browseCount,
								news.upOrDown);
					}
				}
			} else if(eventType == EventType.VIDEO_BROWSE_REFRESH){
				if(intent != null){
					NewsCard newsbean = (NewsCard) intent
							.getSerializableExtra("extra_newsbean");
					if (readedNum != null && news != null && newsbean != null && news.id == newsbean.id) {
						// The new count is one more than the count carried by the event's card,
						// not the holder's: a card sent with 41 views shows and caches 42.
						long browseNum = newsbean.browseCount + 1;
						readedNum.setText(String.valueOf(browseNum));
						news.browseCount = browseNum;
						InfoCacheManager.getInstance().saveInfo(
								String.valueOf(news.id), news.up, news.comments,
								news.collection, news.browseCount, news.upOrDown);
					}
				}
			} else if(eventType == EventType.JOKE_UP_CLICK){
				if(intent != null){
					boolean isUpNews = intent.getBooleanExtra("isUpNews", false);
					String aid =intent.getStringExtra("articleId");
					int upNum = intent.getIntExtra("nowUpNum", 0);
					if (String.valueOf(news.id).equals(aid)) {
						// upOrDown becomes 1 for an up vote and 0 otherwise, and up takes
						// nowUpNum, which is 0 when missing.
						if(isUpNews){
                            news.upOrDown = 1;
                        }else{
                            news.upOrDown = 0;
                        }
						news.up = upNum;
						InfoCacheManager.getInstance().saveInfo(
								aid, news.up, news.comments, news.collection,
								news.browseCount, news.upOrDown);
					}
				}
			}else if(eventType == EventType.UMENG_SHARE_DIALOG_DISMISS){
				// Every registered holder reaches this branch, and each one dismisses the
				// creator's share progress.
				if (shareHelper != null) {
					shareHelper.dismissProgress();
				}
			}
		}
	}
}
