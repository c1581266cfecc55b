/*
 * Builds and binds list cards for public accounts, each with an avatar, name, summary, an optional
 * read-more row and a follow toggle. createViewHolder looks up the widgets and stores the context
 * that the click callbacks later use, so it must run before any tap is handled. bindViewHolder
 * fills the widgets for one item and attaches a listener. A tap sends a follow or unfollow
 * request. On success the adapter broadcasts the change on the event bus, updates the account
 * object and the label, and shows the server's response as a toast.
 */
package com.solrovia.discover.creator;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.requestor.Requestor.RequestCallback;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.discover.R;
import com.solrovia.discover.model.PublicAccount;
import com.solrovia.discover.api.SubscriptionRequests;
import com.solrovia.discover.util.AppUtil;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

public class SubscriptionAdapter extends NewsCardCreator {

    /**
     * Set by createViewHolder and read by the request callbacks, so it holds the context from the
     * most recent holder creation, not the one passed to bindViewHolder.
     */
    private Context context;
    /**
     * Boxed flag that starts as true; the constructor always overwrites it, and createViewHolder
     * reads it to show or hide the read-more row.
     */
    private Boolean showReadMore = true;

    /**
     * Caches the widget lookups for one card so binding does not search the view tree again.
     */
    public static class SubscriptionViewHolder implements ViewHolder {
        public ImageView headImage;
        public TextView nameText;
        public TextView infoText;
        public TextView operationText;
        public RelativeLayout readMore;

    }

    /**
     * The layout resource is fixed here, and the flag decides, for every holder this instance
     * creates, whether the read-more row is visible.
     */
    public SubscriptionAdapter(boolean showReadMore) {
        super(R.layout.search_subcription_item);
        this.showReadMore = showReadMore;
    }

    @Override
    protected ViewHolder createViewHolder(Context context, View convertView) {
        // Kept for the click callbacks attached in bindViewHolder, which show their toasts and
        // send their requests with this context.
        this.context = context;
        SubscriptionViewHolder holder = new SubscriptionViewHolder();
        holder.headImage = (ImageView) convertView.findViewById(R.id.subscription_head_img);
        holder.nameText = (TextView) convertView.findViewById(R.id.subscription_name);
        holder.infoText = (TextView) convertView.findViewById(R.id.subscription_information);
        holder.operationText = (TextView) convertView.findViewById(R.id.subscription_operation);
        holder.readMore = (RelativeLayout) convertView.findViewById(R.id.read_more);

        // Visibility is set in both branches, so a view always matches this instance's flag
        // whatever its layout default is.
        if (!showReadMore) {
            holder.readMore.setVisibility(View.GONE);
        } else {
            holder.readMore.setVisibility(View.VISIBLE);
        }

        // The night-mode tint is applied only when the holder is created, so a theme switch
        // affects only holders created afterwards.
        if (ThemeUtils.isNightMode()) {
            holder.headImage.setColorFilter(this.context.getResources().getColor(
                    R.color.common_discover_image));
        }
        return holder;
    }

    @Override
    protected void bindViewHolder(ViewHolder vh, Object data, ImageLoader imgLoader,
                                  final Context context) {
        // Items of any other type leave the holder exactly as it was.
        final SubscriptionViewHolder holder = (SubscriptionViewHolder) vh;
        if (data instanceof PublicAccount) {
            final PublicAccount account = (PublicAccount) data;

            // 加载头像

            holder.headImage.setImageResource(R.drawable.subscription_default_headimg);
            // The default avatar set just above stays when the URL is empty or no-image mode is
            // on; otherwise the loader replaces it. Resetting it first means the view never keeps
            // an avatar from an earlier binding.
            if (!StringUtils.isEmpty(account.iconUrl)) {
                if (!AppUtil.isNoImageMode())
                    ImageLoader.getInstance().displayImage(account.iconUrl, holder.headImage);
            }

            // Selected accounts have their name and summary passed through the highlight helper
            // together with account.extra; all others show the plain text.
            if (account.selected) {
                holder.nameText.setText(AppInfoUtils.highlight(account.name, account.extra));
                holder.infoText.setText(AppInfoUtils.highlight(account.summary, account.extra));
            } else {
                holder.nameText.setText(account.name);
                holder.infoText.setText(account.summary);
            }
            // Only 0 means not followed; any other value shows the subscribed label.
            if (account.isFollow == 0) {
                holder.operationText.setText(R.string.subscribe_text);
            } else {
                holder.operationText.setText(R.string.subscribed_text);
            }

            // A new listener is set on each bind and captures this account and holder, so a tap
            // acts on the item most recently bound to the view.
            holder.operationText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The third argument to followAccounts is the target state: 1 to follow, 0 to
                    // unfollow. Local state flips only on success, so after a failure the label
                    // still shows the old state.
                    if (account.isFollow == 0) {
                        SubscriptionRequests.followAccounts(SubscriptionAdapter.this.context,
                                String.valueOf(account.accountId), 1, new RequestCallback() {

                                    @Override
                                    public void onSuccess(Requestor requestor, String response) {
                                        // The event fires before the local flag changes; listeners
                                        // get the account id and 1 for followed.
                                        notifySubscriptionChanged(account.accountId, 1);
                                        account.isFollow = 1;
                                        holder.operationText.setText(R.string.subscribed_text);
                                        // The toast shows the raw response string from the
                                        // request.
                                        ToastUtils.show(SubscriptionAdapter.this.context, response);
                                    }

                                    @Override
                                    public void onFailure(Requestor requestor,
                                                          int retCode,
                                                          String retMsg) {
                                        // An empty or missing message shows no toast, and in
                                        // either case the label keeps the old state.
                                        if (!StringUtils.isEmpty(retMsg)) {
                                            ToastUtils.show(SubscriptionAdapter.this.context, retMsg);
                                        }
                                    }
                                });
                    } else {
                        SubscriptionRequests.followAccounts(SubscriptionAdapter.this.context,
                                String.valueOf(account.accountId), 0, new RequestCallback() {

                                    @Override
                                    public void onSuccess(Requestor requestor, String response) {
                                        // Same sequence as the follow branch, with 0 for
                                        // unfollowed.
                                        notifySubscriptionChanged(account.accountId, 0);
                                        account.isFollow = 0;
                                        holder.operationText.setText(R.string.subscribe_text);
                                        ToastUtils.show(SubscriptionAdapter.this.context, response);
                                    }

                                    @Override
                                    public void onFailure(Requestor requestor,
                                                          int retCode,
                                                          String retMsg) {
                                        if (!StringUtils.isEmpty(retMsg)) {
                                            ToastUtils.show(SubscriptionAdapter.this.context, retMsg);
                                        }
                                    }
                                });
                    }

                }
            });
        }
    }

    /**
     * Packs the id and new state into an Intent under "subscriptionId" and "status" and fires it
     * as SUBSCRIPTION_STATUS_CHANGE, so listeners must read those keys. For example, unfollowing
     * account 42 sends status 0 and subscriptionId 42.
     */
    private void notifySubscriptionChanged(int id, int status) {
        Intent intent = new Intent();
        intent.putExtra("status", status);
        intent.putExtra("subscriptionId", id);
        EventBus.fireEvent(EventType.SUBSCRIPTION_STATUS_CHANGE, intent);
    }

}
