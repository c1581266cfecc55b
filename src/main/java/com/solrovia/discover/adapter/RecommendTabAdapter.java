/*
 * Shows a list of discover tabs, each as a fresh discover_tablist_item row with its label and a
 * one-time "new" badge. The constructor removes native tabs that have no alias from the caller's
 * own list. setSelectedPosition and removeSelected then blank and delete one tab, and every change
 * calls notifyDataSetChanged to redraw.
 */
package com.solrovia.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovia.account.discover.DiscoverTab;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.R;
import com.solrovia.mobo.sdk.util.StringUtils;

import java.util.List;

public class RecommendTabAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private Context context;
    private List<DiscoverTab> tabs;

    // when false, the last tab is hidden
    private boolean editable = true;

    /**
     * Index of the tab that getView blanks and removeSelected deletes; -1 means none.
     */
    public int selectedPosition = -1;

    public RecommendTabAdapter(Context context, List<DiscoverTab> tabs) {
        this.context = context;
        this.tabs = tabs;
        // Decrementing i after a removal rechecks the same index, which now holds the next tab;
        // two alias-less native tabs at 0 and 1 are both removed.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).tabName.equals("native") && StringUtils.isEmpty(tabs.get(i).alias)) {
                tabs.remove(i);
                i--;
            }

        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return tabs != null ? tabs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.discover_tablist_item, null);
        TextView tv = (TextView) view.findViewById(R.id.item_tv);
        ImageView newMark = (ImageView) view.findViewById(R.id.recommend_new);
        // The alias replaces the name only for tabs named native.
        if (StringUtils.isEmpty(tabs.get(position).alias))
            tv.setText(tabs.get(position).tabName);
        else
            tv.setText(tabs.get(position).tabName.equals("native") ? tabs
                    .get(position).alias : tabs.get(position).tabName);
        String acc;
        // Signed-out users share the no_account prefix in the badge preference key.
        if (CurrentAccount.hasAccount()
                && CurrentAccount.getAccount() != null)
            acc = CurrentAccount.getAccount().account;
        else
            acc = "no_account";
        // the "new" badge is shown once per account and tab
        if (tabs.get(position).isNew == 1
                && !PreferenceUtils.getBoolean(context, acc + tabs.get(position).tabId + "RECOMMEND_NEW_OPENED")) {
            newMark.setVisibility(View.VISIBLE);
            // The flag is written while the row is bound, so the next redraw of this row already
            // hides the badge.
            PreferenceUtils.putBoolean(context, acc + tabs.get(position).tabId + "RECOMMEND_NEW_OPENED", true);
        } else {
            newMark.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the cell's space in the layout.
        if (!editable && position == tabs.size() - 1) {
            tv.setText("");
            view.setVisibility(View.INVISIBLE);
        }

        if (selectedPosition == position) {
            tv.setText("");
            view.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    public void addTab(DiscoverTab tab) {
        tabs.add(tab);
        notifyDataSetChanged();
    }

    public void setEditable(boolean flag) {
        editable = flag;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void removeSelected() {
        if (tabs == null) return;
        // An out-of-range selection removes nothing but is still cleared.
        if (selectedPosition >= 0 && selectedPosition < tabs.size()) {
            tabs.remove(selectedPosition);
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public List<DiscoverTab> getTabs() {
        return tabs;
    }
}
