/*
 * One payment record read from a JSON object. Amounts are ints, while the order id and creation
 * time are kept as the strings the reply sends.
 */
package com.solrovia.account.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PayRecord {
    public String payOrderId;
    public int bookId;
    public int chapterId;
    public String createTime;
    public int payMoney;
    public int giftMoney;
    public String payDescription;
    public String payTitle;

    /**
     * A null argument leaves every field unchanged instead of throwing. Absent keys give "" for
     * strings and 0 for the ids and amounts.
     */
    public void parse(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            payOrderId = jsonObject.optString("payorderid");
            createTime = jsonObject.optString("createtime");
            payMoney = jsonObject.optInt("paymoney");
            giftMoney = jsonObject.optInt("giftmoney");
            payDescription = jsonObject.optString("paydescription");
            payTitle = jsonObject.optString("paytitle");
            bookId = jsonObject.optInt("bookid");
            chapterId = jsonObject.optInt("chapterid");
        }
    }
}
