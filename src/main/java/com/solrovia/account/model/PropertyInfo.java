/*
 * Reads an account's balance, yearly-pack state and one page of payment records, delegating each
 * record object to PayRecord.parse.
 */
package com.solrovia.account.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropertyInfo {
    /**
     * Values to compare against isPackYear, which holds the raw "ispackyear" int; any other number
     * matches neither constant.
     */
    public final static int PACK_YEAR_INACTIVE = 0;
    public final static int PACK_YEAR_ACTIVE = 1;
    public int money;
    public int giftMoney;
    public int isPackYear;
    public String packYearEx;
    public String packYearExDate;
    public List<PayRecord> payRecords = new ArrayList<PayRecord>();
    public int pageCount;
    public int totalCount;

    /**
     * A null argument changes nothing. The record list is cleared only when "payRecords" is an
     * array, so a reply without it keeps the records from the previous call. An element that is
     * not an object throws JSONException after the earlier records were added.
     */
    public void parse(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            money = jsonObject.optInt("money");
            giftMoney = jsonObject.optInt("giftmoney");
			pageCount = jsonObject.optInt("pageCount");
			totalCount = jsonObject.optInt("totalCount");
            isPackYear = jsonObject.optInt("ispackyear");
            packYearEx = jsonObject.optString("packyearex");
            packYearExDate = jsonObject.optString("packyearexdate");
            JSONArray jsonArray = jsonObject.optJSONArray("payRecords");
            if(jsonArray != null){
                payRecords.clear();
                for(int i = 0; i < jsonArray.length(); i ++){
                    PayRecord record = new PayRecord();
                    record.parse(jsonArray.getJSONObject(i));
                    payRecords.add(record);
                }
            }

        }
    }


}
