/*
 * Requests a page of wallpapers with GET through JsonRequestor, with caching turned on. The reply
 * is parsed into items and atLastPage, which callers read once the request succeeds. The url is
 * built by RequestUrlBuilder from the actId argument. The three-argument constructor also stamps
 * its source type on every parsed item.
 */
package com.solrovia.discover.wallpaper.requestor;

import android.content.Context;
import android.text.TextUtils;

import com.solrovia.commonlib.requestor.RequestOptions;
import com.solrovia.commonlib.requestor.JsonRequestor;
import com.solrovia.commonlib.requestor.RequestUrlBuilder;
import com.solrovia.discover.wallpaper.bean.WallpaperItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class WallpaperListRequestor extends JsonRequestor {

	public List<WallpaperItem> items = new ArrayList<WallpaperItem>();
	public int pageNum = 0;
	// 当前页码
	public int pageIndex;

	public boolean atLastPage;
	/** 是否缓存 */
	public boolean fromCache = false;
	// 类型的来源
	private int sourceType;

	public WallpaperListRequestor(Context context, String actId) {
		super(context, RequestUrlBuilder.getInstance(context).build(actId));
		setMethod(RequestOptions.Method.GET);
		useCache = true;
	}

	/**
	 * 
	 * @param context
	 * @param actId
	 *            地址
	 * @param fromType
	 *            来源类型
	 */
	public WallpaperListRequestor(Context context, String actId, int fromType) {
		super(context, RequestUrlBuilder.getInstance(context).build(actId));
		setMethod(RequestOptions.Method.GET);
		useCache = true;
		this.sourceType = fromType;
	}

	@Override
	protected synchronized boolean parseResponse(String response)
			throws Exception {
		// True only when the reply has a non-empty items array; an empty reply, or one with no
		// array, gives false.
		boolean result = false;
		if (!TextUtils.isEmpty(response)) {
			JSONObject obj = new JSONObject(response);
			setMessage(obj.optString("message"));
			JSONArray array = obj.optJSONArray("items");
			// A reply without atLastPage counts as the last page.
			if (obj.has("atLastPage")) {
				atLastPage = obj.getBoolean("atLastPage");
			} else {
				atLastPage = true;
			}
			// Cleared before parsing, even when no array follows, so items holds only this reply's
			// entries.
			items.clear();
			if (array != null && array.length() != 0) {
				int count = array.length();

				for (int i = 0; i < count; i++) {
					JSONObject item = array.getJSONObject(i);
					WallpaperItem wallpaper = new WallpaperItem();
					wallpaper.parseJson(item);
					wallpaper.sourceType = sourceType;
					items.add(wallpaper);
				}
				result = true;
			}
		}

		return result;
	}

	@Override
	public void parseJson(JSONObject obj) throws Exception {

	}

	@Override
	protected List<NameValuePair> getParams() {
		return null;
	}

}
