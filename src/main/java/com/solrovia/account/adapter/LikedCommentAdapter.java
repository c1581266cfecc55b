/*
 * Pages the user's liked-comment list from the server and shows each entry as a comment row;
 * tapping a row opens the matching detail screen. loadData sends the stored praise cache and the
 * nextCursor field through AccountBusiness.rewardCallback. On success it parses the reply into the
 * shared likedInfo, keeps the returned cursor for the next page, appends the items, adds the
 * reply's count to a stored total, and reports likedInfo to the fragment callback. refresh()
 * clears the cursor and items and sets refreshing, so the next successful load is appended as a
 * refresh.
 */
package com.solrovia.account.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.account.R;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.business.RewardCallbackRequest;
import com.solrovia.account.fragment.LikedFragment;
import com.solrovia.account.model.LikedInfo;
import com.solrovia.account.model.LikedItem;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.userinfo.UserInfoHelper;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.commonlib.base.BaseListAdapter;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.emoji.EmojiUtil;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我赞过的评论 列表
 */
public class LikedCommentAdapter extends BaseListAdapter<LikedItem, Object> implements View.OnClickListener {

    /**
     * Sent as "startSource" in the detail screen's bundle.
     */
    public static final int SOURCE_LIKED = 3;
    private Context context;

    /**
     * Null asks for the first page. After a load it holds the server's callback value, or null
     * again when that value is empty or "0".
     */
    private String nextCursor = null;

    private LinearLayout headerLayout;
    /**
     * 保存的点赞缓存
     */
    private String praiseCache = null;

    private LikedInfo likedInfo;

    /**
     * Set by refresh() and cleared by the next successful load. It selects true as appendData's
     * fourth argument for that one load only.
     */
    private boolean refreshing = false;

    private int requestLimit;

    private LikedFragment.LikedCallback callback;

    public LikedCommentAdapter(Context context, ListView listView, String url, LikedFragment.LikedCallback callback) {
        super(context, listView, url);
        this.context = context;
        likedInfo = new LikedInfo();
        this.callback = callback;

        // The stored "message_liked" value (50 when none is stored) plus 100. A stored 20 gives a
        // limit of 120, and no stored value gives 150.
        requestLimit = PreferenceUtils.getInt(context, "message_liked", 50) + 100;
    }

    @Override
    protected void onRefreshState(int state) {
        super.onRefreshState(state);

        // Only base-class state 1 swaps the footer text for the no-praised-comments message, and
        // only when a footer exists.
        if (state == 1 && loadingFooter != null) {
            loadingFooter.showMessage(context.getString(R.string.no_comment_praise));
        }
    }


    @Override
    protected void onDataItemClick(View view, int position) {
        super.onDataItemClick(view, position);
        Analytics.onEvent(context, "");
        LikedItem detail = getItem(position);
        StatAnalytics.onEvent(context, 100414, "", 0, 100414, "", Integer.parseInt(detail.articleId), AppConstants.STAT_SOURCE, null);

        Intent intent;
        //图集
        if (detail.resourceType == 6) {
            intent = ImplicitStatic.getPhotosActivityIntent();
            //视频
        } else if (detail.resourceType == 3) {
            intent = ImplicitStatic.getVideoDetailActivityIntent();
            //新闻
        } else {
            intent = ImplicitStatic.getNewsDetailPlusActivityIntent();
        }
        Bundle bundle = new Bundle();
        bundle.putString("articleid", detail.articleId);
        bundle.putString("detailurl", likedInfo.detailUrl);
        bundle.putInt("startSource", SOURCE_LIKED);
        // The article id is appended with "&" as an extra query parameter. For example, a
        // recommendUrl ending "?a=1" and article 42 give "?a=1&articleId=42".
        bundle.putString("recommendurl", likedInfo.recommendUrl + "&articleId=" + detail.articleId);
        bundle.putInt("resourcetype", detail.resourceType);
        bundle.putInt("fromWay", 1);
        intent.putExtras(bundle);
        // Pinning the package makes the implicit intent resolve only to components inside this
        // app.
        intent.setPackage(AppContext.instance.getPackageName());
        context.startActivity(intent);
    }

    @Override
    protected void loadData(String cursor) {
        // The cursor argument is not sent. The request uses the nextCursor field kept from the
        // previous reply.
        super.loadData(cursor);
        if (CurrentAccount.getAccount() != null) {
            // The praise cache is stored per account, under the account name plus "PRAISE". With
            // no signed-in account an empty string is sent instead.
            praiseCache = PreferenceUtils.getString(context, CurrentAccount.getAccount().account + "PRAISE");
        } else {
            praiseCache = "";
        }
        AccountBusiness.getInstance().rewardCallback(context, nextCursor, praiseCache, requestLimit, new Requestor.RequestCallback() {
            @Override
            public void onSuccess(Requestor cmd, String res) {
                try {
                    RewardCallbackRequest reward = (RewardCallbackRequest) cmd;

                    JSONObject object = reward.getResult();

                    likedInfo.parse(object);
                    // An empty or "0" callback means no further page. The cursor is cleared and
                    // appendData receives true as its second argument; otherwise the callback
                    // becomes the next cursor and false is passed.
                    if (StringUtils.isEmpty(likedInfo.callback) || "0".equals(likedInfo.callback)) {
                        nextCursor = null;
                        if (refreshing) {
                            refreshing = false;
                            appendData(likedInfo.items, true, 0, true);
                        } else {
                            appendData(likedInfo.items, true, 0, false);
                        }
                    } else {
                        nextCursor = likedInfo.callback;
                        if (refreshing) {
                            refreshing = false;
                            appendData(likedInfo.items, false, 0, true);
                        } else {
                            appendData(likedInfo.items, false, 0, false);
                        }
                    }

                    // Count values of zero or more are added to the stored "message_liked_read"
                    // total on each successful load. For example, a stored 5 and a count of 3
                    // store 8.
                    if (likedInfo != null && likedInfo.count >= 0) {

                        int unread = PreferenceUtils.getInt(context, "message_liked_read", 0);
                        PreferenceUtils.putInt(context, "message_liked_read", unread + likedInfo.count);
                    }

                    // The callback runs after the items are appended, so the fragment sees the
                    // same likedInfo that fed the list.
                    callback.onLikedInfoLoaded(likedInfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that fails to parse is reported like a network failure. No items are
                    // appended and the callback is not called.
                    onLoadFailed();
                }
            }

            @Override
            public void onFailure(Requestor cmd, int code, String error) {
                onLoadFailed();
            }

        });

    }


    /**
     * Caches the row views of comment_detail_item. getView stores it in the row's tag so recycled
     * rows skip the findViewById lookups.
     */
    class CommentViewHolder {
        public ImageView avatarView;
        public TextView nicknameText;
        public TextView replyText;
        public TextView timeText;
        public TextView commentText;

    }

    @Override
    public int getCount() {
        // Returns 0 while dataList is still null.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected void bindView(Object holderObject, LikedItem item, int position) {
        CommentViewHolder holder;
        // Holders of any other type are ignored, and the row keeps whatever it showed before.
        if (holderObject instanceof CommentViewHolder) {
            holder = (CommentViewHolder) holderObject;
            String comment = EmojiUtil.convert(item.comment);
            // The comment is emoji-converted first and then inserted into the original_comment
            // format string.
            holder.commentText.setText(String.format(context.getResources().getString(R.string.original_comment), comment));
            holder.nicknameText.setText(item.replyNickname);
            holder.timeText.setText(item.time);
            UserInfoHelper.loadAvatar(holder.avatarView, item.replyAvatar);
            holder.replyText.setText(R.string.liked_string);
        }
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
    protected Object createHolder(View view) {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The cursor and items are reset before super.refresh(), so nothing from the old list or
     * cursor carries into the reloaded one.
     */
    @Override
    public void refresh() {
        nextCursor = null;
        likedInfo.items.clear();
        refreshing = true;
        super.refresh();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CommentViewHolder holder;
        // A new row is inflated and its holder built only when no view is offered for recycling.
        // Otherwise the holder is read back from the recycled view's tag.
        if (view == null) {
            view = View.inflate(context, R.layout.comment_detail_item, null);
            holder = new CommentViewHolder();
            holder.avatarView = (ImageView) view.findViewById(R.id.reply_avator);
            holder.nicknameText = (TextView) view.findViewById(R.id.reply_nickname);
            holder.timeText = (TextView) view.findViewById(R.id.reply_time);
            holder.replyText = (TextView) view.findViewById(R.id.reply_comment);
            holder.commentText = (TextView) view.findViewById(R.id.comment);
            view.setTag(holder);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }
        bindView(holder, getItem(position), position);

        return view;
    }
}
