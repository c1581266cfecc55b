/*
 * Holds the signed-in user's profile, built from a login reply by the JSONObject constructor. The
 * no-argument constructor leaves every field at its default.
 */
package com.solrovia.account.model;

import java.io.Serializable;

import org.json.JSONObject;

public class UserInfo implements Serializable {

    /**
     * Read with getString, as are account and level, so the key must be present in the reply.
     */
    public String st;
    public String account; // 账户
    public String name;
    public int sex;
    public String nick; // 昵称
    public String headUrl; // 头像
    public String mobile;
    public String email;
    public String wx;
    public String birthday;
    public String country;
    public String province;
    public String city;
    public int boundMobile; // 是否已经绑定手机
    public int boundWx; // 是否已绑定微信
    public int boundMail; // 是否已绑定邮箱
    public int hasPws; // 是否有密码
    public String lvImg;
    public int score;
    public int scoreUnit;
    public int signinScore;
    public int signinDays;
    public int signinDaysScore;
    public String token = null;
    public String level;
    public int accountId;
    /**
     * Sent with pay orders. The login reply carries no user type, so it stays 0.
     */
    public int userType;

    public UserInfo() {

    }

    /**
     * getString throws JSONException when "st", "account" or "lv" is absent, so the constructor
     * fails and no instance is returned; for example, a reply lacking "lv" throws even though the
     * earlier fields parsed. Every other key is optional: strings default to "" and ints to 0. The
     * binding and password flags are stored as raw ints. A null argument yields an instance like
     * the no-argument one, and token is never set here, so it stays null.
     */
    public UserInfo(JSONObject jsonObject) throws Exception {
        if (jsonObject != null) {
            st = jsonObject.getString("st");
            account = jsonObject.getString("account");
            name = jsonObject.optString("name");
            sex = jsonObject.optInt("sex");
            nick = jsonObject.optString("nick");
            headUrl = jsonObject.optString("headurl");
            mobile = jsonObject.optString("mobile");
            email = jsonObject.optString("email");
            wx = jsonObject.optString("wx");
            birthday = jsonObject.optString("birthday");
            country = jsonObject.optString("country");
            province = jsonObject.optString("province");
            city = jsonObject.optString("city");
            boundMobile = jsonObject.optInt("boundmobile");
            boundWx = jsonObject.optInt("boundwx");
            boundMail = jsonObject.optInt("boundmail");
            hasPws = jsonObject.optInt("haspws");
            // The level comes from the short key "lv", while its image comes from "lvImg".
            level = jsonObject.getString("lv");
            lvImg = jsonObject.optString("lvImg");
            score = jsonObject.optInt("score");
            scoreUnit = jsonObject.optInt("scoreUnit");
            signinScore = jsonObject.optInt("signinScore");
            signinDays = jsonObject.optInt("signinDays");
            signinDaysScore = jsonObject.optInt("signinDaysScore");
            accountId = jsonObject.optInt("accountid");
        }
    }

}
