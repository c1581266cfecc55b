/*
 * One book entry of a promotion's "Books" array, read from mostly capitalized keys.
 */
package com.solrovia.discover.model;

import java.io.Serializable;

import org.json.JSONObject;

public class BookBean implements Serializable {
    public int bookId;

    public String bookName;

    public String authorName;

    public String imgUrl;

    public String introduce;

    public String readUrl;

    public String resTypeCaption;

    public String extMsg;

    /**
     * The read URL comes from "ReadOnlineHref" and the type caption from lowercase
     * "restypecaption"; a null object changes nothing.
     */
    public void readJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            bookId = jsonObject.optInt("BookId");
            bookName = jsonObject.optString("BookName");
            authorName = jsonObject.optString("AuthorName");
            imgUrl = jsonObject.optString("ImgUrl");
            introduce = jsonObject.optString("Introduce");
            readUrl = jsonObject.optString("ReadOnlineHref");
            resTypeCaption = jsonObject.optString("restypecaption");
            extMsg = jsonObject.optString("ExtMsg");
        }
    }
}
