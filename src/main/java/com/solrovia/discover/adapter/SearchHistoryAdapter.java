/*
 * Shows past search terms from a comma-separated string, newest first with repeats dropped, and
 * fills the search box when a row is tapped. The constructor parses that string through
 * saveHistory into historyItems. getCount, getView and the row-click handler all read
 * historyItems. The last row carries a clear button that logs an analytics event, deletes the
 * stored history file and empties the list. Row taps do nothing while clickEnabled is false or
 * after clearing, and otherwise also pass the text to any HistoryClickListener.
 */
package com.solrovia.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.ContextHelper;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.R;
import com.solrovia.mobo.sdk.analytics.Analytics;

import java.util.LinkedList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * rawHistory holds the split string in stored order. historyItems holds it reversed with
     * repeats removed, and becomes null after clearHistory.
     */
    private String[] rawHistory, historyItems;
    private ContextHelper historyStore;
    private String historyKey;
    private ListView listView;
    private EditText searchInput;
    private HistoryClickListener historyListener;
    /**
     * When false, taps on history rows neither fill the search box nor reach the listener.
     */
    private boolean clickEnabled = true;

    public interface HistoryClickListener {
        void onHistoryClick(String historyText);
    }

    /**
     * The key argument is parsed by saveHistory as the comma-separated history text.
     * onDataItemClick needs listView to be assigned already, so it runs last.
     */
    public SearchHistoryAdapter(Context context, ListView listView, String key, EditText edittext) {
        this.historyKey = key;
        saveHistory(key);
        this.listView = listView;
        this.searchInput = edittext;
        this.context = context;
        historyStore = new ContextHelper(this.context);
        this.onDataItemClick();
    }

    @Override
    public int getCount() {
        // historyItems is null after clearHistory, so the list then shows no rows.
        return historyItems == null ? 0 : historyItems.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; getView and the click handler index historyItems directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder = null;
        // Recycled rows keep their holder in the view tag, so findViewById runs only when a row is
        // freshly inflated.
        if (convertView == null) {
            holder = new HistoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.search_history_item, null);
            holder.historyText = (TextView) convertView.findViewById(R.id.search_history);
            holder.clearButton = (TextView) convertView.findViewById(R.id.clear_history);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }
        bindHistoryItem(holder, position);
        return convertView;
    }

    private void bindHistoryItem(HistoryViewHolder holder, int position) {
        // A null entry leaves whatever text a recycled row already had.
        if (historyItems[position] != null) {
            holder.historyText.setText(historyItems[position]);
        }
        // Only the last row shows the clear button. Other rows set it to GONE so a recycled former
        // last row loses it. Example: with three items, only position 2 shows it.
        if (position == historyItems.length - 1) {
            holder.clearButton.setVisibility(View.VISIBLE);
            holder.clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.onEvent(context, "100901");
                    StatAnalytics.onEvent(context, 100901, "100901", 0,
                            100901, "100901", 0, AppConstants.statExtra, null);
                    clearHistory();
                }
            });
        } else {
            holder.clearButton.setVisibility(View.GONE);
        }
    }

    private static class HistoryViewHolder {
        TextView historyText;
        TextView clearButton;
    }

    /**
     * The click position is used directly as an index into historyItems, so the list must not add
     * rows before the history items.
     */
    private void onDataItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (historyItems == null || !clickEnabled) {
                    return;
                }
                searchInput.setText(historyItems[position]);
                // Moves the cursor to the end of the inserted text.
                searchInput.setSelection(searchInput.getText().length());
                if (historyListener != null) {
                    historyListener.onHistoryClick(historyItems[position]);
                }
            }
        });
    }

    public void clearHistory() {
        // A second call finds historyItems null and does nothing, so the file is deleted and the
        // list refreshed at most once until new history is parsed.
        if (historyItems != null) {
            historyItems = null;
            this.historyStore.deleteFile("searchHistory.txt");
            notifyDataSetChanged();
        }
    }

    /**
     * Example: "a,b,a,c" splits to [a,b,a,c], is reversed to [c,a,b,a], and removeDuplicates keeps
     * first occurrences, giving [c,a,b]. This method does not notify the list itself.
     */
    public String[] saveHistory(String data) {
        rawHistory = data.split(",");
        String[] result = new String[rawHistory.length];
        int i = 0;
        for (i = 0; i < rawHistory.length; i++) {
            result[i] = rawHistory[rawHistory.length - (i + 1)];
        }
        historyItems = removeDuplicates(result);
        return historyItems;
    }

    public String[] getHistoryItems() {
        return historyItems;
    }

    /**
     * Keeps the first occurrence of each value in its original order. The contains check makes it
     * quadratic in the array length.
     */
    public static String[] removeDuplicates(String[] array) {
        List<String> tmp = new LinkedList<String>();
        for (int i = 0; i < array.length; i++) {
            if (!tmp.contains(array[i]))
                tmp.add(array[i]);
        }
        return tmp.toArray(new String[tmp.size()]);
    }

    public void setOnHistoryClickListener(HistoryClickListener listener) {
        this.historyListener = listener;
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }
}
