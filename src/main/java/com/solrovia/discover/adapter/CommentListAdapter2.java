/*
 * Shows an article's comments in a ListView and drives the comment input bar around it. loadData
 * asks ItemRequester for a page, keyed by the article ids taken from the NewsCard and the paging
 * token in nextCallback, then parses the "comments" array into a CommentList and appends its rows.
 * reload clears that token so the next request starts from the first page. getView inflates rows
 * and bindView fills them, with nested reply floors and a vote button whose success callback
 * updates the row in place. Row taps toggle reply mode, and scroll-idle events keep atBottom
 * current.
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
import com.solrovia.commonlib.base.BaseListAdapter;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.requestor.RequestUrls;
import com.solrovia.commonlib.ui.RoundImageViewByXfermode;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.emoji.EmojiUtil;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.VideoDetailActivity;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.api.ItemRequester;
import com.solrovia.discover.floor.CommentFloors;
import com.solrovia.discover.floor.FloorFactory;
import com.solrovia.discover.floor.FloorView;
import com.solrovia.discover.model.Comment;
import com.solrovia.discover.model.CommentList;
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

public class CommentListAdapter2 extends BaseListAdapter<Comment, Object> implements VideoDetailActivity.CommentRefreshListener {
    private Context context;

    /**
     * The page parsed by the latest successful response; loadData replaces it on every success and
     * reload empties its comments list.
     */
    private CommentList commentPage;

    //接口分页回调
    private String nextCallback = null;

    private ListView commentListView;

    private EditText commentInput;

    private InputMethodManager inputMethodManager;

    /**
     * Reply target set by a row tap and reset by the next tap while the keyboard is up; replyToId
     * null means a plain comment rather than a reply.
     */
    public String replyToId = null;
    public int replyToUserId;
    public String replyToUserName;

    private RelativeLayout defaultBar;

    private LinearLayout replyBar;

    private NewsCard article;

    /**
     * Taken from the article's placeId, index and id in the constructor, and sent with every
     * comment and vote request.
     */
    private int columnType = 0;
    private int columnId = 0;
    private int articleId = 0;

    //滚动到底部标记
    public boolean atBottom = false;
    /**
     * Set while comments are not enabled: the list shows only its first rows, so reaching row 2
     * counts as the bottom.
     */
    private boolean collapsed;

    public void setCommentEnabled(boolean enabled) {
        collapsed = !enabled;
    }

    public void setAtBottom(boolean atBottom) {
        this.atBottom = atBottom;
    }

    /** Loads the first page of comments. */
    public void loadComments() {
        loadData();
    }

    private Activity activity;

    //重新加载后首次返回数据时滚动列表
    private boolean pendingScroll;

    /**
     * The same object as activity, cast once in the constructor.
     */
    private VideoDetailActivity detailActivity;

    /**
     * The activity must be a VideoDetailActivity, because it is cast unconditionally and receives
     * this adapter as its comment refresh listener.
     */
    public CommentListAdapter2(Context context, ListView listView,
                               NewsCard article, EditText commentInput, InputMethodManager inputMethodManager, RelativeLayout defaultBar, LinearLayout replyBar, Activity activity) {
        super(context, listView, RequestUrls.getDefaultUrl());
        this.context = context;
        this.commentListView = listView;
        this.article = article;
        this.commentInput = commentInput;
        this.inputMethodManager = inputMethodManager;
        this.defaultBar = defaultBar;
        this.replyBar = replyBar;
        this.activity = activity;
        detailActivity = (VideoDetailActivity) this.activity;
        detailActivity.setCommentListener(this);

        // When article is null the three ids keep their default 0.
        if (this.article != null) {
            columnType = this.article.placeId;
            columnId = this.article.index;
            articleId = this.article.id;
        }

    }

    /**
     * Works as a toggle. With the keyboard active for commentInput, a tap cancels any reply target
     * and restores the default bar. Otherwise it makes the tapped comment the reply target, closes
     * the emoji panel, opens the keyboard and shows the reply bar.
     */
    @Override
    protected void onDataItemClick(View view, int position) {
        super.onDataItemClick(view, position);
        Comment comment = dataList.get(position);
        // isActive(commentInput) decides between cancelling and starting a reply, so a second tap
        // on any row undoes the first.
        if (inputMethodManager.isActive(commentInput)) {
            commentInput.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            commentInput.setHint(context.getString(R.string.comment_write));
            replyToId = null;
            replyToUserId = 0;
            replyToUserName = "";
            defaultBar.setVisibility(View.VISIBLE);
            replyBar.setVisibility(View.GONE);
        } else {

            if (detailActivity != null) {
                detailActivity.toggleEmojiPanel(false);
            }
            // replyToId is the comment id as a string. replyToUserId receives the author's userId.
            replyToId = String.valueOf(comment.commentId);
            replyToUserId = comment.userId;
            replyToUserName = comment.nickname;
            //评论弹出键盘
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            // A comment without a nickname falls back to the generic hint instead of addressing a
            // user.
            if (StringUtils.isEmpty(dataList.get(position).nickname)) {
                commentInput.setHint(context.getString(R.string.comment_write));
            } else {
                commentInput.setHint(context.getString(R.string.comment_call_user, dataList.get(position).nickname));
            }
            commentInput.requestFocus();
            defaultBar.setVisibility(View.GONE);
            replyBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates comment_item only when no row is recycled and stores its ViewHolder as the tag. A
     * recycled row reuses that tag, so bindView must reset every view it may have changed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Comment comment = dataList.get(position);
        View view = null;
        if (convertView == null) {
            view = View.inflate(context, R.layout.comment_item, null);
            ViewHolder holder = createViewHolder(view);
            bindView(holder, comment, position);
            view.setTag(holder);
        } else {
            view = convertView;
            bindView(view.getTag(), comment, position);
        }
        return view;
    }

    /**
     * Rows are built in getView through createViewHolder, so these three hooks return null here.
     */
    @Override
    protected View getHolderView(Object viewData) {
        return null;
    }

    @Override
    protected View createItemView(int i) {
        return null;
    }

    @Override
    protected Object createHolder(View view) {
        return null;
    }

    /**
     * Does nothing unless the holder is this adapter's ViewHolder and the comment is non-null. A
     * comment with an empty nickname shows only commentLayout, which is how the blank placeholder
     * Comment from loadData is drawn. Any other comment fills rootLayout with its author, time,
     * vote count, emoji-converted text, avatar and reply floors.
     */
    @Override
    protected void bindView(Object viewHolder, Comment commentItem, int position) {
        if (commentItem != null && viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.dividerLine.setVisibility(View.GONE);
            if (StringUtils.isEmpty(commentItem.nickname)) {
                holder.rootLayout.setVisibility(View.GONE);
                holder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                holder.rootLayout.setVisibility(View.VISIBLE);
                holder.commentLayout.setVisibility(View.GONE);
                holder.userName.setText(commentItem.nickname);
                holder.timeText.setText(commentItem.time);
                // replyCount shows the comment's up-vote count.
                holder.replyCount.setText(String.valueOf(commentItem.up));
                String content = EmojiUtil.convert(commentItem.comment);
                holder.contentText.setText(content);

                if (StringUtils.isEmpty(commentItem.profile)) {
                    ImageLoader.getInstance().displayImage(
                            "drawable://" + R.drawable.default_image,
                            holder.userIcon);
                } else {
                    ImageLoader.getInstance().displayImage(commentItem.profile,
                            holder.userIcon);
                }
                // upOrDown 1 selects the filled praise icon, and any other value selects the empty
                // one.
                if (commentItem.upOrDown == 1) {
                    holder.praiseIcon.setImageResource(R.drawable.praise_after);
                } else {
                    holder.praiseIcon.setImageResource(R.drawable.praise_before);
                }
                // The listener is set again on every bind, so a recycled row votes for the comment
                // it now shows.
                holder.praiseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends a vote of value 1 for this comment, with its id and author userId
                        // along with the article's ids.
                        DiscoverDataManager.requestCommentVote(CommentListAdapter2.this.context, String.valueOf(articleId), columnType, columnId, String.valueOf(commentItem.commentId), commentItem.userId, 1, new Requestor.RequestCallback() {
                            @Override
                            public void onSuccess(Requestor requestor, String result) {
                                if (!StringUtils.isEmpty(result)) {
                                    ToastUtils.show(CommentListAdapter2.this.context, result);
                                }

                                Analytics.onEvent(CommentListAdapter2.this.context, "100233");
                                StatAnalytics.onEvent(CommentListAdapter2.this.context, 100233, "100233", 0, 100233, "100233", commentItem == null ? 0 : commentItem.articleId, AppConstants.STAT_CHANNEL, null);
                                // The count goes up only when upOrDown was 0, so a repeated
                                // successful vote leaves it unchanged. For example, up 4 becomes 5
                                // on the first success and stays 5 after that. The state becomes 1
                                // after any success.
                                if (commentItem.upOrDown == 0) {
                                    holder.praiseIcon.setImageResource(R.drawable.praise_after);
                                    holder.replyCount.setText(String.valueOf(commentItem.up + 1));
                                    commentItem.up++;
                                }
                                commentItem.upOrDown = 1;
                                // The requestor is cast to CommentRequest, so requestCommentVote
                                // must complete with that type. A non-null result JSON is
                                // forwarded as a COMMENT_UP_CLICK event carrying its userName and
                                // msg with the article id.
                                JSONObject jsonObject = ((CommentRequest) requestor).getResult();
                                if (jsonObject != null) {
                                    String userName = jsonObject.optString("userName");
                                    String comment = jsonObject.optString("msg");
                                    Intent intent = new Intent();
                                    intent.putExtra("nickName", userName);
                                    intent.putExtra("comment", comment);
                                    intent.putExtra("articleId", articleId);
                                    EventBus.fireEvent(EventType.COMMENT_UP_CLICK, intent);
                                }
                            }

                            // On failure only a non-empty message is shown; the row and its vote
                            // state are left as they were.
                            @Override
                            public void onFailure(Requestor requestor, int result, String message) {
                                if (!StringUtils.isEmpty(message)) {
                                    ToastUtils.show(CommentListAdapter2.this.context, message);
                                }
                            }
                        });
                    }
                });

                ViewGroup floorsLayout = null;
                if (commentItem.replies != null && commentItem.replies.size() > 0) {
                    floorsLayout = buildFloorView(commentItem);
                }

                // removeAllViews runs before adding, so a recycled row never keeps the floors of
                // an earlier comment; rows without replies hide the container.
                if (floorsLayout != null) {
                    holder.floorLayout.removeAllViews();
                    holder.floorLayout.addView(floorsLayout);
                    holder.floorLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.floorLayout.setVisibility(View.GONE);
                }

            }


        }
    }

    /**
     * Inflates a fresh comment_list_item on each bind. Its FloorView gets the comment wrapped in
     * CommentFloors, a FloorFactory and the floor_shape bound drawable, and loadFloors is called
     * once those are set.
     */
    private ViewGroup buildFloorView(Comment commentItem) {
        LayoutInflater factory = LayoutInflater.from(context);
        ViewGroup floorsView = (ViewGroup) factory.inflate(
                R.layout.comment_list_item, null);

        final FloorView floorView = (FloorView) floorsView
                .findViewById(R.id.sub_floors);

        CommentFloors commentFloors = new CommentFloors(commentItem);
        floorView.setComments(commentFloors);

        floorView.setFactory(new FloorFactory());
        floorView.setBoundDrawer(context.getResources().getDrawable(
                R.drawable.floor_shape));
        floorView.loadFloors();
        return floorsView;
    }


    /**
     * The nextUrl argument goes only to the base class; the request itself carries nextCallback as
     * its page token.
     */
    @Override
    protected void loadData(String nextUrl) {
        super.loadData(nextUrl);
        ItemRequester.requestItems(context, String.valueOf(articleId), columnType, columnId, nextCallback, new Requestor.RequestCallback() {
            @Override
            public void onSuccess(Requestor requestor, String result) {
                // Results from any other requestor type are ignored, and no failure is reported
                // for them.
                if (requestor != null && requestor instanceof ArticleRequest) {
                    JSONObject jsonObject = ((ArticleRequest) requestor).getResult();
                    JSONArray commentArray;
                    try {
                        // Both "comments" and "callback" are read with throwing getters, so a
                        // response missing either one ends in the catch block and onLoadFailed.
                        commentArray = jsonObject.getJSONArray("comments");
                        commentPage = new CommentList();
                        commentPage.title = jsonObject.getString("callback");

                        //显示数据为空
                        if (commentArray.length() <= 0 && dataList.size() <= 0) {
                            Comment commentItem = new Comment();
                            commentPage.comments.add(commentItem);
                            setNoData(true);
                        } else {
                            setNoData(false);
                        }
                        // Each array element is passed to commentPage.fromJson; appendData then
                        // receives commentPage.comments.
                        for (int i = 0; i < commentArray.length(); i++) {
                            commentPage.fromJson(commentArray.getJSONObject(i));
                        }


                        if (commentPage != null) {
                            // An empty token means no further page: nextCallback is cleared and
                            // appendData gets true. A non-empty token is stored for the next
                            // request and appendData gets false.
                            if (StringUtils.isEmpty(commentPage.title)) {
                                nextCallback = null;
                                appendData(commentPage.comments, true, 0, true);
                            } else {
                                nextCallback = commentPage.title;
                                appendData(commentPage.comments, false, 0, true);
                            }
                            // Only the first successful response after reload scrolls, to position
                            // 2, and then the flag is cleared.
                            if (pendingScroll) {
                                commentListView.setSelection(2);
                                pendingScroll = false;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onLoadFailed();
                    }
                }
            }

            @Override
            public void onFailure(Requestor requestor, int result, String message) {
                // A failed request with no rows loaded yet shows a single placeholder row through
                // showLoadError.
                if (dataList.size() <= 0) {
                    Comment commentItem = new Comment();
                    List<Comment> list = new ArrayList<Comment>();
                    list.add(commentItem);
                    setDataList(list);
                }
                onLoadFailed();
            }
        });
    }


    /**
     * Returns 0 while dataList is null.
     */
    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Empties the rows before reload so the first-page response is not appended after old ones.
     * With dataList then empty, an empty first page also shows the placeholder.
     */
    @Override
    public void refresh() {
        dataList.clear();
        reload();
    }

    protected void reload() {
        // The flag and token are set before super.refresh(), so any request it starts uses
        // first-page state.
        pendingScroll = true;
        nextCallback = null;
        super.refresh();
        // The previous page's comments are cleared after super.refresh() has run.
        if (commentPage != null && commentPage.comments != null) {
            commentPage.comments.clear();
        }
    }

    /**
     * Looks up every view of a comment_item row once, so bindView can reuse them on each bind.
     */
    protected ViewHolder createViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rly_layout);
        holder.userIcon = (RoundImageViewByXfermode) view.findViewById(R.id.image_comment_user_icon);
        holder.praiseIcon = (ImageView) view.findViewById(R.id.image_comment_up);
        holder.praiseLayout = (RelativeLayout) view.findViewById(R.id.rly_comment_up);
        holder.userName = (TextView) view.findViewById(R.id.tv_commment_user);
        holder.timeText = (TextView) view.findViewById(R.id.tv_time);
        holder.replyCount = (TextView) view.findViewById(R.id.tv_comment_replycount);
        holder.contentText = (TextView) view.findViewById(R.id.tv_comment_content);
        holder.floorLayout = (LinearLayout) view.findViewById(R.id.lly_floor_layout);
        holder.commentLayout = (RelativeLayout) view.findViewById(R.id.rly_comment);
        holder.dividerLine = (TextView) view.findViewById(R.id.commonet_divider_line);

        return holder;
    }

    /**
     * Holds the views of one comment_item row; getView stores it as the row's tag.
     */
    public class ViewHolder {
        public RelativeLayout rootLayout;
        public RoundImageViewByXfermode userIcon;
        public ImageView praiseIcon;
        public RelativeLayout praiseLayout;
        public TextView userName;
        public TextView timeText;
        public TextView replyCount;
        public TextView contentText;
        public LinearLayout floorLayout;
        public RelativeLayout commentLayout;
        public TextView dividerLine;
    }

    /**
     * Only the idle state updates atBottom. When collapsed, the bottom is reached when the last
     * visible position is exactly 2. Otherwise it is reached when the last visible position is
     * getCount() - 1, for example 9 in a list of 10 rows.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (collapsed) {
                if (view.getLastVisiblePosition() == 2) {
                    atBottom = true;
                } else {
                    atBottom = false;
                }
            } else {

                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    atBottom = true;
                } else {
                    atBottom = false;
                }
            }
        }
    }
}
