/*
 * Shows the header of a news detail page (title, author, view count, labels and a like button) and
 * keeps the like state in step with other screens. The constructor registers the instance on the
 * EventBus for JOKE_UP_CLICK. initView must then look up the views, and bindNews must run before a
 * like click, since onClick reads newsItem and newsDetail. A successful like request updates the
 * icon and count and fires JOKE_UP_CLICK, and onEvent reacts to that event from elsewhere by
 * marking the header as liked.
 */
package com.solrovia.discover.util.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.account.session.CurrentAccount;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.SearchActivity;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.model.Article;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.ogaclejapan.smarttablayout.FlowLayout;

/**
 * 资讯详情界面的头部信息显示
 */
public class NewsDetailHeaderView implements View.OnClickListener, EventListener {

    /**
     * Holds one clickable label per tag of type 3 or 4, filled in bindNews.
     */
    private FlowLayout labelLayout;

    private Context context;

    private TextView titleView;
    private RelativeLayout praiseLayout;
    private TextView praiseCountView;
    private ImageView praiseIcon;
    private TextView playCountView;
    private TextView authorView;
    private String source;

    /**
     * newsItem supplies the id sent with a like request, and newsDetail supplies the count and
     * tags shown; only bindNews sets them.
     */
    private NewsCard newsItem;
    private Article newsDetail;

    //点赞的次数
    private int praiseCount = 0;

    //是否已经点过赞了
    private int praised;
    /**
     * The activity is kept as the context for inflating labels, starting activities and showing
     * toasts. Registration happens here, and onEvent touches praiseIcon, so initView is expected
     * to run before any matching event arrives.
     */
    public NewsDetailHeaderView(Activity  activity) {
        this.context = activity;
        addEvent();
    }


    /**
     * Looks up the header views in the given layout and routes taps on the like area to onClick.
     * It must run before bindNews, which uses most of these views without null checks.
     */
    public void initView(View view) {
        labelLayout = (FlowLayout) view.findViewById(R.id.news_label_layout);
        labelLayout.setHorizontalSpacing(10);
        labelLayout.setVerticalSpacing(20);
        titleView = (TextView) view.findViewById(R.id.detail_title);
        praiseLayout = (RelativeLayout) view.findViewById(R.id.star_ll);
        praiseLayout.setOnClickListener(this);
        praiseIcon = (ImageView) view.findViewById(R.id.praise);
        praiseCountView = (TextView) view.findViewById(R.id.praise_num);
        playCountView = (TextView) view.findViewById(R.id.tv_play_count);
        authorView= (TextView) view.findViewById(R.id.tv_author);
    }


    public void bindNews(Article news,NewsCard newsCard,String source){
        // Both objects must be non-null; otherwise the call changes nothing, not even source.
        if(news!=null&& newsCard!=null){
            this.source=source;
            newsDetail = news;
            newsItem=newsCard;


            // Old labels are removed only when the new article has tags, so an article without
            // tags leaves the previous labels in place.
            if (news.tags != null && news.tags.size() > 0 && labelLayout != null) {
                labelLayout.removeAllViews();
                for (int i = 0; i < news.tags.size(); i++) {
                    // Only tag types 3 and 4 become labels. The layout is made visible only when
                    // at least one such tag is found, and otherwise keeps its previous visibility.
                    if (news.tags.get(i).type == 3 || news.tags.get(i).type == 4) {
                        labelLayout.setVisibility(View.VISIBLE);
                        TextView labelview = (TextView) View.inflate(context, R.layout.news_label_item, null);
                        labelview.setText(news.tags.get(i).name);
                        // The index is captured so that, when tapped, the handler reads the tag
                        // name from newsDetail and opens SearchActivity with it as KEYWORD and
                        // type 1.
                        final int tagId = i;
                        labelview.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Analytics.onEvent(context, "100231");
                                StatAnalytics.onEvent(context, 100231, "100231", 0, 100231, "100231", 0, AppConstants.EVENT_SOURCE, null);
                                Intent intent = new Intent(context, SearchActivity.class);
                                intent.putExtra("KEYWORD", newsDetail.tags.get(tagId).name);
                                intent.putExtra("type", 1);
                                context.startActivity(intent);
                            }
                        });
                        labelLayout.addView(labelview);
                    }
                }
            }

            //设置标题
            if (!android.text.TextUtils.isEmpty(news.title)) {
                titleView.setText(news.title);
            }

            // praiseCount takes news.up only while it is still 0, so a later bind keeps the
            // earlier count: a first bind with up 7 gives 7, and a second bind with up 9 leaves 7.
            praiseCount = praiseCount == 0 ? news.up : praiseCount;
            // upOrDown 1 means already liked and 0 means not liked; any other value leaves the
            // icon and praised as they were.
            if (news.upOrDown == 1) {
                praiseIcon.setImageResource(R.drawable.praise_after);
                praised =1 ;
            } else if(news.upOrDown==0){
                praiseIcon.setImageResource(R.drawable.praise_before);
                praised = 0;
            }

            // The displayed count comes from newsDetail.up, not from praiseCount.
            praiseCountView.setText(String.valueOf((newsDetail.up)));

            //设置播放次数
            if (!TextUtils.isEmpty(news.viewNum)&&playCountView!=null) {
                playCountView.setText(news.viewNum);
            }
            //设置作者名称
            if (!TextUtils.isEmpty(news.author)) {
                authorView.setText(news.author);
            }
        }
    }
    @Override
    public void onClick(View v) {
        // A like is sent only from the like area, only when not yet liked and only with a
        // signed-in account, whose token goes with the news id.
        if (v.getId() == R.id.star_ll && praised == 0 && CurrentAccount.getAccount() != null) {
            DiscoverDataManager.requestNewsList(context, CurrentAccount.getAccount().token, String.valueOf(newsItem.id), 1, -1, -1, new Requestor.RequestCallback() {
                @Override
                public void onSuccess(Requestor requestor, String data) {
                    String message = data;
                    if (!StringUtils.isEmpty(message)) {
                        ToastUtils.show(context, message);
                    }
                    // After the server accepts, its message (if any) is shown and the count is
                    // raised locally by one, e.g. 41 becomes 42.
                    praiseIcon.setImageResource(R.drawable.praise_after);
                    praised = 1;
                    newsDetail.up += 1;
                    praiseCountView.setText(String.valueOf(newsDetail.up));
                    praiseCount = newsDetail.up;
                    Analytics.onEvent(context, "100208");
                    StatAnalytics.onEvent(context, 100208, "100208", 0, 100208, "100208", newsItem == null ? 0 : newsItem.id, AppConstants.EVENT_SOURCE, null);
                    //发通知
                    Intent intent = new Intent();
                    intent.putExtra("isUpNews",true);
                    intent.putExtra("articleId", "" + newsDetail.articleId);
                    // The text parsed here was just set from newsDetail.up, so nowUpNum equals the
                    // new count (42 in the example above). The event carries no fromMoreFunction
                    // extra.
                    intent.putExtra("nowUpNum", Integer.parseInt(praiseCountView.getText().toString()));
                    EventBus.fireEvent(EventType.JOKE_UP_CLICK, intent);
                }

                @Override
                public void onFailure(Requestor requestor, int errNum, String errMsg) {
                    // On failure only the error message is shown; the icon, flag and count stay
                    // unchanged, so the user can try again.
                    String message = errMsg;
                    if (!StringUtils.isEmpty(message)) {
                        ToastUtils.show(context, message);
                    }
                }
            });
        }
    }

    private void addEvent() {
        EventBus.register(EventType.JOKE_UP_CLICK, this);
    }
    /**
     * Only events flagged fromMoreFunction mark the header liked and add one to the count;
     * unflagged events, such as the one onClick fires, are ignored. The count changes only once
     * newsDetail is bound.
     */
    @Override
    public void onEvent(EventType eventName, Intent intent) {
        if (eventName == EventType.JOKE_UP_CLICK) {
            if (intent != null) {
                boolean inNewsList = intent.getBooleanExtra("fromMoreFunction", false);
                if (inNewsList) {
                    praiseIcon.setImageResource(R.drawable.praise_after);
                    praised = 1;
                    if (newsDetail != null) {
                        newsDetail.up += 1;
                        praiseCountView.setText(String.valueOf(newsDetail.up));
                    }
                }
            }
        }
    }
}
