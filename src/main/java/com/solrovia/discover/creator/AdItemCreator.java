/*
 * Builds the ad row of the discover list from a NewsCard whose ads list holds models tagged by
 * itemType. createViewHolder caches the ad container, divider, loading placeholder and refresh
 * strip, and bindViewHolder walks newsCard.ads in order. An AdBean2 of type 1 is loaded into the
 * container through AdHelper.showAd; an ArticleItem of type 3 is drawn by another creator from
 * ItemCreatorFactory and replaces the container's children. The AdListener handed to showAd hides
 * the placeholder on load and reports one impression per card through readFlag, and on click logs
 * an analytics event and reports a click. holder.adId keeps the index of the last loaded ad so a
 * rebind of the same ad stops early.
 */
package com.solrovia.discover.creator;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.discover.R;
import com.solrovia.discover.model.AdBean;
import com.solrovia.discover.model.AdBean2;
import com.solrovia.discover.model.ArticleItem;
import com.solrovia.discover.model.BaseModel;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.util.ClickGuard;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.monetize.ad.AdEventReporter;
import com.solrovia.monetize.ad.AdListener;
import com.solrovia.monetize.display.AdHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Row creator for ad cards; the layout id goes to NewsCardCreator and the two overrides below fill
 * it.
 */
public class AdItemCreator extends NewsCardCreator {
	public AdItemCreator() {
		super(R.layout.ad_item_layout);
	}

	@Override
	protected ViewHolder createViewHolder(Context context, View convertView) {
		// Looks up each view once so bindViewHolder can reuse them without further findViewById
		// calls.
		AdViewHolder holder = new AdViewHolder();
		holder.adLayout = (RelativeLayout) convertView
				.findViewById(R.id.ad_layout);
		holder.divideView = (TextView) convertView
				.findViewById(R.id.tv_ad_divide);
		holder.loadingBgView = (ImageView) convertView
				.findViewById(R.id.ad_loading_bg);
		holder.refreshLayout = (RelativeLayout) convertView
				.findViewById(R.id.last_refresh);
		return holder;
	}

	@Override
	protected void bindViewHolder(ViewHolder viewHolder, Object data,
			ImageLoader imageLoader, final Context context) {
		// A holder that did not come from this creator is left untouched.
		if (!(viewHolder instanceof AdViewHolder)) {
			return;
		}

		final AdViewHolder holder = (AdViewHolder) viewHolder;

		if (!(data instanceof NewsCard)) {
			return;
		}
		final NewsCard newsCard = (NewsCard) data;
		// A card with a null or empty ads list binds nothing, so even the refresh strip keeps the
		// visibility set by an earlier bind.
		if (newsCard.ads == null || newsCard.ads.size() <= 0) {
			return;
		}
		// The visible flag shows a strip whose tap fires HEADER_REFRESH_CLICK on the EventBus;
		// otherwise the strip is removed from layout with GONE.
		if (newsCard.visible) {
			holder.refreshLayout.setVisibility(View.VISIBLE);
			holder.refreshLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EventBus.fireEvent(EventType.HEADER_REFRESH_CLICK);
				}
			});
		} else {
			holder.refreshLayout.setVisibility(View.GONE);
		}
		// Every model is handled in list order, so for types 1 and 3 the last one handled decides
		// what stays in adLayout.
		for (BaseModel adBean : newsCard.ads) {
			switch (adBean.itemType) {
				// 广告
				case 1:
					if (adBean instanceof AdBean2) {

						final AdBean2 ad = (AdBean2) adBean;
						// 同一个广告已经展示时不重复加载
						if (holder.adLayout.getChildCount() > 0) {
							if (ad.index > 0 && ad.index == holder.adId) {
								return;
							} else
								holder.adId = ad.index;
						} else
							holder.adId = ad.index;

						holder.adLayout.setTag(Integer.valueOf(ad.index));
						// Drops any child carrying AdHelper.AD_VIEW_ID, the id an earlier ad view
						// is looked up by, before a new ad is requested.
						View adView = holder.adLayout
								.findViewById(AdHelper.AD_VIEW_ID);
						if (adView != null) {
							holder.adLayout.removeView(adView);
						}

						// The placeholder is 100dp tall for TYPE_AD_SMALL and 220dp for every
						// other showType, with 15dp side margins and 10dp top and bottom margins.
						RelativeLayout.LayoutParams relativeParams = null;
						if (newsCard.showType == ClickGuard.TYPE_AD_SMALL) {
							relativeParams = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.MATCH_PARENT,
									DensityUtil2.dp2px(100.0F));
						} else {
							relativeParams = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.MATCH_PARENT,
									DensityUtil2.dp2px(220.0F));
						}
						relativeParams.rightMargin = DensityUtil2.dp2px(15.0F);
						relativeParams.leftMargin = DensityUtil2.dp2px(15.0F);
						relativeParams.topMargin = DensityUtil2.dp2px(10.0F);
						relativeParams.bottomMargin = DensityUtil2.dp2px(10.0F);
						holder.loadingBgView.setLayoutParams(relativeParams);
						holder.loadingBgView.setVisibility(View.VISIBLE);
						// In night mode the placeholder is tinted; clearing the filter otherwise
						// stops a tint from an earlier bind of this holder from staying.
						if(ThemeUtils.isNightMode()){
							holder.loadingBgView.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
						} else {
							holder.loadingBgView.clearColorFilter();
						}
						// Loads the ad into holder.adLayout, passing source, show type, account,
						// place id, ad id, index and show place, and reports back through the
						// listener below.
						AdHelper.showAd(context, ad.adSource, newsCard.showType,
								ad.adAccount, newsCard.placeId, ad.adId,
								ad.index, ad.showPlace, holder.adLayout,
								new AdListener() {
									@Override
									public void onAdLoaded(int kpid) {
										// A loaded ad shows the divider and hides the grey loading
										// placeholder.
										holder.divideView.setVisibility(View.VISIBLE);
										holder.loadingBgView.setVisibility(View.GONE);
										// readFlag makes the impression report one-shot: the first
										// load sets it, so later loads of the same card object
										// report nothing. The first entry of ads must be an
										// AdBean2 for a report to go out.
										if (newsCard.readFlag
												|| newsCard.ads == null
												|| newsCard.ads.isEmpty()) {
											return;
										} else {
											newsCard.readFlag = true;
											BaseModel baseModel = newsCard.ads
													.get(0);
											if (baseModel instanceof AdBean2) {
												int adSource = ((AdBean2) baseModel).adSource;
												// adShowType stays null when showType is neither
												// TYPE_AD_SMALL nor TYPE_AD_BIG.
												String adShowType = null;
												if (newsCard.showType == ClickGuard.TYPE_AD_SMALL) {
													adShowType = context
															.getResources()
															.getString(
																	R.string.ad_showtype_list_small);
												} else if (newsCard.showType == ClickGuard.TYPE_AD_BIG) {
													adShowType = context
															.getResources()
															.getString(
																	R.string.ad_showtype_list_big);
												}
												String uid = null;
												if (CurrentAccount.getAccount() != null) {
													uid = CurrentAccount
															.getAccount().account;
												}
												// Event code 2 marks a load; the click path sends 1
												// with the same show type, position and account id,
												// or null when no one is signed in.
												AdEventReporter.adEvent(
														context, adShowType,
														kpid, 2,
														newsCard.position, uid);
											}
										}
									}

									@Override
									public void onAdFailed(int kpid, int adSource) {

									}

									@Override
									public void onAdClicked(int kpid) {
										// Clicks are logged only for cards with extraInfo.
										// Example: extraInfo "feed" and index 3 send "feed_3"
										// under key 100228.
										if (newsCard != null && !TextUtils.isEmpty(newsCard.extraInfo)) {
											Map<String, String> value = new HashMap<String, String>();
											value.put("100228", newsCard.extraInfo + "_" + newsCard.index);
											Analytics.onEvent(context, "100228", value);

											BaseModel baseModel = newsCard.ads.get(0);
											if (baseModel instanceof AdBean2) {
												int adSource = ((AdBean2) baseModel).adSource;
												String adShowType = null;
												if (newsCard.showType == ClickGuard.TYPE_AD_SMALL) {
													adShowType = context .getResources() .getString( R.string.ad_showtype_list_small);
												} else if (newsCard.showType == ClickGuard.TYPE_AD_BIG) {
													adShowType = context .getResources() .getString( R.string.ad_showtype_list_big);
												}
												String uid = null;
												if (CurrentAccount.getAccount() != null) {
													uid = CurrentAccount .getAccount().account;
												}
												AdEventReporter.adEvent(context, adShowType, kpid, 1, newsCard.position, uid);
											}
										}
									}

									@Override
									public void onAdClosed(int kpid) {

									}

								});
					}
					break;
				case 2:
					if (adBean instanceof AdBean) {
						final AdBean ad2 = (AdBean) adBean;
					}
					break;
				case 3:
					// Type 3 renders an article: the factory picks a creator from the article's
					// showType, the creator builds its view with a freshly inflated
					// news_detail_header, and that view becomes adLayout's only child.
					if (adBean instanceof ArticleItem) {
						ArticleItem item = (ArticleItem) adBean;
						ItemCreatorFactory factory = new ItemCreatorFactory();

						CardCreator creator = factory.create(
								item.article.showType, true);
						View headerView = LayoutInflater.from(context)
								.inflate(R.layout.news_detail_header, null);
						View view = creator.getView(context, ImageLoader.getInstance(),
								item.article, headerView, null);
						holder.adLayout.removeAllViews();
						holder.adLayout.addView(view);
					}
					break;
				default:
					break;
			}
		}
	}
	/**
	 * Views cached for one ad row plus the index of the ad last loaded into it.
	 */
	public static class AdViewHolder implements ViewHolder {

		public RelativeLayout adLayout;
		public TextView divideView;
		public RelativeLayout refreshLayout;
		public ImageView loadingBgView;
		/**
		 * Index of the ad last put in adLayout; compared with the next ad's index to skip
		 * reloading.
		 */
		public int adId;
	}
}
