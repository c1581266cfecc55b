/*
 * Backs a drag-and-drop grid of discover tabs. It lists the tabs, shows tabs whose editable is not
 * 1 in gray text, highlights the current tab and shows delete buttons in edit mode. The drag grid
 * drives it through DragGridCallback: onMove reorders the list and setHiddenPosition blanks the
 * cell being dragged. setSelectedPosition and removeSelected blank and delete a chosen tab. The
 * constructor removes alias-less native tabs from the caller's list, and addTab appends to that
 * same list while logging an analytics event.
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
import com.solrovia.account.discover.DiscoverTabDb;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.R;
import com.solrovia.discover.api.CustomTabController;
import com.solrovia.discover.view.draggridview.DragGridCallback;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.StringUtils;

import java.util.Collections;
import java.util.List;

public class TabListAdapter extends BaseAdapter implements DragGridCallback {
    private LayoutInflater inflater;
    private Context context;
    private List<DiscoverTab> tabs;

    // when false, the last tab is hidden
    private boolean editable = true;

    public int selectedPosition = -1;
    /**
     * A cell at dragPosition or hiddenPosition is drawn blank and INVISIBLE; -1 means none.
     */
    private int dragPosition = -1;
    private int hiddenPosition = -1;

    public TabListAdapter(Context context, List<DiscoverTab> tabs) {
        this.tabs = tabs;
        // The i-- after a removal rechecks the index that now holds the following tab.
        for (int i = 0; i < this.tabs.size(); i++) {
            if (this.tabs.get(i).tabName.equals("native")
                    && StringUtils.isEmpty(this.tabs.get(i).alias)) {
                this.tabs.remove(i);
                i--;
            }

        }
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object getItem(int position) {
        return tabs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.discover_tablist_item, null);
        view.findViewById(R.id.custom_tab_list_item).setBackgroundColor(
                context.getResources().getColor(R.color.view_bg));
        TextView tv = (TextView) view.findViewById(R.id.item_tv);
        ImageView deleteButton = (ImageView) view
                .findViewById(R.id.tab_delete);
        // Tabs whose editable is not 1 get gray text, with a separate gray for night mode.
        if (tabs.get(position).editable != 1) {
            if (ThemeUtils.isNightMode()) {
                tv.setTextColor(context.getResources().getColor(
                        R.color.common_setting_gray));
            } else
                tv.setTextColor(context.getResources().getColor(R.color.gray));
        }

        // A cell at dragPosition skips its label, the current-tab colour, and the editable and
        // selection checks.
        if (position == dragPosition) {
            tv.setText("");
            view.setVisibility(View.INVISIBLE);
        } else {
            if (StringUtils.isEmpty(tabs.get(position).alias))
                tv.setText(tabs.get(position).tabName);
            else
                tv.setText(tabs.get(position).tabName.equals("native") ? tabs
                        .get(position).alias : tabs.get(position).tabName);

            // The tab that DiscoverTabDb reports as current gets the highlight colour, which
            // overrides the gray set above.
            if (DiscoverTabDb.indexOfCurrentTab(tabs) == position) {
                if (ThemeUtils.isNightMode())
                    tv.setTextColor(context.getResources().getColor(
                            R.color.search_keyword_color_night));
                else
                    tv.setTextColor(context.getResources().getColor(
                            R.color.tag_default_bg));
            }

            if (!editable && position == tabs.size() - 1) {
                tv.setText("");
                view.setVisibility(View.INVISIBLE);
            }

            if (selectedPosition == position) {
                tv.setText("");
                view.setVisibility(View.INVISIBLE);
            }
        }

        // Checked after every branch above, so the cell the grid reports as hidden stays blank
        // whatever those branches set.
        if (position == hiddenPosition) {
            tv.setText("");
            view.setVisibility(View.INVISIBLE);
        }
        // The delete button is toggled only for tabs with editable 1, and is shown only in
        // CustomTabController's edit mode; other tabs keep the layout's own visibility.
        if (tabs.get(position).editable == 1)
        {
            if (CustomTabController.currentMode == CustomTabController.MODE_EDIT)
                deleteButton.setVisibility(View.VISIBLE);
            else
                deleteButton.setVisibility(View.GONE);
        }
        return view;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onMove(int oldPostion, int newPosition) {
        DiscoverTab oldItem = tabs.get(oldPostion);
        DiscoverTab newItem = tabs.get(newPosition);
        int targetEditable = newItem.editable;
        int draggedEditable = oldItem.editable;
        // A move happens only when the target tab's editable is 1 and the dragged tab's editable
        // is not 0; otherwise neither tab moves.
        if (targetEditable == 1) {
            if (draggedEditable != 0) {
                // 判断是往前拖动，还是往后拖动
                // (原来排在第三,拖动到第一位，则为往前拖动
                // 第一个tab需要替换成第三个tab)
                if (oldPostion < newPosition) {
                    // Adjacent swaps shift the dragged tab one step at a time so the tabs between
                    // keep their order. For example, moving from 3 to 1 runs swap(3,2) then
                    // swap(2,1), leaving the dragged tab at 1 and the old tabs 1 and 2 at 2 and 3.
                    // Equal positions swap nothing.
                    for (int i = oldPostion; i < newPosition; i++) {
                        Collections.swap(tabs, i, i + 1);
                    }
                } else if (oldPostion > newPosition) {
                    for (int i = oldPostion; i > newPosition; i--) {
                        Collections.swap(tabs, i, i - 1);
                    }
                }
                tabs.set(newPosition, oldItem);
            }
        }
    }

    @Override
    public void setHiddenPosition(int position) {
        // Called by the drag grid; the redraw turns the chosen cell invisible.
        hiddenPosition = position;
        notifyDataSetChanged();
    }

    public void addTab(DiscoverTab tab) {
        tabs.add(tab);

        // Each added tab logs event 200013 to both analytics services before the redraw.
        Analytics.onEvent(context, "200013");
        StatAnalytics.onEvent(context, 200013, "200013", 0, 200013,
                "200013", 0, AppConstants.statMode, null);
        notifyDataSetChanged();
    }

    public void setEditable(boolean flag) {
        editable = flag;
    }

    public void removeSelected() {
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
