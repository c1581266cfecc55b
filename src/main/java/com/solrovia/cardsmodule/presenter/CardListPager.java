/*
 * Pages a list of card apps. The constructor keeps the caller's list as cards and reports status 1
 * with it at once. loadParams takes the page index from the "pi" query parameter and stores the
 * string with common parameters appended, and saveParams writes the current index back into that
 * string. trimCards cuts a loaded page to whole groups of columnNum and removes the dropped items
 * from cards as well.
 */
package com.solrovia.cardsmodule.presenter;

import android.content.Context;

import com.solrovia.cardsmodule.callback.StatusCallback;
import com.solrovia.cardsmodule.model.CardApp;
import com.solrovia.commonlib.utils.UrlHelper;
import com.solrovia.mobo.sdk.request.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class CardListPager {
    /**
     * Public, and after construction it is the caller's own list; trimCards removes items from it.
     */
    public List<CardApp> cards = new ArrayList<CardApp>();
    private StatusCallback<List<CardApp>> callback;
    private Context context;
    private String paramString;
    private int pageIndex = 1;

    public CardListPager(Context context, StatusCallback<List<CardApp>> callback, List<CardApp> cards) {
        this.context = context;
        this.callback = callback;
        this.cards = cards;
        callback.onStatusChanged(1, cards);

    }
    
    /**
     * Rewrites the string that loadParams stored, so loadParams has to run first; until then the
     * string is null.
     */
    public void saveParams(){
        paramString = RequestBuilder.appendPageIndex(paramString, pageIndex);
    }

    public void loadParams(String string) {
        UrlHelper urlHelper = new UrlHelper(string);
        if (urlHelper.hasParameter("pi")) {
            String pi = urlHelper.getParameter("pi");
            try {
                pageIndex = Integer.valueOf(pi);
            } catch (Exception e) {
                pageIndex = 1;
            }
        } else {
            pageIndex = 1;
        }
        RequestBuilder.appendCommonParams(urlHelper);
        paramString = urlHelper.toString();
    }

    /**
     * 整理数据，整个的加，不足一个的甩掉
     */
    public List<CardApp> trimCards(List<CardApp> list, int columnNum) {
        if (list != null && list.size() > 0) {
            // Fewer items than one group, e.g. 2 with 3 columns: all of them leave cards and the
            // list is emptied.
            if (list.size() < columnNum) {
                if (this.cards != null) {
                    this.cards.removeAll(list);
                }
                list.clear();
            } else {
                List<CardApp> removeList = new ArrayList<CardApp>();
                removeList.addAll(list);
                int count = removeList.size();
                // Items past the last whole group. With 8 items and 3 columns this is 2, so the
                // items at indexes 7 and 6 are dropped. columnNum must be above zero, or this
                // modulo throws.
                int partialRowCount = count%columnNum;
                if(count - partialRowCount > 0){
                    // Walks back over the last partialRowCount items. remove(Object) drops the first
                    // equal element, so duplicates may remove an earlier copy.
                    for (int i = count - 1; i > count-1-partialRowCount; i--) {
                        CardApp p = removeList.get(i);
                        if (list.contains(p)) {
                            list.remove(p);
                        }
                        if (this.cards != null && this.cards.contains(p)) {
                            this.cards.remove(p);
                        }
                    }
                }
                if (removeList != null) {
                    removeList.clear();
                }
            }
        }
        return list;
    }

}
