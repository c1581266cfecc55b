/*
 * Holds one article's detail data and fills it from a server JSON object in fromJson, the class's
 * only method. Single values are read with optInt and optString, so an absent key gives 0 or an
 * empty string instead of an error. Each element of the images, videos and tags arrays is handed
 * to the ImageBean, ShareInfo or NameValueItem parser, and wechatData parses its own nested object
 * in place.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Article implements Serializable {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static int STATE_ONE = 1;
    public static int STATE_TWO = 2;

    /**
     * 文章ID
     */
    public int articleId;
    /**
     * 标题
     */
    public String title;
    /**
     * 公众号数据
     */
    public PublicAccount wechatData = new PublicAccount();
    /**
     * 作者
     */
    public String author;
    /**
     * 时间
     */
    public String time;
    /**
     * 内容
     */
    public String content;
    public int up;
    public int down;
    public int upOrDown;
    /**
     * 评论数
     */
    public int commentCount;
    public String profile;
    /**
     * 是否收藏
     */
    public int collection;

    public String viewNum;

    public String disclaimer;
    public String linkUrl;
    public String buttonUrl;
    public String buttonText;
    /**
     * 按钮类型
     */
    public int buttonType;

    /**
     * 该文章的阅读次数
     */
    public int readNum;

    /**
     * 图片集合
     */
    public List<ImageBean> images = new ArrayList<ImageBean>();

    /**
     * 视频集合
     */
    public List<ShareInfo> videos = new ArrayList<ShareInfo>();
    /**
     * Stays null until a payload contains a "tags" array, because unlike images and videos this
     * list has no initial value, so readers must check for null.
     */
    public List<NameValueItem> tags;

    /**
     * A null object leaves every field unchanged. Images and videos are appended and never
     * cleared: calling this twice on one instance with a two-image payload leaves four images.
     * Tags, by contrast, are cleared before each refill.
     */
    public void fromJson(JSONObject object) throws JSONException {
        int j;
        JSONObject jsonObject;
        if (null != object) {
            articleId = object.optInt("articleid");
            title = object.optString("title");
            author = object.optString("author");
            time = object.optString("time");
            content = object.optString("content");
            up = object.optInt("up");
            down = object.optInt("down");
            upOrDown = object.optInt("upordown");
            commentCount = object.optInt("commentcount");
            profile = object.optString("profile");
            collection = object.optInt("collection");
            viewNum = object.optString("viewnum");
            readNum = object.optInt("readnum");
            linkUrl = object.optString("linkurl");
            disclaimer = object.optString("disclaimer");
            buttonUrl = object.optString("buttonurl");
            buttonText = object.optString("buttontext");
            buttonType = object.optInt("buttontype");

            JSONArray array = object.optJSONArray("images");

            // optJSONArray returns null when the key is absent or holds a non-array value, so a
            // missing list adds nothing and is not an error.
            if (array != null && array.length() > 0) {
                for (j = 0; j < array.length(); j++) {
                    ImageBean bean = new ImageBean();
                    // getJSONObject throws JSONException when an element is not an object. The
                    // images already added stay in the list, and every field after this point is
                    // left unread.
                    jsonObject = array.getJSONObject(j);
                    bean.readJson(jsonObject);
                    images.add(bean);
                }
            }

            JSONArray videoArray = object.optJSONArray("videos");

            if (videoArray != null && videoArray.length() > 0) {
                for (j = 0; j < videoArray.length(); j++) {
                    ShareInfo bean = new ShareInfo();
                    jsonObject = videoArray.getJSONObject(j);
                    bean.fromJson(jsonObject);
                    videos.add(bean);
                }
            }

            JSONArray jsonArrayTag = object.optJSONArray("tags");
            if (null != jsonArrayTag) {

                // The list is created on first use and reused after that. Clearing it makes each
                // "tags" array replace the previous one rather than extend it.
                if (tags == null) {
                    tags = new ArrayList<NameValueItem>();
                }
                tags.clear();
                int tagsLength = jsonArrayTag.length();
                for (int i = 0; i < tagsLength; i++) {
                    NameValueItem item = new NameValueItem();
                    item.fromJson(jsonArrayTag.getJSONObject(i));
                    tags.add(item);

                }
            }

            // wechatData is filled in place, not replaced, so when "wechatdata" is absent the
            // earlier parsed or default PublicAccount stays as it was.
            JSONObject jsonobject = object.optJSONObject("wechatdata");
            if (jsonobject != null) {
                wechatData.fromJson(jsonobject);

            }

        }
    }
}
