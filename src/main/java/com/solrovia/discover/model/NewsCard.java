/*
 * Models one card in the discover feed and fills it from a server JSON object in fromJson. Single
 * values come from opt getters, so absent keys give 0, 0L or an empty string, while darkMode comes
 * from AppUtil.isNightMode() at parse time rather than from the payload. Nested data is passed to
 * the NameValueItem, RichContentBean and HorizontalCard parsers, and an optional "ad" object
 * becomes AdBean, AdBean2 or ArticleItem entries in ads depending on its type. readFlag, selected,
 * hidden, position, pinned and extraCount are never read from JSON, so other code sets them.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solrovia.discover.util.AppUtil;

/**
 * 卡片信息
 */
public class NewsCard implements Serializable {

	/** 横向排列的卡片 */
	public static final int LAYOUT_HORIZONTAL = 16;

	/** 1+0布局 */
	public static final int LAYOUT_SINGLE = 1;

	/** 1+1布局 */
	public static final int LAYOUT_DOUBLE = 2;

	/** 1+2布局 */
	public static final int LAYOUT_TRIPLE = 3;

	public static final int AD_TYPE_LAST = 99;

	public static final int PAGE_SIZE = 20;
	public static final int KIND_ONE = 1;
	public static final int KIND_TWO = 2;
	public static final int FLAG_ONE = 1;
	public static final int FLAG_THREE = 3;
	public static final int FLAG_FOUR = 4;
	public static final int SOURCE_ONE = 1;
	public static final int SOURCE_TWO = 2;
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;

	public static final int STATE_SIX = 6;
	public static final int STATE_SEVEN = 7;
	public static final int POS_ONE = 1;
	public static final int POS_ZERO = 0;
	public static final int ORDER_ZERO = 0;
	public static final int ORDER_ONE = 1;

	public static final int CODE_TWO = 2;
	public static final int CODE_THREE = 3;
	public static final int CODE_FOUR = 4;
	public static final int CODE_FIVE = 5;
	public static final int CODE_SIX = 6;
	public static final int CODE_SEVEN = 7;
	public static final int CODE_EIGHT = 8;
	public static final int CODE_NINE = 9;
	public static final int CODE_TEN = 10;

	public static final int LEVEL_ZERO = 0;
	public static final int LEVEL_ONE = 1;
	public static final int LEVEL_TWO = 2;
	public static final int LEVEL_THREE = 3;

	public static final int CODE_ELEVEN = 11;
	/**
	 * The _ALT constants repeat the values of CODE_FOUR through CODE_TEN, so a value such as 4
	 * equals both CODE_FOUR and CODE_FOUR_ALT in any comparison.
	 */
	public static final int CODE_FOUR_ALT = 4;
	public static final int CODE_FIVE_ALT = 5;
	public static final int CODE_SIX_ALT = 6;
	public static final int CODE_SEVEN_ALT = 7;
	public static final int CODE_NINE_ALT = 9;
	public static final int CODE_EIGHT_ALT = 8;
	public static final int CODE_TEN_ALT = 10;
	public static final int CODE_TWELVE = 12;
	public static final int CODE_THIRTEEN = 13;
	public static final int CODE_FOURTEEN = 14;
	public static final int CODE_FIFTEEN = 15;

	/**
	 * card id
	 */
	public int id;

	public int jokeId;

	/**
	 * 标题
	 */
	public String title;
	/**
	 * 二级标题
	 */
	public String subtitle;
	/**
	 * 类型
	 */
	public int type;
	/**
	 * 显示的类型
	 */
	public int showType;
	/**
	 * 摘要
	 */
	public String summary;

	/**
	 * 作者姓名
	 */
	public String author;

	/**
	 * 评论数
	 */
	public int comments;

	/**
	 * 发布时间
	 */
	public String time;

	public int index;

	public int up;

	public int down;

	public int collection;
	/**
	 * 详情url
	 */
	public String detailUrl;

	public String recommendUrl;
	/**
	 * 评论url
	 */
	public String commentUrl;

	public int upOrDown;

	public String videoUrl;

	public int flag;

	public String flagString;

	public int openUrlType;

	public String tag;

	public String tagColor;

	public String comment;

	public RichContentBean showTag;

	/**
	 * 详情地址类型
	 */
	public int detailUrlType;
	/**
	 * 是否置顶
	 */
	public int isTop;

	/**
	 * 用户图标地址
	 */
	public String userIcon;

	/**
	 * 用户头像地址
	 */
	public String userHeadImage;

	/**
	 * 开始时间
	 */
	public String startTime;

	/**
	 * 状态
	 */
	public String status;

	/**
	 * 浏览数
	 */
	public long browseCount;

	/**
	 * 是否夜间模式
	 */
	public boolean darkMode;

	/**
	 * This is a boxed Boolean starting at false. It is public, so it can also hold null, and
	 * unboxing it in a condition would then throw.
	 */
	public Boolean visible = false;

	/**
	 * wechatData数据
	 */
	public PublicAccount wechatData;

	/** 是否已经读过这条信息 */
	public boolean readFlag;

	/**
	 * Null until a payload carries a "tags" array. After that the same list is cleared and
	 * refilled.
	 */
	public List<NameValueItem> tags;

	/** 是否选中 */
	public boolean selected;

	public boolean hidden;

	/** 在列表中的位置 */
	public int position = -1;

	public String nick;

	/**
	 * Stays null, or keeps its previous object, unless the payload has a "horizontalcard" object.
	 */
	public HorizontalCard horizontalCard;

	public String extraInfo;

	public boolean pinned = false;

	public int extraCount = 0;

	public int placeId;

	/**
	 * fromJson reads no cursor key, so this stays null unless other code assigns it.
	 */
	public String cursor = null;
	/**
	 * 新闻缩略图地址
	 */
	public String[] imgs;

	/** HD copies of imgs, shown instead on Wi-Fi. */
	public String[] hdImgs;
	/**
	 * 新闻缩略图地址(GIF)
	 */
	public String[] gifImages;
	/**
	 * 分享地址
	 */
	public String shareUrl;

	/** 广告集合 */
	public List<BaseModel> ads = new ArrayList<BaseModel>();

	/**
	 * 详情文章类型
	 */
	public int articleType;

	/**
	 * A null object leaves the card untouched. Repeated calls on one instance keep adding to ads,
	 * while tags is cleared, and imgs, hdImgs, gifImages, subtitle and horizontalCard change only
	 * when their keys are present, so old values survive a payload that leaves them out.
	 */
	public void fromJson(JSONObject object) throws JSONException {
		int j;
		if (null != object) {
			id = object.optInt("id");
			jokeId = object.optInt("jokeid");
			title = object.optString("title");
			type = object.optInt("type");
			showType = object.optInt("showtype");
			summary = object.optString("summary");
			author = object.optString("author");
			comments = object.optInt("comments");
			time = object.optString("time");
			index = object.optInt("index");
			up = object.optInt("up");
			down = object.optInt("down");
			collection = object.optInt("collection");
			flag = object.optInt("flag");
			flagString = object.optString("flagString");

			detailUrl = object.optString("detailurl");
			recommendUrl = object.optString("recommendurl");
			commentUrl = object.optString("commenturl");
			videoUrl = object.optString("videourl");
			openUrlType = object.optInt("openurltype");
			upOrDown = object.optInt("upordown");
			tag = object.optString("tag");
			tagColor = object.optString("tagcolor");
			detailUrlType = object.optInt("detailurlType");
			nick = object.optString("nick");
			comment = object.optString("comment");
			isTop = object.optInt("istop");
			startTime = object.optString("starttime");
			browseCount = object.optLong("browse");
			// The value comes from AppUtil at parse time and stays fixed until fromJson runs
			// again.
			darkMode = AppUtil.isNightMode();
			shareUrl = object.optString("shareurl");
			articleType = object.optInt("articletype");

			JSONArray jsonArrayTags = object.optJSONArray("tags");
			if (null != jsonArrayTags) {
				if (tags == null) {
					tags = new ArrayList<NameValueItem>();
				}
				tags.clear();
				int tagsLength = jsonArrayTags.length();
				for (int i = 0; i < tagsLength; i++) {
					NameValueItem item = new NameValueItem();
					item.fromJson(jsonArrayTags.getJSONObject(i));
					tags.add(item);

				}
			}
			// Always replaced with a new instance. When "showtag" is absent, readJson
			// receives null.
			showTag = new RichContentBean();
			showTag.readJson(object.optJSONObject("showtag"));

			JSONObject hcardJson = object.optJSONObject("horizontalcard");
			if (hcardJson != null) {
				horizontalCard = new HorizontalCard();
				horizontalCard.fromJson(hcardJson);
			}
			status = object.optString("status");
			userIcon = object.optString("usericon");
			userHeadImage = object.optString("userheadimage");
			placeId = object.optInt("placeid");
			// has() guards getJSONArray against a missing key. A present value that is not an
			// array throws, which skips everything after it, including hdimgs, gifimg, subtitle
			// and ad.
			if (object.has("imgs")) {
				JSONArray jsonArray = object.getJSONArray("imgs");
				if (null != jsonArray) {
					int length = jsonArray.length();
					imgs = new String[length];
					for (int i = 0; i < length; i++) {
						imgs[i] = jsonArray.getString(i);
					}
				}
			}

			// optJSONArray accepts a missing or non-array "hdimgs" value without error. Entries
			// are copied by index, so hdImgs[i] matches imgs[i] only if the server sends both
			// lists in the same order.
			JSONArray hdArray = object.optJSONArray("hdimgs");
			if (hdArray != null) {
				hdImgs = new String[hdArray.length()];
				for (int i = 0; i < hdImgs.length; i++) {
					hdImgs[i] = hdArray.getString(i);
				}
			}

			if (object.has("gifimg")) {
				JSONArray jsonArray = object.getJSONArray("gifimg");
				if (null != jsonArray) {
					int length = jsonArray.length();
					gifImages = new String[length];
					for (int i = 0; i < length; i++) {
						gifImages[i] = jsonArray.getString(i);
					}
				}
			}

			// When the key is absent, subtitle keeps its previous value (null on a new card), not
			// the empty string that optString alone would give.
			if (object.has("subtitle")) {
				subtitle = object.optString("subtitle");
			}

			JSONObject adObject = object.optJSONObject("ad");
			// The length check skips an empty {} object. Otherwise getInt("type") requires the key
			// and throws JSONException when it is missing or cannot be read as an int.
			if (adObject != null && adObject.length() > 0) {
				int adType = adObject.getInt("type");
				JSONArray adArray = adObject.optJSONArray("data");
				if (adArray != null && adArray.length() > 0) {
					// Type 1 builds AdBean, type 2 AdBean2 and type 3 ArticleItem; any other type
					// adds nothing. For example, {"type":2,"data":[{…},{…}]} appends two AdBean2
					// entries with itemType 2 after any ads already in the list.
					switch (adType) {
					case 1:
						for (j = 0; j < adArray.length(); j++) {
							AdBean adBean = new AdBean();
							adBean.itemType = adType;
							adBean.fromJson(adArray.getJSONObject(j));
							ads.add(adBean);
						}
						break;
					case 2:
						for (j = 0; j < adArray.length(); j++) {
							AdBean2 adBean = new AdBean2();
							adBean.itemType = adType;
							adBean.fromJson(adArray.getJSONObject(j));
							ads.add(adBean);
						}
						break;
					case 3:
						for (j = 0; j < adArray.length(); j++) {
							ArticleItem adBean = new ArticleItem();
							adBean.itemType = adType;
							adBean.fromJson(adArray.getJSONObject(j));
							ads.add(adBean);
						}
						break;
					}

				}
			}
		}
	}
}
