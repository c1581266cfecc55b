/*
 * Loads, orders and shows the news cards of one place (placeId) in a ListView, and turns taps on
 * them into a browser, web view, action, spoken reading or detail screen. refresh() or the initial
 * state picks a mode in refreshType, and loadData sends it with callbackId to DiscoverDataManager.
 * The success callback updates the banner, time labels, top-card order, the list cache and the TTS
 * list, then moves refreshType to LOAD_MODE_MORE so later loads append. getView draws each card
 * through CardCreator objects cached by show type or card id. Event bus messages for theme, font
 * size, city and reading mode edit the data and rebuild rows.
 */
package com.solrovia.discover.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.account.ui.BottomTabNavigator;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.discover.DiscoverTab;
import com.solrovia.account.discover.DiscoverTabDb;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ContextHelper;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.base.BaseListAdapter;
import com.solrovia.commonlib.base.ListCallbacks;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConfig;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.NewsDetailPlusActivity;
import com.solrovia.discover.activity.NewsTopicActivity;
import com.solrovia.discover.activity.PhotosActivity;
import com.solrovia.discover.activity.SwitchCityActivity;
import com.solrovia.discover.activity.VideoDetailActivity;
import com.solrovia.discover.baidutts.ListCallback;
import com.solrovia.discover.baidutts.TtsReadingManager;
import com.solrovia.discover.creator.CardCreator;
import com.solrovia.discover.creator.ItemCreatorFactory;
import com.solrovia.discover.creator.NewsCardCreator;
import com.solrovia.discover.creator.VideoCardCreator;
import com.solrovia.discover.model.ArticleItem;
import com.solrovia.discover.model.BannerGroup;
import com.solrovia.discover.model.BannerItem;
import com.solrovia.discover.model.BaseModel;
import com.solrovia.discover.model.CardDetail;
import com.solrovia.discover.model.PlaceDetail;
import com.solrovia.discover.model.ShowTag;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.fragment.NewsFragment;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.api.DataCallback;
import com.solrovia.discover.request.CardListRequest;
import com.solrovia.discover.util.CityUtils;
import com.solrovia.discover.util.JumpUtil;
import com.solrovia.discover.util.KeyedItemList;
import com.solrovia.discover.util.ListCacheManager;
import com.solrovia.discover.util.flipperview.AdViewFlipperView;
import com.solrovia.discover.web.protocol.action.NdActionDispatcher;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.video.VideoPlayController;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverListAdapter extends BaseListAdapter<NewsCard, Object>
		implements EventListener, ListCallbacks.DataItemClickListener, DataCallback {

	/**
	 * -1 marks a list with no place; loadData then requests nothing, and the analytics and
	 * place-specific steps are skipped.
	 */
	private int placeId = -1;
	private com.solrovia.cardsmodule.presenter.CardViewFactory cardsHelper;
	private PlaceDetail dataBean;
	/**
	 * -1 for the first load, LOAD_MODE_REFRESH for a pull refresh and LOAD_MODE_MORE for paging.
	 * It is sent to the server, picks the time-label rule and banner handling, and becomes
	 * LOAD_MODE_MORE after each load that returns cards.
	 */
	private int refreshType = -1;
	/**
	 * Paging cursor taken from the last response and sent with the next request; null when the
	 * response carried none.
	 */
	private String callbackId = null;
	/**
	 * One creator per showType, shared by every row of that type.
	 */
	private SparseArray<CardCreator> viewCache;
	/**
	 * One creator per card id, used only for showType 13, 14 and 15.
	 */
	private SparseArray<CardCreator> viewCacheById;
	private ItemCreatorFactory creatorFactory;
	/**
	 * Set by refresh(). On the next successful load every card already in dataList gets visible
	 * false and the last new card gets visible true; then it is cleared.
	 */
	private boolean needReset = false;
	public static final String TAB_NAME = "TAB_NAME";
	private Context context;
	private ListView listView;
	private Fragment fragment;
	// --banner start
	private List<BannerItem> bannerItems;
	private LinearLayout bannerContainer;
	private AdViewFlipperView bannerFlipper;
	private View bannerView = null;
	/**
	 * Only ever set to true, by a refresh whose banner reports isTop 0.
	 */
	private Boolean bannerRemoved = false;
	/**
	 * isTop of the last banner read from the server or from the saved banner JSON.
	 */
	private int bannerIsTop = 0;
	/**
	 * Updated by onScroll and restored by resetListAdapter after the adapter is reattached.
	 */
	private int firstVisiblePosition = 0;
	/**
	 * When false, the next refresh or first-load save to ListCacheManager is skipped; the flag is
	 * then set back to true, so only one save is dropped.
	 */
	private boolean useCache = true;
	private ContextHelper cacheHelper;
	private static final int LOAD_MODE_INIT = 0;
	private static final int LOAD_MODE_RESTORE = 1;
	private static final int LOAD_MODE_CACHE = 2;
	private static final int LOAD_MODE_REFRESH = 1;
	private static final int LOAD_MODE_MORE = 2;
	/**
	 * Mode values for handleBannerUpdate: 0 removes the banner. Callers pass LOAD_MODE_REFRESH (1)
	 * to create or update it, and LOAD_MODE_MORE (2) to rebuild it.
	 */
	private static final int BANNER_MODE_CLEAR = 0;
	private static final int BANNER_MODE_UPDATE = 1;
	private static final int BANNER_MODE_RESET = 2;
	private ListCallback<NewsCard> ttsHelper;
	/**
	 * True once the queued headerViews have been added to the ListView.
	 */
	private boolean headersAdded = false;
	private List<View> headerViews;
	private static final int TIME_MODE_NOW = 1;
	private static final int TIME_MODE_ELAPSED = 2;
	private static final int TIME_MODE_NONE = -1;
	private static final int MAX_CACHE_SIZE = 3;
	public static final String SHOW_TITLE = "ISSHOWTITLE";
	private VideoPlayController videoHelper;
	/**
	 * The banner's LinearLayout is added as a list header only once; later banners go into the
	 * same container.
	 */
	private boolean bannerHeaderAdded = false;
	/**
	 * The base's load state (STATE_*), as last told to onRefreshState; 3 while a refresh loads, so
	 * filterTopItems leads the fresh page, which goes on top of the list, with its top cards.
	 */
	private int mLoadState;
	/**
	 * Fired from onScroll when mPendingScrollTop is set and the first visible row is 0. The flag
	 * is cleared first, so each request fires once.
	 */
	private ScrollTopListener mScrollTopListener;
	private boolean mPendingScrollTop;

	/**
	 * Told once the list is back at its first row after a scroll to the top was asked for.
	 */
	public interface ScrollTopListener {
		void onScrollTop();
	}

	/**
	 * A STATE_LOADING seen while refreshType is -1 or LOAD_MODE_MORE stays STATE_LOADING.
	 * filterTopItems then moves top cards straight into dataList's head.
	 */
	@Override
	protected void onRefreshState(int state) {
		super.onRefreshState(state);
		mLoadState = state == STATE_LOADING && refreshType == LOAD_MODE_REFRESH ? 3 : state;
	}

	/**
	 * Cards are keyed for the base adapter by their numeric id.
	 */
	@Override
	protected Object rowKey(NewsCard card) {
		return card.id;
	}

	/**
	 * Only the base adapter is set up. The caches, place, list and helpers keep their default
	 * values.
	 */
	public DiscoverListAdapter(Context ctx) {
		super(ctx);
	}

	/**
	 * Builds the rendering state, but registers no events or click listener and creates neither
	 * bannerItems nor cacheHelper.
	 */
	public DiscoverListAdapter(Context ctx, ListView list, String urlStr,
			int placeId) {
		super(ctx, list, urlStr);
		cardsHelper = new com.solrovia.cardsmodule.presenter.CardViewFactory(
				ctx);
		dataBean = new PlaceDetail();
		this.context = ctx;
		this.placeId = placeId;
		this.listView = list;
		viewCache = new SparseArray<CardCreator>();
		viewCacheById = new SparseArray<CardCreator>();
		creatorFactory = new ItemCreatorFactory();
	}

	/**
	 * ctx must be an Activity, since it is cast to one for the static currentActivity. The adapter
	 * registers for bus events and handles its own item clicks.
	 */
	public DiscoverListAdapter(Fragment fragment, Context ctx, ListView list,
			String urlStr, int placeId) {
		super(ctx, list, urlStr);
		this.context = ctx;
		currentActivity = (Activity) this.context;
		this.placeId = placeId;
		this.listView = list;
		cardsHelper = new com.solrovia.cardsmodule.presenter.CardViewFactory(
				ctx);
		dataBean = new PlaceDetail();
		this.fragment = fragment;
		viewCache = new SparseArray<CardCreator>();
		viewCacheById = new SparseArray<CardCreator>();
		creatorFactory = new ItemCreatorFactory();
		bannerItems = new ArrayList<BannerItem>();
		cacheHelper = new ContextHelper(context);
		addEvent();
		setDataItemClickListener(this);
	}

	/**
	 * Same setup as the fragment constructor, plus the TTS list helper and video controller, and a
	 * load threshold of 6 for the base adapter.
	 */
	public DiscoverListAdapter(Fragment fragment, Context ctx, ListView list,
			String urlStr, int placeId, ListCallback<NewsCard> ttsHelper,
			VideoPlayController videoHelper) {
		super(ctx, list, urlStr);
		this.context = ctx;
		currentActivity = (Activity) this.context;
		this.placeId = placeId;
		this.listView = list;
		cardsHelper = new com.solrovia.cardsmodule.presenter.CardViewFactory(
				ctx);
		dataBean = new PlaceDetail();
		this.fragment = fragment;
		viewCache = new SparseArray<CardCreator>();
		viewCacheById = new SparseArray<CardCreator>();
		creatorFactory = new ItemCreatorFactory();
		bannerItems = new ArrayList<BannerItem>();
		cacheHelper = new ContextHelper(context);
		addEvent();
		setDataItemClickListener(this);
		this.ttsHelper = ttsHelper;
		setLoadThreshold(6);
		this.videoHelper = videoHelper;

	}

	/**
	 * Only the events handled in onEvent plus HOME_REFRESH are registered; HOME_REFRESH reaches
	 * only super.onEvent.
	 */
	public void addEvent() {
		EventBus.register(EventType.NIGHT_MODE, this);
		EventBus.register(EventType.WORD_SIZE_CHANGE, this);
		EventBus.register(EventType.HOME_REFRESH, this);
		EventBus.register(EventType.SWITCH_CITY, this);
		EventBus.register(EventType.LOCATION_FAIL, this);
		EventBus.register(EventType.BAIDUTTS_READING_NEW_INFO, this);
		EventBus.register(EventType.BAIDUTTS_READING_MODE, this);
	}

	/**
	 * Static and shared by all instances, so the adapter built last decides its value.
	 */
	public static Activity currentActivity;

	@Override
	protected void onDataItemClick(View v, int position) {
		super.onDataItemClick(v, position);
		NewsCard item = getItem(position);
		Intent intent = new Intent();
		intent.putExtra("hanveClick", true);
		EventBus.fireEvent(EventType.HAVE_CLICK, intent);
		if (item.ads == null || item.ads.size() <= 0
				|| (item.type == 9 && item.ads.get(0) instanceof ArticleItem)) {
			if (item.type == 9
					&& item.ads != null
					&& item.ads.size() > 0) {
				BaseModel baseItem = item.ads.get(0);
				if (baseItem.itemType == 3
						&& (baseItem instanceof ArticleItem)) {
					// The tapped card is replaced by the article it wraps. With a nonzero id the
					// tap only records the read, greys the row text and returns. An article with
					// id 0 falls through and is routed like a normal card.
					ArticleItem articleItem = (ArticleItem) baseItem;
					item = articleItem.article;
					if (0 != item.id) {
						syncReadRecord(articleItem);
						PreferenceUtils.putBoolean(context, String.valueOf(item.id), true);
						PreferenceUtils.putBoolean(context, (item.id + "").trim(), true);
						TextView titleView = (TextView) v.findViewById(R.id.news_title);
						TextView timeView = (TextView) v
								.findViewById(R.id.news_time);
						TextView sourceView = (TextView) v
								.findViewById(R.id.news_source);
						TextView commentView = (TextView) v
								.findViewById(R.id.news_comment);
						if (titleView != null)
							titleView.setTextColor(context.getResources().getColor(
									R.color.discover_news_read));
						if (timeView != null)
							timeView.setTextColor(context.getResources().getColor(
									R.color.discover_news_read));
						if (sourceView != null)
							sourceView.setTextColor(context.getResources().getColor(
									R.color.discover_news_read));
						if (commentView != null)
							commentView.setTextColor(context.getResources().getColor(
									R.color.discover_news_read));
						return;
					}
				}
			}
			// detailUrlType 1 opens detailUrl by openUrlType: 0 opens an external browser, 13 goes
			// to the action dispatcher, and any other value opens the in-app web view. An empty
			// url opens nothing, but the card is still marked read below.
			if (item.detailUrlType == 1) {
				if (!StringUtils.isEmpty(item.detailUrl)) {
					if (item.openUrlType == 0) {
						JumpUtil.openExplorer(item.detailUrl);
					} else if (item.openUrlType == 13) {
						NdActionDispatcher.openAction(context, item.detailUrl);
					} else
						openWebPage(item);
				}
			} else if (item.detailUrlType == 2) {
				// In reading mode a tap starts speech instead of opening a screen. Type 8 cards
				// stop the reader and fire START_READ_TOPIC_ITEM with a not-supported title. Other
				// cards hand the whole dataList to the reader and read from position.
				if (TtsReadingManager.readMode) {
					if (item.type == 8) {
						TtsReadingManager.getInstance().stopReading();

						Intent i = new Intent();
						i.putExtra("title",
								context.getString(R.string.tts_tip_topic_not_support));
						EventBus.fireEvent(EventType.START_READ_TOPIC_ITEM, i);
					} else {
						TtsReadingManager.getInstance().assignNewsList(dataList);
						TtsReadingManager.getInstance().readItemAt(position);
					}
				} else {
					try {
						Intent it = null;
						// The target screen depends on type: 6 opens photos, 8 a topic, 3 a video,
						// and any other type the news detail screen.
						if (item.type == 6) {
							it = new Intent(context, PhotosActivity.class);
						} else if (item.type == 8) {
							it = new Intent(context, NewsTopicActivity.class);
						} else if (item.type == 3) {
							it = new Intent(context,
									VideoDetailActivity.class);
						} else {
							it = new Intent(context, NewsDetailPlusActivity.class);
						}

						Bundle bundle = new Bundle();
						bundle.putSerializable("extra_newsbean",
								item);
						it.putExtras(bundle);
						// Limits the explicit intent to this app's own package.
						it.setPackage(AppContext.context.getPackageName());
						if (placeId != -1 && item.id != 0) {
							Analytics.logEvent(context, "100100", 0,
									dataBean.name);
							StatAnalytics.onEvent(context,
									100100,
									"100100", 0,
									100100,
									"100100", item.id,
									AppConstants.channel, null);
						}
						context.startActivity(it);
					} catch (Exception e) {

					}
				}

			} else {
				// Any detailUrlType other than 1 or 2 only shows a loading-failure toast, and the
				// card is still marked read.
				ToastUtils
						.show(context, R.string.user_loading_failure);
			}
			// "".trim() binds to the empty literal, so the key is just the id as text, the same
			// key used in the article branch.
			PreferenceUtils.putBoolean(context, item.id + "".trim(), true);
			TextView titleView = (TextView) v.findViewById(R.id.news_title);
			TextView timeView = (TextView) v.findViewById(R.id.news_time);
			TextView sourceView = (TextView) v.findViewById(R.id.news_source);
			TextView commentView = (TextView) v.findViewById(R.id.news_comment);
			if (titleView != null)
				titleView.setTextColor(context.getResources().getColor(
						R.color.discover_news_read));
			if (timeView != null)
				timeView.setTextColor(context.getResources().getColor(
						R.color.discover_news_read));
			if (sourceView != null)
				sourceView.setTextColor(context.getResources().getColor(
						R.color.discover_news_read));
			if (commentView != null)
				commentView.setTextColor(context.getResources().getColor(
						R.color.discover_news_read));
			// A signed-in click is reported through requestBanner. Both callbacks are empty, so
			// the result is ignored.
			if (CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null) {
				DiscoverDataManager.requestBanner(context, CurrentAccount.getAccount().account,
						item.placeId, item.id, item.type, item.id,
						new Requestor.RequestCallback() {

							@Override
							public void onSuccess(Requestor requestor, String errorMsg) {
							}

							@Override
							public void onFailure(Requestor requestor, int errorCode,
									String errorMsg) {
							}
						});
			}
		}

	}

	private static final int DEFAULT_CODE = 0;

	@Override
	public void loadData(String urlStr) {
		// The base load runs first; the place request below is sent only when placeId is not -1.
		super.loadData(urlStr);
		if (placeId != -1) {

			// For place 1100 the request time is written to tipstime.txt; a write failure is only
			// logged.
			if (placeId == 1100) {
				try {
					cacheHelper.writeFile("tipstime.txt",
							String.valueOf(System.currentTimeMillis()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The literal "no_account" is sent when nobody is signed in.
			String account = "no_account";
			if (CurrentAccount.hasAccount()
					&& CurrentAccount.getAccount() != null)
				account = CurrentAccount.getAccount().account;
			// For place 1200 the request is mirrored into the static AppConfig.nowRequestParams,
			// which other code can read back.
			if (url != null && placeId == 1200) {
				AppConfig.nowRequestParams.put("url", url);
				AppConfig.nowRequestParams.put("placeid", placeId + "");
				AppConfig.nowRequestParams.put("myCallback", callbackId);
				AppConfig.nowRequestParams.put("getType", refreshType + "");
				AppConfig.nowRequestParams.put("account", account + "");
			}
			// Place 1213 also reloads the fragment's finance view, if it exists, alongside the
			// card request.
			if (placeId == 1213
					&& fragment instanceof NewsFragment) {
				NewsFragment currentFragment = (NewsFragment) fragment;
				if (null != currentFragment.financeItemView) {
					currentFragment.financeItemView.loadData();
				}
			}
			DiscoverDataManager.requestDiscoverData(context, url, placeId,
					callbackId, refreshType, account, new Requestor.RequestCallback() {

						@Override
						public void onSuccess(Requestor requestor, String errorMsg) {
							try {
								// Any exception in this callback, including a failed cast, ends in
								// onLoadFailed; applyHeaderViews still runs afterwards.
								CardListRequest req = (CardListRequest) requestor;
								dataBean = req.getCardList();

								// Example: with 20 cards shown and 10 returned, all 20 old cards
								// get visible false and only the tenth new card gets visible true.
								if (needReset) {
									if (dataList != null) {
										for (NewsCard card : dataList) {
											card.visible = false;
										}

									}
									if (dataBean.cards != null
											&& dataBean.cards.size() > 0) {
										dataBean.cards
												.get(dataBean.cards.size() - 1).visible = true;
									}

								}
								if (dataBean.banner != null) {
									bannerIsTop = dataBean.banner.isTop;
									// A refresh that reports isTop 0 removes the banner.
									// bannerRemoved then stops night mode from rebuilding it unless
									// bannerIsTop is 1.
									if (dataBean.banner.isTop == 0
											&& refreshType == LOAD_MODE_REFRESH) {
										removeBannerView();
										bannerRemoved = true;
									}
									// Banner items replace bannerItems only on the first load or
									// when isTop is 1. A load-more banner with isTop 0 leaves the
									// current banner as it is.
									if (dataBean.banner.items != null) {
										if (refreshType == -1
												|| dataBean.banner.isTop == 1) {
											bannerItems.clear();
											bannerItems
													.addAll(dataBean.banner.items);

											handleBannerUpdate(bannerItems,
													LOAD_MODE_REFRESH);
										}
									}
									// Saved per place so setData can rebuild the banner through
									// loadBannerCache before any network answer.
									if (!StringUtils.isEmpty(dataBean.bannerJson)) {
										PreferenceUtils.putString(context,
												"BANNER_SAVED_DATA"
														+ placeId,
												dataBean.bannerJson);
									}
								}
								if (dataBean.cards != null) {
									// A refresh clears this place's NOW_TAB_PLACE_STATUS and fires
									// HOME_REFRESH with ICON_FLAG 1. onScroll fires the opposite
									// pair, ICON_FLAG 2 and true.
									if (refreshType == LOAD_MODE_REFRESH) {
										Intent intent = new Intent();
										PreferenceUtils
												.putBoolean(context,
														"NOW_TAB_PLACE_STATUS"
																+ placeId, false);
										intent.putExtra("ICON_FLAG", 1);
										intent.putExtra("PLACEID", placeId);

										EventBus.fireEvent(
												EventType.HOME_REFRESH, intent);
									} else if (refreshType == -1) {
										PreferenceUtils
												.putBoolean(context,
														"NOW_TAB_PLACE_STATUS"
																+ placeId, false);
									}

									// A response without a cursor clears callbackId, and its cards
									// keep the time labels the server sent.
									if (StringUtils.isEmpty(dataBean.callback)) {
										callbackId = null;
										appendData(filterTopItems(dataBean.cards), true, 0, false);
									} else {
										// Labels must be recomputed before appendData: in refresh
										// mode the cards already in dataList are aged by the time
										// since the last stamp (a "5 minute" card becomes "15
										// minute" ten minutes later), and in load-more mode the
										// new cards copy the age of dataList's current last card.
										refreshTimeLabels(dataBean.cards,
												refreshType);
										callbackId = dataBean.callback;
										if (url != null
												&& placeId == 1200)
											AppConfig.nowRequestParams.put("myCallback",
													callbackId);

										// An empty page with a cursor returns early. refreshType,
										// needReset and the TTS list stay unchanged, but header
										// views are still applied.
										if (dataBean.cards.size() == 0) {
											showNoData();
											applyHeaderViews();
											return;
										} else {
											appendData(filterTopItems(dataBean.cards), false, 0,
													false);

											if (refreshType != LOAD_MODE_REFRESH
													&& refreshType != -1) {
												// Load-more saves to the cache only when a cache for
												// this place already holds fewer than maxCount
												// items. At most the first maxCount cards of dataList
												// are saved.
												if (refreshType == LOAD_MODE_MORE) {

													KeyedItemList items = ListCacheManager
															.getInstance().get(placeId);
													if (items != null
															&& items.getItemCount() >= 0
															&& items.getItemCount() < ListCacheManager.maxCount) {
														KeyedItemList moreList = null;
														// Only the first maxCount cards are copied into the
														// cache list; a shorter dataList is handed over as
														// it is.
														if (dataList.size() > ListCacheManager.maxCount) {

															moreList = new KeyedItemList(
																	placeId,
																	new ArrayList(
																			dataList.subList(
																					0,
																					ListCacheManager.maxCount)));
														} else
															moreList = new KeyedItemList(
																	placeId,
																	dataList);
														ListCacheManager
																.getInstance()
																.saveAppend(moreList, true);
													}
												}
											} else {

												KeyedItemList cacheList = null;
												// Refresh and first-load results overwrite this
												// place's cache with at most maxCount cards. After a
												// city switch useCache is false, so that one save is
												// skipped.
												if (dataList.size() >= ListCacheManager.maxCount) {
													cacheList = new KeyedItemList(
															placeId,
															new ArrayList(dataList
																	.subList(
																			0,
																			ListCacheManager.maxCount)));
												} else
													cacheList = new KeyedItemList(
															placeId, dataList);

												if (useCache) {
													ListCacheManager.getInstance().save(cacheList);
												}
												useCache = true;

											}

										}
									}
									// fragment must be a NewsFragment here; otherwise the cast
									// throws and the load is reported as failed.
									if (((NewsFragment) fragment)
											.isVisibleToUser()) {
										if (ttsHelper != null)
											ttsHelper.onLoaded(dataList);
										if ((refreshType == LOAD_MODE_REFRESH || refreshType == LOAD_MODE_MORE)
												&& TtsReadingManager.readMode) {
											List<NewsCard> ttsList = TtsReadingManager
													.getInstance().getReadList();

											// The reader's list is replaced only when it ends with
											// the same card id as dataList.
											if (ttsList != null
													&& dataList != null
													&& dataList.get(
															dataList.size() - 1).id == ttsList
															.get(ttsList
																	.size() - 1).id) {

												if (refreshType == LOAD_MODE_REFRESH)
													TtsReadingManager
															.getInstance()
															.updateReadList(dataList,
																	LOAD_MODE_REFRESH);
												else if (refreshType == LOAD_MODE_MORE)
													TtsReadingManager
															.getInstance()
															.updateReadList(dataList,
																	LOAD_MODE_MORE);
											}
										}
									}
									// From here on, plain loadData calls page forward until
									// refresh() sets refresh mode again.
									needReset = false;
									refreshType = LOAD_MODE_MORE;
								} else {

									// No card list in the response at all: null is appended and
									// refreshType is left unchanged.
									appendData(null, true, 0, false);
								}

							} catch (Exception e) {
								onLoadFailed();
								e.printStackTrace();
							}
							applyHeaderViews();
						}

						@Override
						public void onFailure(Requestor requestor, int errorCode,
								String errorMsg) {
							// refreshType and callbackId are not touched, so a retry repeats the
							// same kind of request.
							EventBus.fireEvent(EventType.DISCOVER_REFRESH_OVER);
							if (!StringUtils.isEmpty(errorMsg))
								ToastUtils.showText(context, errorMsg);
							onLoadFailed();
							applyHeaderViews();
						}
					});
		}
	}

	/**
	 * Adds the queued views once, on the first load result that finds any queued. Views must be
	 * queued through addHeaderView before then, because views queued later are not added by later
	 * calls.
	 */
	public void applyHeaderViews() {
		if (!headersAdded) {

			if (headerViews != null) {
				for (View view : headerViews) {
					listView.addHeaderView(view);
				}
				headersAdded = true;
			}
		}
	}

	/**
	 * Shows the base error footer and makes a tap on it open the city picker. The picker opens
	 * only if the cached city JSON has a non-empty "data" array; a missing array or bad JSON is
	 * caught and only logged.
	 */
	private void initSwitchCityListener() {
		View.OnClickListener errorClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					JSONObject jobj = new JSONObject(
							CityUtils.loadCityCache());
					if (jobj.getJSONArray("data") == null
							|| 0 == jobj.getJSONArray("data").length()) {
						return;
					}

					Intent intent = new Intent(context, SwitchCityActivity.class);
					context.startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		showError();
		loadingFooter.view.setOnClickListener(errorClickListener);
	}

	/**
	 * Applies only to showType 14 cards with horizontal details. Each detail keeps one trailing
	 * "time_tag" tag: an existing last tag of that kind is updated, otherwise one is appended.
	 * Example: tags [hot] become [hot, time_tag], and a second call only changes its text.
	 */
	private void updateTimeTag(NewsCard card, String time) {
		if (card.horizontalCard != null && card.horizontalCard.details.size() > 0
				&& card.showType == 14) {
			for (int k = 0; k < card.horizontalCard.details.size(); k++) {
				CardDetail detail = card.horizontalCard.details.get(k);
				if (detail.showTags == null) {
					detail.showTags = new ArrayList<ShowTag>();
				}
				if (detail.showTags.size() >= 1
						&& detail.showTags.get(detail.showTags.size() - 1).image
								.equals("time_tag")) {
					detail.showTags.get(detail.showTags.size() - 1).text = time;
				} else {
					ShowTag showTag = new ShowTag();
					showTag.image = "time_tag";
					showTag.text = time;
					detail.showTags.add(showTag);
				}
			}
		}
	}

	/**
	 * Each handled mode stamps the current time under this place's REFRESH_TIME_FLAG key.
	 * elapsedTime is the time since the previous stamp, or 0 when no stamp exists.
	 */
	private void refreshTimeLabels(List<NewsCard> cards, int type) {
		if (type == -1) {
			// First load: every new card is labelled with the just-now text.
			PreferenceUtils.putLong(context,
					"REFRESH_TIME_FLAG" + String.valueOf(placeId),
					System.currentTimeMillis());
			for (int i = 0; i < cards.size(); i++) {
				NewsCard card = cards.get(i);
				card.time = context.getString(R.string.just_moment);
				updateTimeTag(card, card.time);
			}

		} else if (type == LOAD_MODE_REFRESH) {

			long elapsedTime = PreferenceUtils.getLong(context,
					"REFRESH_TIME_FLAG" + String.valueOf(placeId), 0);
			if (elapsedTime != 0) {
				elapsedTime = System.currentTimeMillis() - elapsedTime;
			}
			for (int i = 0; i < cards.size(); i++) {
				NewsCard card = cards.get(i);
				card.time = context.getString(R.string.just_moment);
				updateTimeTag(card, card.time);
			}
			// An existing card whose age passes five hours ends up with an empty label through
			// formatTimeAgo.
			for (int i = 0; i < dataList.size(); i++) {
				NewsCard card = dataList.get(i);
				card.time = formatTimeAgo(parseTimeToMillis(card.time)
						+ elapsedTime);
				updateTimeTag(card, card.time);
			}
			PreferenceUtils.putLong(context,
					"REFRESH_TIME_FLAG" + String.valueOf(placeId),
					System.currentTimeMillis());
		} else if (type == LOAD_MODE_MORE) {
			long elapsedTime = PreferenceUtils.getLong(context,
					"REFRESH_TIME_FLAG" + String.valueOf(placeId), 0);
			if (elapsedTime != 0) {
				elapsedTime = System.currentTimeMillis() - elapsedTime;
			}
			// Load-more mode requires dataList to be non-empty.
			NewsCard lastCard = dataList.get(dataList.size() - 1);
			long lastTime = 0L;
			if (lastCard != null) {
				lastTime = parseTimeToMillis(lastCard.time);
			}
			for (int i = 0; i < cards.size(); i++) {
				NewsCard card = cards.get(i);
				card.time = formatTimeAgo(lastTime + elapsedTime);
				updateTimeTag(card, card.time);
			}
			PreferenceUtils.putLong(context,
					"REFRESH_TIME_FLAG" + String.valueOf(placeId),
					System.currentTimeMillis());

		} else if (type == 3) {
			// Mode 3 is used by setData for restored cards. They are labelled by the time since
			// the last stamp alone; a list restored 2 hours after it gives 2 with the hour suffix.
			long elapsedTime = PreferenceUtils.getLong(context,
					"REFRESH_TIME_FLAG" + String.valueOf(placeId), 0);
			if (elapsedTime != 0) {
				elapsedTime = System.currentTimeMillis() - elapsedTime;
			}
			for (int i = 0; i < cards.size(); i++) {
				NewsCard card = cards.get(i);
				card.time = formatTimeAgo(elapsedTime);
				updateTimeTag(card, card.time);
			}
			PreferenceUtils.putLong(context,
					"REFRESH_TIME_FLAG" + String.valueOf(placeId),
					System.currentTimeMillis());
		}

	}

	/**
	 * Joins every digit run in the label and scales it by the unit the label contains. "\\d*" also
	 * matches empty strings, hence the isEmpty check. Example: 15 with the minute suffix gives
	 * 900000 ms. The just-now text, an empty label or a label with no known unit gives 0.
	 */
	private long parseTimeToMillis(String timeText) {
		long result = 0L;
		if (!StringUtils.isEmpty(timeText)) {
			String pattern = "\\d*";
			Pattern p = Pattern.compile(pattern);
			Matcher m = p.matcher(timeText);
			StringBuffer sb = new StringBuffer();

			while (m.find()) {
				if (!StringUtils.isEmpty(m.group()))
					sb.append(m.group());
			}
			if (!timeText.contains(context.getString(R.string.just_moment))) {
				if (timeText.contains(context.getString(R.string.minute_pre))) {
					if (!StringUtils.isEmpty(sb.toString())) {
						result = Long.valueOf(sb.toString()) * 60 * 1000L;
					}
				} else if (timeText.contains(context.getString(R.string.hour_pre))) {
					if (!StringUtils.isEmpty(sb.toString())) {
						result = Long.valueOf(sb.toString()) * 60 * 60 * 1000L;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Minutes are truncated. Under 1 minute gives the just-now text, 1 to 59 minutes the minute
	 * label, 1 to 5 hours the hour label, and 6 hours or more an empty string. Example: 125
	 * minutes is hour 2, so the hour label reads 2.
	 */
	private String formatTimeAgo(long elapsedTime) {
		String timeText = "";
		int minute = (int) (elapsedTime / 60000);
		int hour = minute / 60;
		if (hour < 1) {
			if (minute >= 1)
				timeText = minute + context.getString(R.string.minute_pre);
			else
				timeText = context.getString(R.string.just_moment);
		} else if (hour <= 5 && hour >= 1) {
			timeText = hour + context.getString(R.string.hour_pre);
		} else {
			timeText = "";
		}
		return timeText;
	}

	// Moves items flagged as top to the head of the list
	public List<NewsCard> filterTopItems(List<NewsCard> cards) {
		List<NewsCard> result = cards;
		List<NewsCard> topCard = new ArrayList<NewsCard>();
		if (cards != null && cards.size() != 0) {
			// Runs only while loading. The passed list itself loses its top cards, so it must be
			// mutable. Collecting with add(0) reverses them, and inserting each one at index 0
			// reverses them back. Example: tops A, B are collected as [B, A] and end up as A, B.
			if (mLoadState == 3 || mLoadState == STATE_LOADING) {
				for (Iterator<NewsCard> iterator = result.iterator(); iterator
						.hasNext();) {
					NewsCard card = iterator.next();
					if (card.isTop == 1) {
						topCard.add(0, card);
						iterator.remove();
					}
				}
				if (topCard == null || topCard.size() < 1)
					return result;
				// During a refresh the page keeps its tops at its own head, and the old tops are
				// removed from dataList so they do not appear twice.
				if (mLoadState == 3) {
					for (NewsCard card : topCard) {
						result.add(0, card);
					}
					removeTopItems();
				} else if (mLoadState == STATE_LOADING) {
					removeTopItems();
					for (NewsCard card : topCard) {
						dataList.add(0, card);
					}
				}
				notifyDataSetChanged();
			}
		}
		return result;
	}

	/**
	 * Removes every card with isTop 1 from dataList in place.
	 */
	public void removeTopItems() {
		for (Iterator<NewsCard> iterator = dataList.iterator(); iterator
				.hasNext();) {
			NewsCard card = iterator.next();
			if (card.isTop == 1) {
				iterator.remove();
			}
		}
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	/**
	 * Rows are built in getView through the creators, so these base holder hooks return nothing.
	 */
	@Override
	protected void bindView(Object obj, NewsCard o, int position) {

	}

	@Override
	protected View getHolderView(Object holder) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardCreator itemCreator = null;

		NewsCard item = dataList.get(position);

		item.position = position + 1;

		int type = item.showType;

		// creators of these view types are cached per item id
		if (type == 13
				|| type == 15
				|| type == 14) {
			int id = item.id;

			if (viewCacheById.get(id) == null) {
				itemCreator = creatorFactory.create(item.showType, true);
				viewCacheById.put(id, itemCreator);
			} else {
				itemCreator = viewCacheById.get(id);
			}

		} else {
			if (viewCache.get(type) == null) {
				itemCreator = creatorFactory.create(item.showType, true);
				viewCache.put(type, itemCreator);
			} else {
				itemCreator = viewCache.get(type);
			}
		}
		if (itemCreator instanceof VideoCardCreator
				&& null != videoHelper) {

			((VideoCardCreator) itemCreator).setPlayController(videoHelper);
			((VideoCardCreator) itemCreator).setPosition(listView.hashCode());
		}
		itemCreator.setTag(R.id.creator_tag_position, position);
		View view = itemCreator.getView(context, ImageLoader.getInstance(), item, convertView,
				parent);

		if (itemCreator != null && itemCreator instanceof NewsCardCreator)
			((NewsCardCreator) itemCreator).setPresenter(this);

		return view;
	}

	/**
	 * showType is used directly as the view type, so it must stay between 0 and 24 to fit
	 * getViewTypeCount's 25.
	 */
	@Override
	public int getItemViewType(int position) {
		NewsCard item = getItem(position);
		return item != null ? item.showType : 0;
	}

	@Override
	public int getViewTypeCount() {
		return 25;
	}

	/**
	 * refreshType is set before super.refresh(), so a STATE_LOADING reported during it is stored
	 * as 3. The stale cards are cleared, and needReset is set for the next result.
	 */
	@Override
	public void refresh() {
		refreshType = LOAD_MODE_REFRESH;
		super.refresh();
		if (dataBean.cards != null)
			dataBean.cards.clear();
		if (placeId != -1 && AppConfig.refreshStatEnabled) {
			Analytics.logEvent(context, "100102", 1,
					dataBean.name);
			StatAnalytics.onEvent(context,
					100102,
					"100102", 0,
					100102,
					"100102", placeId,
					AppConstants.channel, null);
		}

		// A placed list fires SHOW_MSG_NUM on every refresh and clears the global showMsgNum flag.
		if (placeId != -1) {
			EventBus.fireEvent(EventType.SHOW_MSG_NUM);
			AppConfig.showMsgNum = false;
		}
		needReset = true;
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		if (fragment != null && fragment.getUserVisibleHint()
				&& placeId != -1) {
			Analytics.logEvent(context, "100103", 2,
					dataBean.name);
			StatAnalytics.onEvent(context,
					100103,
					"100103", 0,
					100103,
					"100103", placeId,
					AppConstants.channel, null);
		}
	}

	/**
	 * Opens detailUrl with the card title in the in-app web view.
	 */
	private void openWebPage(NewsCard newsItem) {
		if (placeId != -1 && newsItem.id != 0) {
		}
		JumpUtil.openWebView(context, newsItem.detailUrl, newsItem.title);
	}

	/**
	 * Shows a saved PlaceDetail without a network request. A saved cursor puts the adapter in
	 * load-more mode and labels the cards with mode 3, but callbackId is still cleared. An empty
	 * page returns before the banner and headers are restored. A visible fragment needs ttsHelper
	 * to be non-null.
	 */
	public void setData(PlaceDetail placeDetail) throws JSONException {
		dataBean = placeDetail;
		if (dataBean.cards != null) {
			if (StringUtils.isEmpty(dataBean.callback)) {
				callbackId = null;
				appendData(filterTopItems(dataBean.cards), true, 0, false);
			} else {
				refreshType = LOAD_MODE_MORE;
				refreshTimeLabels(dataBean.cards, 3);
				callbackId = null;
				if (dataBean.cards.size() == 0) {
					showNoData();
					return;
				} else
					appendData(filterTopItems(dataBean.cards), false, 0, false);
			}
			if (((NewsFragment) fragment).isVisibleToUser())
				ttsHelper.onLoaded(dataList);
		}
		loadBannerCache(PreferenceUtils
				.getString(context, "BANNER_SAVED_DATA" + placeId));

		applyHeaderViews();
		if (url != null && placeId == 1200) {
			AppConfig.nowRequestParams.put("url", url);
			AppConfig.nowRequestParams.put("placeid", placeId + "");
			AppConfig.nowRequestParams.put("myCallback", callbackId);
			AppConfig.nowRequestParams.put("getType", refreshType + "");
			// The account key is written only when an account object exists.
			if (CurrentAccount.getAccount() != null)
				AppConfig.nowRequestParams.put("account",
						CurrentAccount.getAccount().account);
		}

	}

	@Override
	public void onEvent(EventType eventType, Intent intent) {
		super.onEvent(eventType, intent);
		if (eventType == EventType.NIGHT_MODE) {

			if (bannerItems != null && bannerItems.size() > 0) {
				if (bannerIsTop == 1 || !bannerRemoved)
					handleBannerUpdate(bannerItems, LOAD_MODE_MORE);

			}
			if (bannerFlipper != null) {
				bannerFlipper.setCoverVisible(ThemeUtils.isNightMode());
			}

			resetListAdapter();
		} else if (eventType == EventType.WORD_SIZE_CHANGE) {
			if (intent != null) {
				// Changes the app-wide font scale on the shared resources, with 1.0 when no extra
				// is given, then redraws every row.
				float mFontScale = intent.getFloatExtra("fontScale", 1.0f);

				DisplayMetrics mDisplayMetrics = AppContext.context.getResources()
						.getDisplayMetrics();
				Configuration mConfiguration = AppContext.context.getResources()
						.getConfiguration();
				mConfiguration.fontScale = mFontScale;
				AppContext.context.getResources().updateConfiguration(mConfiguration,
						mDisplayMetrics);
				notifyDataSetChanged();
				resetListAdapter();
			}
		} else if (eventType == EventType.LOCATION_FAIL) {
			// Only place 8000 with neither a located nor a chosen city shows the city-picker
			// error.
			if (placeId == 8000
					&& StringUtils.isEmpty(AppConfig.locationCity)
					&& StringUtils.isEmpty(AppConfig.selectedCity)) {
				initSwitchCityListener();
			}
		} else if (eventType == EventType.SWITCH_CITY) {
			if (intent != null) {
				if (placeId == 8000) {
					String cityName = intent.getStringExtra("cityName");
					// The chosen city is stored even when it is empty.
					AppConfig.selectedCity = cityName;
					if (!StringUtils.isEmpty(cityName)) {

						List<DiscoverTab> tabs = DiscoverTabDb.loadTabsByFlag(AppContext.context,
								"1", false);
						for (int i = 0; i < tabs.size(); i++) {
							DiscoverTab tab = tabs.get(i);
							if (tab.tabName.equals("native")) {
								// Everything from the last '&' is replaced, so the city must be
								// the last parameter. Example: "…&a=1&city=X" becomes
								// "…&a=1&city=Y". The one-argument URLEncoder.encode uses the
								// platform's default charset.
								if (tab.url.contains("&city")) {
									tab.url = tab.url.substring(0,
											tab.url.lastIndexOf("&"));
									tab.url = tab.url + "&city="
											+ URLEncoder.encode(cityName);
								} else {
									tab.url = new StringBuffer(tab.url).append(
											"&city=" + URLEncoder.encode(cityName))
											.toString();
								}
								tab.alias = cityName;
								url = tab.url;
								refreshType = LOAD_MODE_REFRESH;
								callbackId = null;
	
								// refresh() runs first and useCache is cleared after it, so the
								// reload for the new city does not overwrite the cache.
								refresh();
								useCache = false;
								loadData(url);
								DiscoverTabDb
										.updateOrInsertTab(AppContext.context, tab);
								DiscoverTab.tabs = DiscoverTabDb
										.loadTabsByFlag(context, "1", false);
							}
						}

					}
				}
			}
		} else if (eventType == EventType.BAIDUTTS_READING_NEW_INFO) {
			if (intent != null) {
				// For this place, only the card with the matching id is marked hidden and all
				// others are unhidden; another place's news unhides every card.
				int id = intent.getIntExtra("newid", 0);
				int curPlaceId = intent.getIntExtra("placeid", 0);
				if (!dataList.isEmpty()) {
					if (placeId == curPlaceId) {
						for (NewsCard card : dataList) {
							if (card.id == id) {
								card.hidden = true;
							} else
								card.hidden = false;
						}
					} else {
						for (NewsCard card : dataList) {
							card.hidden = false;
						}
					}
				}

				notifyDataSetChanged();
			}
		} else if (eventType == EventType.BAIDUTTS_READING_MODE) {
			if (intent != null) {
				// The extra defaults to true; only a false value clears every hidden flag, and the
				// list is redrawn either way.
				boolean mode = intent.getBooleanExtra("ttsmode", true);

				if (!mode) {
					if (!dataList.isEmpty()) {

						for (NewsCard card : dataList) {

							card.hidden = false;
						}
					}

				}
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onCardDisliked(NewsCard data) {
		if (data != null) {
			for (int i = 0; i < dataList.size(); i++) {
				if (data.id == dataList.get(i).id) {

					if (data.visible) {
						if (i >= 1)
							dataList.get(i - 1).visible = true;
					}
					dataList.remove(i);
					if (videoHelper != null)
						videoHelper.stopAndReset();
					TtsReadingManager.getInstance().removeItem(data);
					notifyDataSetChanged();
				}

			}
			Analytics.logEventValue(AppContext.context,
					"100104", data.id, 2);
			StatAnalytics
					.onEvent(
							context,
							100104,
							"100104", 0,
							100104,
							"100104",
							data.id, AppConstants.channel, null);

		}
	}

	/**
	 * Only for an ArticleItem with item type 3 and a nonzero article id: the article id is passed
	 * to BottomTabNavigator.switchTab.
	 */
	private void syncReadRecord(BaseModel baseModel) {
		if (baseModel.itemType == 3
				&& (baseModel instanceof ArticleItem)) {
			ArticleItem articleItem = (ArticleItem) baseModel;
			if (0 != articleItem.article.id) {
				BottomTabNavigator.getInstance().switchTab(context,
						articleItem.article.id);
				return;
			}
		}
	}

	/**
	 * Mode 1 with items creates the flipper, or updates an existing one from
	 * dataBean.banner.items, so that path needs dataBean.banner to be set. Mode 2 with items
	 * removes and rebuilds the banner, and mode 0 removes it. Otherwise only notifyDataSetChanged
	 * runs.
	 */
	private void handleBannerUpdate(List<BannerItem> bannerItems, int refreshType) {
		if (refreshType == LOAD_MODE_REFRESH && bannerItems.size() > 0) {
			if (bannerFlipper == null) {
				showBanner(bannerItems);
			} else {
				// update banner
				bannerFlipper.updateData(dataBean.banner.items);
			}
		} else if (refreshType == LOAD_MODE_MORE && bannerItems.size() > 0) {
			removeBannerView();
			showBanner(bannerItems);
		} else if (refreshType == BANNER_MODE_CLEAR) {
			removeBannerView();
		}
		notifyDataSetChanged();
	}

	/**
	 * Rebuilds the banner from the JSON saved by loadData, then stores its items and isTop. Empty
	 * input does nothing, and bad JSON is only logged.
	 */
	private void loadBannerCache(String json) {
		try {
			if (!StringUtils.isEmpty(json)) {
				JSONObject jObject = new JSONObject(json);
				BannerGroup group = new BannerGroup();
				group.fromJson(jObject);
				handleBannerUpdate(group.items, LOAD_MODE_REFRESH);
				bannerItems.clear();
				bannerItems.addAll(group.items);
				bannerIsTop = group.isTop;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Each call builds a new flipper and view inside the shared header container. A failure is
	 * only logged.
	 */
	private void showBanner(List<BannerItem> bannerItems) {
		try {
			bannerFlipper = new AdViewFlipperView(context, bannerItems);
			bannerView = bannerFlipper.createView();
			if (!bannerHeaderAdded) {
				bannerContainer = new LinearLayout(context);
				bannerContainer.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
				listView.addHeaderView(bannerContainer);
				bannerHeaderAdded = true;
			}
			bannerContainer.addView(bannerView);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The container header stays in the list and is only emptied, so a later showBanner refills
	 * the same header.
	 */
	private void removeBannerView() {
		listView.removeHeaderView(bannerView);
		if (bannerFlipper != null) {
			bannerFlipper = null;
			bannerView = null;
			bannerContainer.removeAllViews();

		}
	}

	/**
	 * Once the first visible row index reaches the number of visible rows, about a screen down,
	 * every scroll callback fires HOME_REFRESH with ICON_FLAG 2 and stores true. Example: with 8
	 * rows visible, first row 8 triggers it.
	 */
	@Override
	public void onScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		firstVisiblePosition = firstVisibleItem;
		if (firstVisibleItem >= visibleItemCount && visibleItemCount > 0) {
			Intent intent = new Intent();
			intent.putExtra("ICON_FLAG", 2);
			intent.putExtra("PLACEID", placeId);

			EventBus.fireEvent(EventType.HOME_REFRESH, intent);
			PreferenceUtils.putBoolean(context,
					"NOW_TAB_PLACE_STATUS" + placeId, true);
		}
		if (null != mScrollTopListener && mPendingScrollTop && firstVisiblePosition == 0) {
			mPendingScrollTop = false;

			mScrollTopListener.onScrollTop();
		}
	}

	/**
	 * Removing and reattaching the adapter throws away the ListView's recycled rows, so every row
	 * is rebuilt by the creators; the scroll position is then restored.
	 */
	private void resetListAdapter() {
		listView.setAdapter(null);
		listView.setAdapter(this);
		listView.setSelection(firstVisiblePosition);
	}

	/**
	 * Returns dataList itself, so changes made by callers change the adapter's data.
	 */
	public List<NewsCard> getItems() {
		return dataList;
	}

	public void stopBanner() {
		if (bannerFlipper != null) {
			bannerFlipper.stopAutoScroll();
		}

	}

	public void startBanner() {
		if (bannerFlipper != null) {
			bannerFlipper.startAutoScroll();
		}
	}

	/**
	 * Queues a view for applyHeaderViews; nothing is added to the ListView here.
	 */
	public void addHeaderView(View view) {
		if (headerViews == null) {
			headerViews = new ArrayList<View>();
		}
		headerViews.add(view);
	}

}
