/*
 * Builds a list adapter of discover tabs read from the tab database, with native tab names
 * localized and then narrowed to the tabs that the disconnect cache holds both a tab record and a
 * detail record for. The filtered list is fixed at construction. getView inflates one title row
 * per tab and recycles rows through a holder kept in the view tag.
 */
package com.solrovia.discover.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovia.account.disconnect.DisconnectCache;
import com.solrovia.account.discover.DiscoverTab;
import com.solrovia.account.discover.DiscoverTabDb;
import com.solrovia.discover.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DisconnectTabAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced in the constructor by the loaded list, which is then pruned in place, so the list
     * returned by localizeNativeTabNames must support Iterator.remove.
     */
    private List<DiscoverTab> items = new ArrayList<>();

    public DisconnectTabAdapter(Context context) {
        this.context = context;
        items = DiscoverTabDb.loadAllTabs(context);
        // Localization runs before filtering, so both cache lookups below see the localized names.
        items = DisconnectCache.localizeNativeTabNames(items);
        // a tab stays only if both cache checks accept its name
        Iterator<DiscoverTab> iter = items.iterator();
        while (iter.hasNext()) {
            DiscoverTab tab = iter.next();
            if (!DisconnectCache.hasTabRecord(tab.tabName)) {
                iter.remove();
            }
        }
        iter = items.iterator();
        while (iter.hasNext()) {
            DiscoverTab tab = iter.next();
            if (!DisconnectCache.hasDetailRecord(tab.tabName)) {
                iter.remove();
            }
        }
    }

    public List<DiscoverTab> getItems() {
        return items;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public DiscoverTab getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DisconnectTabHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.read_disconnect_item,
                    null);
            holder = new DisconnectTabHolder();
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.menu_more_des);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.more_icon);
            holder.newTagView = (TextView) convertView
                    .findViewById(R.id.menu_new_up);
            convertView.setTag(holder);
        } else {
            holder = (DisconnectTabHolder) convertView.getTag();
        }
        DiscoverTab tab = items.get(position);
        // The native tab is recognized by comparing its name with the localized string resource,
        // and it is shown by its alias rather than its name.
        if (tab.tabName.equals(context.getString(R.string.disconnect_tab_native))) {
            holder.titleView.setText(tab.alias);
        } else {
            holder.titleView.setText(tab.tabName);
        }
        // Left padding is 20 pixels and is applied on every bind, and the new-tag view is hidden
        // on every row; the icon view is looked up but not set here.
        holder.titleView.setPadding(20, 0, 0, 0);
        holder.newTagView.setVisibility(View.GONE);
        return convertView;
    }

    class DisconnectTabHolder {
        TextView titleView;
        ImageView iconView;
        TextView newTagView;
    }
}
