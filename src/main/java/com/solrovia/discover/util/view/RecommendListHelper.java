/*
 * Fetches a list of recommended news for a detail page and renders each item as a tappable row
 * under a given container. show keeps the container and current news, inflates the list layout
 * and, when the news has a recommendUrl, starts the request. The success callback parses the
 * "list" array into NewsCard objects in items and calls renderItems. renderItems builds one row
 * per card, applies the read state stored in preferences under the card title, and attaches the
 * list to the container, which stays untouched when the request fails or returns nothing. Tapping
 * a row records it as read and opens either the video detail screen or a web view.
 */
package com.solrovia.discover.util.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.AdjustableImageView;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.VideoDetailActivity;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.RichContentBean;
import com.solrovia.discover.request.GetPlaceRequest;
import com.solrovia.discover.util.AppUtil;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.mobo.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯页面推荐列表 逻辑封装
 */
public class RecommendListHelper {

    private Context context;
    private RelativeLayout container;
    private NewsCard currentNews;

    private LinearLayout listLayout;
    /**
     * Refilled on every successful response; renderItems draws its rows from it.
     */
    private List<NewsCard> items = new ArrayList<NewsCard>();
    /**
     * Inflated anew on each show call and added to the container only after items arrive.
     */
    private View recommendView;

    private RecommendListHelper(Context ctx) {
        context = ctx;
    }

    /**
     * Each call returns a new helper that keeps the given context; nothing is held statically.
     */
    public static RecommendListHelper getInstance(Context context) {
        return new RecommendListHelper(context);
    }

    public void show(RelativeLayout container, NewsCard news) {

        // A dead context, a null container or null news ends the call before any field changes.
        if (!AppInfoUtils.isContextAlive(context) || container == null || news == null) {
            return;
        }
        currentNews = news;
        this.container = container;
        recommendView = View.inflate(context, R.layout.video_detail_recomment_list, null);
        listLayout = (LinearLayout) recommendView.findViewById(R.id.ll_recommend);

        //注：没有设置推荐URL，不获取数据
        if (currentNews.recommendUrl != null){
            requestRecommendation();
        }
    }
    private void requestRecommendation() {
        // The callback casts the requestor to GetPlaceRequest to read the parsed JSON, so the data
        // manager must hand that request type back here.
        DiscoverDataManager.requestRecommendation(context, currentNews.recommendUrl, currentNews, new Requestor.RequestCallback() {
            @Override
            public void onSuccess(Requestor requestor, String result) {
                try {
                    // Clearing first drops cards from an earlier response. If parsing then throws,
                    // the list stays partly filled and nothing is rendered.
                    items.clear();
                    JSONObject json = ((GetPlaceRequest) requestor).getResponse();
                    JSONArray array = json.optJSONArray("list");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            NewsCard recommend = new NewsCard();
                            recommend.fromJson(array.getJSONObject(i));
                            // placeid and index are read from the top-level object and copied onto
                            // every card; a missing key throws JSONException, which ends the loop
                            // and skips rendering.
                            recommend.placeId = json.getInt("placeid");
                            recommend.index = json.getInt("index");
                            // The dark-mode flag is taken at parse time, and renderItems compares
                            // it with the theme at render time.
                            recommend.darkMode = AppUtil.isDarkMode();
                            if (recommend != null) items.add(recommend);
                        }
                    }
                    renderItems();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Requestor requestor, int errNum, String errMsg) {

            }
        });
    }

    private void renderItems() {
        // An empty list renders nothing and leaves the container as it was; otherwise old rows are
        // removed and the container is shown.
        if (items.size() > 0) {
            listLayout.removeAllViews();
            container.setVisibility(View.VISIBLE);
            for (final NewsCard card : items) {
                View v = View.inflate(context, R.layout.video_detail_recomment_item, null);

                final TextView titleView = (TextView) v.findViewById(R.id.tv_news_title);
                ImageView imageView = (AdjustableImageView) v.findViewById(R.id.large_image_news_img);
                final TextView sourceView = (TextView) v.findViewById(R.id.tv_source);
                final TextView countView = (TextView) v.findViewById(R.id.tv_play_count);
                ImageView imageViewVideo = (ImageView) v.findViewById(R.id.image_news_img_tip);
                RelativeLayout rlySingleItem = (RelativeLayout) v.findViewById(R.id.rly_single_item);
                rlySingleItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.onEvent(context, "100200");
                        StatAnalytics.onEvent(context, 100200, "100200", 0, 100200, "100200", card.id, AppConstants.EVENT_SOURCE, null);
                        //标记为已读
                        PreferenceUtils.putBoolean(context, card.title, true);

                        // The read flag is stored under the card title, so cards sharing a title
                        // share their read state; the row is grayed at once, without waiting for a
                        // re-render.
                        markRead(titleView, countView, sourceView);

                        // detailUrlType 2 opens VideoDetailActivity with the whole card serialized
                        // under "extra_newsbean". Any other type opens the web view only when
                        // detailUrl is non-empty; otherwise the tap just marks the row read.
                        // setPackage keeps both intents inside this app's package.
                        if (card.detailUrlType == 2) {
                            Intent intent = new Intent(context, VideoDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("extra_newsbean", card);
                            intent.putExtras(bundle);
                            intent.setPackage(AppContext.context.getPackageName());
                            context.startActivity(intent);
                        } else if (!StringUtils.isEmpty(card.detailUrl)) {
                            Intent webViewIntent =
                                    new Intent(context,
                                            SimpleWebViewActivity.class);
                            webViewIntent.putExtra("URL", card.detailUrl);
                            webViewIntent.putExtra("TITLE", card.extraInfo);
                            webViewIntent.setPackage(AppContext.context.getPackageName());

                            context.startActivity(webViewIntent);
                        }
                    }

                });

                // A card parsed in dark mode shows the default image while the app is still dark,
                // and loads the first image URL otherwise. A card parsed in light mode loads the
                // first image URL, or the default image when there are none. An empty first URL
                // leaves the image view unset.
                if (card.darkMode) {
                    if (AppUtil.isDarkMode()) {
                        imageView.setImageResource(R.drawable.news_default);
                    } else if (card.imgs != null && card.imgs.length > 0) {
                        String url = card.imgs[0];
                        if (!TextUtils.isEmpty(url)) {
                            ImageLoader.getInstance().displayImage(url, imageView);
                        }
                    }
                } else {
                    if (card.imgs != null && card.imgs.length > 0) {
                        String url = card.imgs[0];
                        if (!TextUtils.isEmpty(url)) {
                            ImageLoader.getInstance().displayImage(url, imageView);
                        }
                    } else {
                        imageView.setImageResource(R.drawable.news_default);
                    }
                }

                // A null title is shown as empty, and a space is appended either way.
                titleView.setText(StringUtils.nullToEmpty(card.title) + " ");

                RichContentBean showTag = card.showTag;
                // texts[0] fills the source label and texts[1] the count label, each hidden when
                // empty; further entries are ignored. Without showTag, both labels keep their
                // layout defaults.
                if (showTag != null && showTag.texts != null) {
                    String[] texts = showTag.texts;
                    for (int j = 0; j < texts.length; j++) {
                        switch (j) {
                            case 0:
                                if (StringUtils.isEmpty(texts[j])) {
                                    sourceView.setVisibility(View.GONE);
                                } else {
                                    sourceView.setVisibility(View.VISIBLE);
                                    sourceView.setText(texts[j]);
                                }
                                break;
                            case 1:
                                if (StringUtils.isEmpty(texts[j])) {
                                    countView.setVisibility(View.GONE);
                                } else {
                                    countView.setVisibility(View.VISIBLE);
                                    countView.setText(texts[j]);
                                }
                                break;
                        }
                    }
                }

                if (listLayout != null)
                    listLayout.addView(v);

                //如果标题已读过,置灰处理
                if (PreferenceUtils.getBoolean(context, card.title)) {
                    markRead(titleView, countView, sourceView);
                }
                // In night mode both the news image and the video marker get a color filter.
                if (ThemeUtils.isNightMode()) {
                    imageView.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
                    imageViewVideo.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
                }
            }

            // Removing before adding keeps recommendView from being attached twice when
            // renderItems runs again, since a view that already has a parent cannot be added
            // again.
            if (container != null) {
                container.removeView(recommendView);
                container.addView(recommendView);
            }
        }
    }

    /**
     * Grays the title, count and source by switching all three to the read color. It does not
     * store the read flag, which the click handler writes separately.
     */
    public void markRead(TextView titleView, TextView countView, TextView sourceView) {
        titleView.setTextColor(context.getResources().getColor(R.color.discover_news_read));
        countView.setTextColor(context.getResources().getColor(R.color.discover_news_read));
        sourceView.setTextColor(context.getResources().getColor(R.color.discover_news_read));
    }
}
