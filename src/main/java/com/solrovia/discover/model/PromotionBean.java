package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionBean implements Serializable {
    public String rewardAction;

    public String giftAction;

    public String commentAction;

    public int unreadNum;

    public List<BookBean> books;

    public List<GoodsBean> ads;

    /**
     * Both lists exist from construction, so callers never see null lists.
     */
    public PromotionBean() {
        books = new ArrayList<>();
        ads = new ArrayList<>();
    }

    /**
     * "Books" and "Ads" may each be absent. optJSONArray returns null when one is absent, and its
     * loop is then skipped. Both lists are appended to, so a second read doubles the entries.
     */
    public void readJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            rewardAction = jsonObject.optString("RewardAction");
            giftAction = jsonObject.optString("GiftAction");
            commentAction = jsonObject.optString("CommentAction");
            unreadNum = jsonObject.optInt("UnReadNum");

            JSONArray bookArray = jsonObject.optJSONArray("Books");
            for (int i = 0; bookArray != null && i < bookArray.length(); i++) {
                BookBean book = new BookBean();
                book.readJson(bookArray.getJSONObject(i));
                books.add(book);
            }

            JSONArray goodsArray = jsonObject.optJSONArray("Ads");
            for (int i = 0; goodsArray != null && i < goodsArray.length(); i++) {
                GoodsBean goods = new GoodsBean();
                goods.readJson(goodsArray.getJSONObject(i));
                ads.add(goods);
            }
        }
    }
}
