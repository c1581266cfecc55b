/*
 * Parses one feed page into news cards and public accounts, and merges the accounts into the news
 * list as leading cards. readJson fills wechatList and newsList only on the first call on an
 * instance; later calls update callback alone. The flag decides how many account cards go to the
 * front.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solrovia.discover.creator.ContentCreator;
import com.solrovia.discover.util.ClickGuard;

public class FeedBean implements Serializable {

    public List<NewsCard> newsList;

    public List<PublicAccount> wechatList;

    public String callback;

    /**
     * The callback token is taken on every call, including those that return early.
     */
    public void readJson(JSONObject jsonObject, int flag) throws JSONException {
        callback = jsonObject.optString("callback");
        JSONArray newsArray = jsonObject.optJSONArray("newslist");
        JSONArray wechatArray = jsonObject.optJSONArray("wechatlist");

        // wechatList is built only while it is still null, from the "wechatlist" array.
        if (wechatList == null) {
            wechatList = new ArrayList<PublicAccount>();
            wechatList.clear();
            for (int i = 0; i < wechatArray.length(); i++) {
                PublicAccount publicAccount = new PublicAccount();
                publicAccount.fromJson(wechatArray.getJSONObject(i));
                wechatList.add(publicAccount);
            }
        }

        // A non-null newsList ends the call here, so news is read once per instance.
        if (newsList == null) {
            newsList = new ArrayList<NewsCard>();
            newsList.clear();
        }else{
            return;
        }


        if (wechatList == null) {
            for (int i = 0; i < newsArray.length(); i++) {
                NewsCard newsCard = new NewsCard();
                newsCard.fromJson(newsArray.getJSONObject(i));
                if(!(ClickGuard.getCreator(newsCard.type, true) instanceof ContentCreator)){
                    newsList.add(newsCard);
                }
            }
        } else {
            // A card whose type resolves through ClickGuard.getCreator to a ContentCreator is left
            // out of the list.
            for (int i = 0; i < newsArray.length(); i++) {
                NewsCard newsCard = new NewsCard();
                newsCard.fromJson(newsArray.getJSONObject(i));
                if(!(ClickGuard.getCreator(newsCard.type, true) instanceof ContentCreator)){
                    newsList.add(newsCard);
                }
            }

            // flag 1 puts one card with the first account at index 0. flag 2 puts up to three
            // account cards at indexes 0 to 2 in order and marks the last of them enabled. For
            // example, five accounts give cards for accounts 0, 1 and 2, with account 2 enabled.
            // Other flags add no account cards.
            if (flag == 1) {
                if (wechatList.size() > 0) {
                    NewsCard card = new NewsCard();
                    card.wechatData = wechatList.get(0);
                    newsList.add(0, card);
                }
            } else if (flag == 2) {
                int size = wechatList.size();
                if (size > 0 && size <= 3) {
                    for (int i = 0; i < size; i++) {
                        NewsCard card = new NewsCard();
                        card.wechatData = wechatList.get(i);
                        if (i == size - 1) {
                            card.wechatData.enabled = true;
                        }
                        newsList.add(i, card);
                    }
                } else if (size > 3) {
                    for (int i = 0; i < 3; i++) {
                        NewsCard card = new NewsCard();
                        card.wechatData = wechatList.get(i);
                        if (i == 2) {
                            card.wechatData.enabled = true;
                        }
                        newsList.add(i, card);
                    }
                }
            }
        }
    }
}
