/*
 * Shows a checklist of public accounts with icon, name and follower count, and every row starts
 * checked. checkedMap records each position's state and is handed out through getCheckedMap;
 * getView only reads it. The constructor registers for night-mode and font-size events. Once
 * either event arrives, recycled rows are no longer reused, so every row is inflated again with
 * the new look. removeEvent drops those registrations.
 */
package com.solrovia.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.discover.R;
import com.solrovia.discover.model.PublicAccount;
import com.solrovia.mobo.sdk.util.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Class Notes : 公众号选择 adapter
 */
public class SubscriptionSelectAdapter extends BaseAdapter implements EventListener {
    // 各位置的选中状态
    private HashMap<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();
    // 订阅的列表
    private List<PublicAccount> subscriptions;
    private LayoutInflater inflater;
    private Context context;
    private boolean nightMode = false;
    // 字号或夜间模式切换后不再复用convertView
    private boolean wordSizeChanged = false;

    /**
     * Delegates to getItemAt, so a position outside the list throws from List.get.
     */
    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    /**
     * subscriptions must not be null, since the loop reads its size. Each index starts checked.
     * Example: 3 accounts give {0:true, 1:true, 2:true}.
     */
    public SubscriptionSelectAdapter(Context context, List<PublicAccount> subscriptions) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.subscriptions = subscriptions;
        for (int i = 0; i < this.subscriptions.size(); i++) {
            checkedMap.put(i, true);
        }
        addEvent();
    }

    @Override
    public int getCount() {
        return this.subscriptions == null ? 0 : this.subscriptions.size();
    }

    public PublicAccount getItemAt(int position) {
        return this.subscriptions.get(position);
    }


    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PublicAccount subscription = getItemAt(position);
        View view = null;
        SubscriptionViewHolder holder = null;
        // Once either flag is set it stays set, so every later call inflates a new row.
        if (wordSizeChanged || nightMode) {
            view = null;
        } else {
            view = convertView;
        }
        if (view == null) {
            view = inflater.inflate(R.layout.subscription_item_layout, null);
            holder = new SubscriptionViewHolder();
            holder.headerImage = (ImageView) view.findViewById(R.id.sub_user_header);
            holder.nameText = (TextView) view.findViewById(R.id.sub_name);
            holder.numText = (TextView) view.findViewById(R.id.sub_num);
            holder.checkBox = (CheckBox) view.findViewById(R.id.subscription_cb);
            view.setTag(holder);
        } else {
            holder = (SubscriptionViewHolder) view.getTag();
        }
        if (!StringUtils.isEmpty(subscription.name)) {
            // The name is parsed as HTML, so tags in it render as markup rather than as text.
            holder.nameText.setText(Html.fromHtml(subscription.name));
        } else {
            holder.nameText.setText("");
        }
        // Sets the placeholder first, so a recycled row doesn't show the previous account's icon
        // while the new one loads.
        holder.headerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.news_default));
        ImageLoader.getInstance().displayImage(subscription.iconUrl, holder.headerImage);
        holder.numText.setText(context.getString(R.string.sub_num, subscription.followersNum));
        // A missing position counts as unchecked, and checking containsKey first avoids unboxing a
        // null.
        if (checkedMap.containsKey(position) && checkedMap.get(position)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // The tint reads the current theme on each bind, not the nightMode field.
        if (ThemeUtils.isNightMode()) {
            holder.headerImage.setColorFilter(context.getResources().getColor(R.color.common_discover_image));
        } else {
            holder.headerImage.setColorFilter(context.getResources().getColor(R.color.view_bg));
        }
        return view;
    }

    class SubscriptionViewHolder {
        ImageView headerImage;
        TextView nameText;
        TextView numText;
        CheckBox checkBox;
    }

    @Override
    public void onEvent(EventType type, Intent args) {
        // These flags are only ever set, never cleared, in this class.
        if (type == EventType.NIGHT_MODE) {
            nightMode = true;
        } else if (type == EventType.WORD_SIZE_CHANGE) {
            wordSizeChanged = true;
        }
    }

    private void addEvent() {
        EventBus.register(EventType.WORD_SIZE_CHANGE, this);
        EventBus.register(EventType.NIGHT_MODE, this);
    }

    public void removeEvent() {
        EventBus.unregister(EventType.WORD_SIZE_CHANGE, this);
        EventBus.unregister(EventType.NIGHT_MODE, this);
    }

    public HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }
}
