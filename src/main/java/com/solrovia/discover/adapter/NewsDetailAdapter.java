/*
 * Shows one article's comments as RecyclerView rows, each inflated from the same layout and filled
 * by CommentViewHolder. The constructor supplies the article, whose id, placeId and index go into
 * vote requests, and a click listener attached to each named comment's content area. Tapping the
 * up area sends a vote. On success, the icon and count change in place on the Comment, and an
 * event with the server's user name and message is fired. A comment with replies gets a nested
 * floor view built by createFloorView.
 */
package com.solrovia.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.RoundImageViewByXfermode;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.emoji.EmojiUtil;
import com.solrovia.discover.R;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.floor.CommentFloors;
import com.solrovia.discover.floor.FloorFactory;
import com.solrovia.discover.floor.FloorView;
import com.solrovia.discover.model.Comment;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.request.CommentRequest;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private NewsCard articleInfo;
    private View.OnClickListener clickListener;
    /**
     * The adapter's own list; setComments copies into it, so later changes to the caller's list do
     * not reach the rows.
     */
    private List<Comment> comments = new ArrayList<>();

    /**
     * The listener goes on each row's content area; bind skips every row while the listener,
     * context or article is null.
     */
    public NewsDetailAdapter(Context context, NewsCard articleInfo, View.OnClickListener shareClickListener) {
        this.clickListener = shareClickListener;
        this.articleInfo = articleInfo;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same comment layout, so all holders are CommentViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false);
        return new CommentViewHolder(view);
    }

    /**
     * The cast and get assume the position is within comments, which holds while getItemCount
     * reports its size.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CommentViewHolder) holder).bind(comments.get(position));
    }


    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * A null or empty list leaves the current comments unchanged; otherwise they are replaced. The
     * list is not redrawn here.
     */
    public void setComments(List<Comment> comments) {
        if (null != comments && comments.size() > 0) {
            this.comments.clear();
            this.comments.addAll(comments);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for a row at the same
        // position.
        return position;
    }


    /**
     * Binds either a full comment row or, for a comment without a nickname, the alternate
     * commentLayout.
     */
    public class CommentViewHolder extends AbstractRecyclerViewHolder<Comment> {
        RelativeLayout contentLayout;
        RoundImageViewByXfermode avatar;
        TextView userName;
        RelativeLayout upLayout;
        ImageView upIcon;
        TextView replyCount;
        TextView time;
        TextView content;
        LinearLayout floorLayout;
        View floorView;
        RelativeLayout commentLayout;
        TextView divider;

        CommentViewHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.rly_layout);
            avatar = (RoundImageViewByXfermode) itemView.findViewById(R.id.image_comment_user_icon);
            userName = (TextView) itemView.findViewById(R.id.tv_commment_user);
            upLayout = (RelativeLayout) itemView.findViewById(R.id.rly_comment_up);
            upIcon = (ImageView) itemView.findViewById(R.id.image_comment_up);
            replyCount = (TextView) itemView.findViewById(R.id.tv_comment_replycount);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            content = (TextView) itemView.findViewById(R.id.tv_comment_content);
            floorLayout = (LinearLayout) itemView.findViewById(R.id.lly_floor_layout);
            commentLayout = (RelativeLayout) itemView.findViewById(R.id.rly_comment);
            divider = (TextView) itemView.findViewById(R.id.commonet_divider_line);
        }

        @Override
        public void bind(final Comment comment) {
            // If the comment, listener, context or article is null, nothing is bound and the
            // holder keeps its earlier content.
            if (comment != null && clickListener != null && context != null && articleInfo != null) {
                // An empty nickname selects the alternate layout, and none of the fields below are
                // filled.
                if (StringUtils.isEmpty(comment.nickname)) {
                    contentLayout.setVisibility(View.GONE);
                    commentLayout.setVisibility(View.VISIBLE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    commentLayout.setVisibility(View.GONE);
                    // The row tag carries the comment, so the shared click listener can tell which
                    // comment was tapped.
                    contentLayout.setOnClickListener(clickListener);
                    contentLayout.setTag(comment);
                    divider.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(comment.nickname)) {
                        contentLayout.setVisibility(View.GONE);
                        commentLayout.setVisibility(View.VISIBLE);
                    } else {
                        contentLayout.setVisibility(View.VISIBLE);
                        commentLayout.setVisibility(View.GONE);
                        userName.setText(comment.nickname);
                        time.setText(comment.time);
                        replyCount.setText(String.valueOf(comment.up));
                        String faceContent = EmojiUtil.convert(comment.comment);
                        content.setText(faceContent);
                        // A comment without a profile URL shows the default image through the
                        // loader's drawable URI scheme.
                        String profile = !StringUtils.isEmpty(comment.profile) ? comment.profile : "drawable://" + R.drawable.default_image;
                        ImageLoader.getInstance().displayImage(profile, avatar);
                        // upOrDown 1 shows the praised icon; any other value shows the unpraised
                        // one.
                        upIcon.setImageResource(comment.upOrDown == 1 ? R.drawable.praise_after : R.drawable.praise_before);
                        upLayout.setOnClickListener(clickListener);
                        upLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends a vote of 1 for this comment, identified by the article's
                                // id, placeId and index, the comment id and its author's user id.
                                DiscoverDataManager.requestCommentVote(context,
                                        String.valueOf(articleInfo.id), articleInfo.placeId,
                                        articleInfo.index, String.valueOf(comment.commentId)
                                        , comment.userId, 1,
                                        new Requestor.RequestCallback() {
                                            @Override
                                            public void onSuccess(Requestor requestor, String result) {
                                                if (!StringUtils.isEmpty(result)) {
                                                    ToastUtils.show(context, result);
                                                }
                                                Analytics.onEvent(context, "100233");
                                                StatAnalytics.onEvent(context, 100233, "100233", 0, 100233, "100233",
                                                        null == comment ? 0 : comment.articleId, AppConstants.STAT_SOURCE, null);
                                                // The count goes up only if the comment was not
                                                // already up-voted. Example: up 4 and upOrDown 0
                                                // gives a label of 5, and up becomes 5. A repeat
                                                // success leaves it at 5.
                                                if (comment.upOrDown == 0) {
                                                    upIcon.setImageResource(R.drawable.praise_after);
                                                    replyCount.setText(String.valueOf(comment.up + 1));
                                                    comment.up++;
                                                }
                                                comment.upOrDown = 1;
                                                // Assumes the requestor is a CommentRequest; any
                                                // other type throws ClassCastException here.
                                                JSONObject jsonObject = ((CommentRequest) requestor).getResult();
                                                if (jsonObject != null) {
                                                    String nickName = jsonObject.optString("userName");
                                                    String commentStr = jsonObject.optString("msg");
                                                    // The Intent only carries the server's user name and
                                                    // message plus the article id, fired as
                                                    // COMMENT_UP_CLICK.
                                                    Intent intent = new Intent();
                                                    intent.putExtra("nickName", nickName);
                                                    intent.putExtra("comment", commentStr);
                                                    intent.putExtra("articleId", articleInfo.id);
                                                    EventBus.fireEvent(EventType.COMMENT_UP_CLICK, intent);
                                                }
                                            }

                                            @Override
                                            public void onFailure(Requestor requestor, int errorCode, String reason) {
                                                if (!StringUtils.isEmpty(reason)) {
                                                    ToastUtils.show(context, reason);
                                                }
                                            }
                                        });
                            }
                        });
                        // Reset for each bind so a reused holder does not show the replies of an
                        // earlier comment.
                        floorView = null;
                        if (comment.replies != null && comment.replies.size() > 0) {
                            floorView = createFloorView(comment);
                        }

                        // Old floor views are removed before the new one is added; a comment with
                        // no replies hides the area instead.
                        if (null != floorView) {
                            floorLayout.removeAllViews();
                            floorLayout.addView(floorView);
                            floorLayout.setVisibility(View.VISIBLE);
                        } else {
                            floorLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflated without a parent. The FloorView gets its comments, factory and border drawable
     * before loadFloors, which needs them set first.
     */
    private ViewGroup createFloorView(Comment comment) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.comment_list_item,null);
        FloorView floorsLayout = (FloorView) root.findViewById(R.id.sub_floors);
        floorsLayout.setComments(new CommentFloors(comment));
        floorsLayout.setFactory(new FloorFactory());
        floorsLayout.setBoundDrawer(context.getResources().getDrawable(
                R.drawable.floor_shape));
        floorsLayout.loadFloors();
        return root;
    }
}
