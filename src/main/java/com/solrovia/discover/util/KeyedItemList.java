/*
 * Pairs a list of news cards with an int key derived from a numeric source, and is serializable so
 * both travel as one object.
 */
package com.solrovia.discover.util;

import com.solrovia.discover.model.NewsCard;

import java.io.Serializable;
import java.util.List;

/**
 * 以keyHash为key的新闻列表简单包装
 */
public class KeyedItemList implements Serializable {
    private static final long serialVersionUID = 1L;
    private int keyHash;
    private List<NewsCard> items;

    public KeyedItemList(int keySource, List<NewsCard> items) {
        // The key is the hash of the decimal string, e.g. keySource 7 gives "7".hashCode(), which
        // is 55.
        this.keyHash = String.valueOf(keySource).hashCode();
        this.items = items;
    }

    public int getKeyHash() {
        return keyHash;
    }

    public List<NewsCard> getItems() {
        return items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
