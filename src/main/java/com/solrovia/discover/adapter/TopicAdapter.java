/*
 * Shows a topic as one flat list of news cards grouped by module, with a description header, a row
 * of module shortcut labels and a pinned header naming the current module. init first registers
 * for night-mode and font-size events. It then builds the section table from module titles and
 * item counts, flattens every module's items into newsItems in the same order, and adds the two
 * header views. setListView must run before init, because the header step uses that list.
 * ArraySectionIndexer maps between flat positions and modules for getView, the pinned-header
 * methods, scrollToSection and onCardDisliked, so sectionCounts and newsItems must stay in step.
 */
package com.solrovia.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.NightModeUtil;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.ui.PinnedHeaderListView;
import com.solrovia.commonlib.ui.PullDownListView;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.NewsDetailPlusActivity;
import com.solrovia.discover.activity.VideoDetailActivity;
import com.solrovia.discover.api.DataCallback;
import com.solrovia.discover.creator.CardCreator;
import com.solrovia.discover.creator.DiscoverTitleItemCreator;
import com.solrovia.discover.creator.ItemCreatorFactory;
import com.solrovia.discover.creator.JokeLargeImageCreator;
import com.solrovia.discover.creator.NewsCardCreator;
import com.solrovia.discover.model.ArticleItem;
import com.solrovia.discover.model.BaseModel;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.model.Topic;
import com.solrovia.discover.model.TopicModule;
import com.solrovia.discover.util.ClickGuard;
import com.solrovia.discover.util.JumpUtil;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        SectionIndexer, EventListener, PinnedHeaderListView.PinnedHeaderAdapter, DataCallback {
    private final Context context;
    private final LayoutInflater inflater;
    private Topic topic;
    /**
     * One card creator per view type. Each is made on first use in getView and reused for every
     * later row of that type.
     */
    private SparseArray<CardCreator> creatorCache;
    private ItemCreatorFactory creatorFactory;

    /**
     * Built from sectionTitles and sectionCounts by buildSections. While it is null, the
     * SectionIndexer methods below return -1 or a single empty section.
     */
    private SectionIndexer sectionIndexer;
    private String[] sectionTitles;
    /**
     * Item count of each module. onCardDisliked lowers it and rebuilds sectionIndexer, so
     * positions keep matching newsItems.
     */
    private int[] sectionCounts;
    private int sectionCount = 0;
    private List<TextView> moduleLabels;
    /**
     * Every module's items concatenated in module order. Adapter positions index this list.
     */
    private List<NewsCard> newsItems = new ArrayList<NewsCard>();
    /**
     * listView is the pull-down list whose inner list carries the headers. pinnedListView is the
     * list passed to the constructor and is the one reset on night-mode changes.
     */
    private PullDownListView listView;
    private PinnedHeaderListView pinnedListView;
    private View newsHeaderView;
    private View moduleHeaderView;

    /**
     * The eight shortcut labels of the module header, filled again each time buildHeaders runs.
     * Modules past the eighth get no label.
     */
    TextView module1;
    TextView module2;
    TextView module3;
    TextView module4;
    TextView module5;
    TextView module6;
    TextView module7;
    TextView module8;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Only stores its arguments. Nothing is built until setListView and init are called.
     */
    public TopicAdapter(Context context, Topic topic,
                        PinnedHeaderListView listView) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.topic = topic;
        creatorCache = new SparseArray<CardCreator>();
        creatorFactory = new ItemCreatorFactory();
        this.pinnedListView = listView;
    }

    /**
     * Only stores the topic. Sections and items are rebuilt by init, while buildHeaders, which the
     * night-mode and font events also run, reads the topic directly.
     */
    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    /**
     * The order matters. buildHeaders reads the sectionCount and sectionTitles set by
     * buildSections, and the sections must describe the same items that buildItemList puts in
     * newsItems.
     */
    public void init() {
        addEvent();
        buildSections();
        buildItemList();
        buildHeaders();
    }

    public void buildHeaders() {

        // Old headers are removed before fresh ones are inflated, so rebuilding on a night-mode or
        // font change does not stack duplicate headers.
        if (listView.innerListView.getHeaderViewsCount() > 0) {
            if (newsHeaderView != null) {
                listView.innerListView.removeHeaderView(newsHeaderView);
            }
            if (moduleHeaderView != null) {
                listView.innerListView.removeHeaderView(moduleHeaderView);
            }
        }

        Boolean isNight = NightModeUtil.isNightMode();
        newsHeaderView = inflater.inflate(
                R.layout.topic_description_headerview, null);
        ImageView smallImage = (ImageView) newsHeaderView
                .findViewById(R.id.small_image_news_img);
        ImageView largeImage = (ImageView) newsHeaderView
                .findViewById(R.id.large_image_news_img);
        RelativeLayout imageLayout = (RelativeLayout) newsHeaderView
                .findViewById(R.id.news_img_layout);
        smallImage.setScaleType(ImageView.ScaleType.FIT_XY);
        largeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The filter is applied to freshly inflated views on each rebuild, so leaving night mode
        // needs no reset.
        if (isNight) {
            largeImage.setColorFilter(context.getResources().getColor(
                    R.color.common_discover_image));
            smallImage.setColorFilter(context.getResources().getColor(
                    R.color.common_discover_image));
        }
        moduleLabels = new ArrayList<TextView>();

        // imageType 1 shows the image in the large view and any other value uses the small view. A
        // missing or blank image hides the whole image area.
        if (topic.image != null && !"".equals(topic.image.trim())) {
            imageLayout.setVisibility(View.VISIBLE);
            if (topic.imageType == 1) {
                largeImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(topic.image, largeImage);
            } else {
                smallImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(topic.image, smallImage);
            }
        } else {
            imageLayout.setVisibility(View.GONE);
        }
        TextView summary = (TextView) newsHeaderView
                .findViewById(R.id.topic_summary);
        summary.setText(topic.summary);

        moduleHeaderView = inflater.inflate(R.layout.topic_module_headview,
                null);
        LinearLayout moduleLayout1 = (LinearLayout) moduleHeaderView
                .findViewById(R.id.topic_module_layout1);
        LinearLayout moduleLayout2 = (LinearLayout) moduleHeaderView
                .findViewById(R.id.topic_module_layout2);

        module1 = (TextView) moduleHeaderView.findViewById(R.id.tv_module1);
        module2 = (TextView) moduleHeaderView.findViewById(R.id.tv_module2);
        module3 = (TextView) moduleHeaderView.findViewById(R.id.tv_module3);
        module4 = (TextView) moduleHeaderView.findViewById(R.id.tv_module4);
        module5 = (TextView) moduleHeaderView.findViewById(R.id.tv_module5);
        module6 = (TextView) moduleHeaderView.findViewById(R.id.tv_module6);
        module7 = (TextView) moduleHeaderView.findViewById(R.id.tv_module7);
        module8 = (TextView) moduleHeaderView.findViewById(R.id.tv_module8);
        moduleLabels.add(module1);
        moduleLabels.add(module2);
        moduleLabels.add(module3);
        moduleLabels.add(module4);
        moduleLabels.add(module5);
        moduleLabels.add(module6);
        moduleLabels.add(module7);
        moduleLabels.add(module8);
        // Labels 1 to 4 sit in the first row and 5 to 8 in the second, so with four or fewer
        // modules the second row is hidden.
        if (sectionCount <= 4) {
            moduleLayout2.setVisibility(View.GONE);
        }
        for (int i = 0; i < sectionCount && i < moduleLabels.size(); i++) {
            moduleLabels.get(i).setVisibility(View.VISIBLE);
            // sectionTitles[i] is not null here. ArraySectionIndexer replaced null titles with
            // empty strings, and trimmed the rest, in this same array.
            int labelLength = sectionTitles[i].length();
            final int sectionIndex = i;

            // Titles are cut to five characters, and the capped length picks the text style. A
            // seven-character title is shown as its first five characters with the length-5 style.
            if (labelLength >= 5) {
                moduleLabels.get(i).setText(sectionTitles[i].substring(0, 5));
                labelLength = 5;
            } else {
                moduleLabels.get(i).setText(sectionTitles[i]);
            }
            applyModuleTextStyle(labelLength, moduleLabels.get(i));

            // Each label captures its own section index, so a tap scrolls to that module's first
            // card.
            moduleLabels.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.onEvent(context, "101102");
                    StatAnalytics.onEvent(context, 101102, "101102", 0,
                            101102, "101102", 0,
                            AppConstants.STAT_SOURCE, null);
                    scrollToSection(sectionIndex);
                }
            });
        }
        // The description header is added before the module header. Both count in
        // getHeaderViewsCount, which scrollToSection adds to adapter positions.
        listView.innerListView.addHeaderView(newsHeaderView);
        listView.innerListView.addHeaderView(moduleHeaderView);
    }

    /**
     * Sets text size and top padding by label length. Lengths 2 to 5 share 12dip text with 1.5dp
     * padding, 6 and 7 get smaller text, and any other length leaves the view unchanged.
     * buildHeaders passes at most 5.
     */
    public void applyModuleTextStyle(int num, TextView textView) {
        switch (num) {
            case 7:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F);
                textView.setPadding(0, DensityUtil2.dp2px(context, 3F), 0, 0);
                break;

            case 6:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F);
                textView.setPadding(0, DensityUtil2.dp2px(context, 2F), 0, 0);
                break;
            case 5:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
                textView.setPadding(0, DensityUtil2.dp2px(context, 1.5F), 0, 0);
                break;
            case 4:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
                textView.setPadding(0, DensityUtil2.dp2px(context, 1.5F), 0, 0);
                break;
            case 3:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
                textView.setPadding(0, DensityUtil2.dp2px(context, 1.5F), 0, 0);
                break;
            case 2:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
                textView.setPadding(0, DensityUtil2.dp2px(context, 1.5F), 0, 0);
                break;

        }
    }


    public void setListView(PullDownListView listView) {
        this.listView = listView;
    }

    // 构建新闻item
    private void buildItemList() {
        // Null modules and modules with no items add nothing, so newsItems holds all cards in
        // module order. With no modules at all, the previous list is kept.
        if (topic != null && topic.modules != null && topic.modules.size() > 0) {

            newsItems.clear();
            for (int i = 0; i < topic.modules.size(); i++) {
                TopicModule module = topic.modules.get(i);
                if (module != null && module.items.size() > 0) {
                    for (int j = 0; j < module.items.size(); j++) {
                        newsItems.add(module.items.get(j));
                    }
                }
            }
        }

    }

    // 构建组
    private void buildSections() {
        // topic, topic.modules, each module and its items must be non-null here. Every module
        // counts as a section, even when it has no items.
        this.sectionCount = topic.modules.size();
        this.sectionTitles = new String[this.sectionCount];
        this.sectionCounts = new int[this.sectionCount];
        for (int i = 0; i < topic.modules.size(); i++) {
            this.sectionTitles[i] = topic.modules.get(i).moduleTitle;
            this.sectionCounts[i] = topic.modules.get(i).items.size();
        }
        this.sectionIndexer = new ArraySectionIndexer(this.sectionTitles,
                this.sectionCounts);

    }

    @Override
    public int getCount() {
        return newsItems.size();
    }

    public NewsCard getItemAt(int position) {
        return newsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View wrapperView;
        // Example with counts [3, 2]: the starts are [0, 3], so positions 0 to 2 are section 0 and
        // positions 3 to 4 are section 1.
        int section = getSectionForPosition(position);
        NewsCard item = newsItems.get(position);
        int type = getItemViewType(position);
        CardCreator creator = null;
        // The view type is the showType itself. So the first item seen of each showType picks the
        // creator, which is then reused for that showType.
        if (creatorCache.get(type) == null) {
            if (item.showType == ClickGuard.TYPE_LARGE_IMAGE) {
                creator = new JokeLargeImageCreator(false);
            } else if (item.showType == ClickGuard.TYPE_TEXT) {
                creator = new DiscoverTitleItemCreator(false);
            } else {
                creator = creatorFactory.create(ClickGuard.TYPE_TOPIC_DEFAULT,
                        false);
            }
            creatorCache.put(type, creator);
        } else {
            creator = creatorCache.get(type);
        }

        creator.setTag(R.id.creator_tag_position, position);
        View view = creator.getView(context, ImageLoader.getInstance(), item, convertView,
                parent);

        // When the next row starts the next module, this row's divider filler is hidden; with
        // starts [0, 3] that is row 2. For the last row the lookup gives -1, so its divider stays.
        int nextSection = getSectionForPosition(position + 1);
        if (section + 1 == nextSection) {
            TextView v = (TextView) view.findViewById(R.id.divide_fill);
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }

        // A fresh wrapper is inflated on every call and the creator's view is placed inside it.
        // The click handler is bound to the wrapper's centre layout and captures the row position.
        wrapperView = View.inflate(context,
                R.layout.discover_special_topic_item_wrapper, null);
        RelativeLayout newsCenter = (RelativeLayout) wrapperView
                .findViewById(R.id.news_item_layout);
        newsCenter.addView(view);
        newsCenter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick(v, position);
            }
        });

        RelativeLayout header = (RelativeLayout) wrapperView
                .findViewById(R.id.topic_item_header);
        // The in-row module header shows only on the first row of a module. When empty modules
        // share that start, the indexer returns the last of them, so the title is that of the
        // module the row belongs to.
        if (getPositionForSection(section) == position) {
            header.setVisibility(View.VISIBLE);
            TextView category = (TextView) wrapperView
                    .findViewById(R.id.topic_item_category);
            category.setText(sectionTitles[section]);
        } else {
            header.setVisibility(View.GONE);
        }

        // setPresenter is passed this adapter, whose DataCallback side includes onCardDisliked.
        if (creator != null && creator instanceof NewsCardCreator) {
            ((NewsCardCreator) creator).setPresenter(this);
        }
        return wrapperView;
    }

    @Override
    public int getItemViewType(int position) {
        NewsCard newsBean = getItemAt(position);
        // The showType serves both as the view type and as the creatorCache key.
        return newsBean != null ? newsBean.showType : 0;
    }

    protected void onItemClick(View view, int position) {
        Analytics.onEvent(context, "101101");
        StatAnalytics.onEvent(context, 101101, "101101", 0, 101101,
                "101101", 0, AppConstants.STAT_SOURCE, null);
        NewsCard newsBean = newsItems.get(position);
        // A card of type 9 whose first ad is an ArticleItem with itemType 3 stands in for that
        // article. The rest of the method acts on the wrapped article instead.
        if (newsBean.type == 9
                && newsBean.ads != null && newsBean.ads.size() > 0) {
            BaseModel baseModel = newsBean.ads.get(0);
            if (baseModel.itemType == 3 && baseModel instanceof ArticleItem) {// 更多类型的广告用第一个广告对象存储新闻对象
                newsBean = ((ArticleItem) baseModel).article;
            }
        }
        // detailUrlType 1 opens detailUrl outside the app when openUrlType is 0 and in a web view
        // otherwise. Type 2 opens the video screen for card type 3 and the news detail screen for
        // other types. Any other value shows a loading-failure toast.
        if (newsBean.detailUrlType == 1) {
            if (!StringUtils.isEmpty(newsBean.detailUrl)) {
                if (newsBean.openUrlType == 0)
                    JumpUtil.openExplorer(newsBean.detailUrl);
                else
                    JumpUtil.openWebView(context, newsBean.detailUrl,
                            newsBean.extraInfo);
            }
        } else if (newsBean.detailUrlType == 2) {
            Intent intent = null;
            if (newsBean.type == 3) {
                intent = new Intent(context, VideoDetailActivity.class);
            } else {
                intent = new Intent(context, NewsDetailPlusActivity.class);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_newsbean", newsBean);
            intent.putExtras(bundle);
            intent.setPackage(AppContext.AppContext.getPackageName());
            context.startActivity(intent);
        } else {
            ToastUtils.show(context, R.string.user_loading_failure);
        }

        // 标记文章为已读
        PreferenceUtils.putBoolean(context, newsBean.title, true);
        // The card is marked read under both its title and its id, even when nothing was opened.
        // The tapped row's text views switch to the read colour at once, without waiting for a
        // rebind.
        PreferenceUtils.putBoolean(context, String.valueOf(newsBean.id), true);
        TextView newsTitle = (TextView) view.findViewById(R.id.news_title);
        TextView newsTime = (TextView) view.findViewById(R.id.news_time);
        TextView newsSource = (TextView) view.findViewById(R.id.news_source);
        TextView newsComment = (TextView) view.findViewById(R.id.news_comment);
        if (newsTitle != null) {
            newsTitle.setTextColor(context.getResources().getColor(
                    R.color.discover_news_read));
        }
        if (newsTime != null) {
            newsTime.setTextColor(context.getResources().getColor(
                    R.color.discover_news_read));
        }
        if (newsSource != null) {
            newsSource.setTextColor(context.getResources().getColor(
                    R.color.discover_news_read));
        }
        if (newsComment != null) {
            newsComment.setTextColor(context.getResources().getColor(
                    R.color.discover_news_read));
        }

    }

    @Override
    public int getPinnedHeaderState(int position) {
        // With starts [0, 3], position 2 gives state 2. Rows of the last module give 1, because
        // the lookup for the next section returns -1.
        if (sectionIndexer == null || position < 0)
            return 0; // 隐藏
        int realPosition = position;
        int section = getSectionForPosition(realPosition);
        int nextSectionPosition = getPositionForSection(section + 1); // 下一个section第一个位置position
        if (nextSectionPosition != -1 && realPosition == nextSectionPosition - 1) {
            return 2; // 当前组最后一个位置，推上去
        }
        return 1; // 显示
    }

    @Override
    public void configurePinnedHeader(View v, int position, int alpha) {
        int section = getSectionForPosition(position);
        // The bounds check covers the -1 returned for positions outside the list.
        if (section >= 0 && section < sectionIndexer.getSections().length) {
            String title = (String) (sectionIndexer.getSections()[section]);
            ((TextView) v.findViewById(R.id.title_head)).setText(title);
        }
    }

    @Override
    public Object[] getSections() {
        return sectionIndexer == null ? new String[]{""} : sectionIndexer
                .getSections();
    }

    @Override
    public int getPositionForSection(int section) {
        return sectionIndexer == null ? -1 : sectionIndexer
                .getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionIndexer == null ? -1 : sectionIndexer
                .getSectionForPosition(position);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView is told the first visible item, so it can place and title
        // the pinned header.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    public void scrollToSection(int sectionPosition) {
        // ListView positions count the header views, so these are added to the module's first
        // adapter position.
        listView.innerListView.setSelection(getPositionForSection(sectionPosition)
                + listView.innerListView.getHeaderViewsCount());
    }

    public Topic getTopic() {
        return topic;
    }

    @Override
    public void onCardDisliked(NewsCard newsBean) {
        // Removes cards whose id matches the disliked card, then logs the event with that card's
        // place id.
        for (int i = 0; i < newsItems.size(); i++) {
            // The section is read before removal, from the indexer that still matches the old
            // list. Its count is then lowered and the indexer rebuilt, so counts [3, 2] with
            // position 1 removed become [2, 2] with starts [0, 2]. i steps back so the card that
            // shifted into slot i is checked too.
            if (newsBean.id == (newsItems.get(i).id)) {
                int section = getSectionForPosition(i);
                newsItems.remove(i);
                if (section >= 0 && section < sectionCounts.length) {
                    sectionCounts[section]--;
                    sectionIndexer = new ArraySectionIndexer(sectionTitles,
                            sectionCounts);
                }
                i--;
                notifyDataSetChanged();
            }
        }


        // The events are logged once per call, even when no card matched.
        Analytics.logEventValue(AppContext.AppContext, "100104", newsBean.placeId,
                2);
        StatAnalytics.onEvent(context, 100104, "100104", 0, 100104,
                "100104", newsBean.id, AppConstants.STAT_SOURCE, null);
    }

    @Override
    public void onEvent(EventType type, Intent intent) {
        // Night mode rebuilds the headers and resets the adapter on the pinned list, so every row
        // is recreated with the new colours. It then returns to the row that was first visible.
        if (type == EventType.NIGHT_MODE) {
            buildHeaders();
            int scroll = pinnedListView.getFirstVisiblePosition();
            pinnedListView.setAdapter(null);
            pinnedListView.setAdapter(this);
            pinnedListView.setSelection(scroll);
        }
        if (type == EventType.WORD_SIZE_CHANGE && intent != null) {
            // The new scale, 1 when the extra is absent, is written into the application's
            // resource configuration first. The headers and pinned header view are inflated again
            // afterwards, so they pick up the new text size.
            float fontScale = intent.getFloatExtra("fontScale", 1);
            DisplayMetrics metrics = AppContext.AppContext.getResources()
                    .getDisplayMetrics();
            Configuration config = AppContext.AppContext.getResources()
                    .getConfiguration();
            config.fontScale = fontScale;
            AppContext.AppContext.getResources().updateConfiguration(
                    config, metrics);
            // 创建HeadView使字体大小改变
            buildHeaders();

            LayoutInflater inflaterHeader = LayoutInflater.from(context);
            View headerView = inflaterHeader.inflate(
                    R.layout.pinnedlistview_header,
                    (PinnedHeaderListView) listView.innerListView,
                    false);
            ((PinnedHeaderListView) listView.innerListView)
                    .setPinnedHeaderView(headerView);
        }
        // Runs for any event type, so the rows rebind after either change.
        notifyDataSetChanged();
    }

    /**
     * Registers for the two event types handled in onEvent. init calls it first.
     */
    private void addEvent() {
        EventBus.register(EventType.NIGHT_MODE, this);
        EventBus.register(EventType.WORD_SIZE_CHANGE, this);
    }
}
