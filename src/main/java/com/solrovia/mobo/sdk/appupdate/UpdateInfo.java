/*
 * Holds the details of one app update, filled by parseJson from a server response whose fields sit
 * under a required Result object. parseJson turns string flags and the version code into typed
 * values, reformats the release time and reads optional increment data. Along the way it writes
 * three preference values. A missing required key throws JSONException partway through, leaving
 * the fields set before it filled.
 */
package com.solrovia.mobo.sdk.appupdate;

import android.content.Context;
import android.text.TextUtils;

import com.solrovia.mobo.sdk.R;
import com.solrovia.mobo.sdk.util.PrefsUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfo implements Serializable {
	public String versionName;
	public int versionCode;
	public String identifier = "";
	public String iconUrl;
	public String updateContent;
	public String fileUrl;
	public long fileSize;
	/**
	 * 是否强升标志
	 */
	public boolean forceUpdate = false;

	public String updateTime;// 发布时间，目前转成"yyyy.MM.dd"格式

	public String appKey;

	public String contentExt;

	public int showUpdate;

	public String focusImageUrl;
	public String tipTitle;
	public String tipIconUrl;
	public String tipSummary;
	public String cancelButtonShow;
	public String confirmButtonShow;

	public String appName = "";

	/** 是否有增量文件 */
	public boolean hasIncrement = false;
	/** 增量文件地址 */
	public String incrementFileUrl;
	/** 增量文件大小 */
	public long incrementSize;

	public boolean isSilent = false;
	public boolean isDownloaded = false;

	public void parseJson(Context context, JSONObject obj)
			throws JSONException {
		JSONObject object = obj.getJSONObject("Result");
		// forceUpdate is never reset here, so it keeps its default false unless updateAtOnce is
		// "1".
		if (object.has("updateAtOnce")
				&& object.getString("updateAtOnce").equals("1")) {
			forceUpdate = true;
		}
		if (object.has("updateAtSilent")) {
			// An absent updateAtSilent stores 0; a non-numeric value makes getInt throw.
			PrefsUtil.putInt(context, "KEY_SOFTUPDATEDIALOG_AUTO", object.getInt("updateAtSilent"));
		} else {
			PrefsUtil.putInt(context, "KEY_SOFTUPDATEDIALOG_AUTO", 0);
		}

		fileSize = object.getLong("size");
		fileUrl = object.getString("fileUrl");

		identifier = object.getString("identifier");
		updateContent = object.getString("updateContent");
		versionName = object.getString("versionName");
		contentExt = object.optString("contentExt");
		String versionCode_tem = object.getString("versionCode");

		// The code comes as a string: " 42 " is trimmed and parsed to 42, an empty string gives 0,
		// and non-digits throw NumberFormatException.
		versionCode_tem = versionCode_tem.trim();

		int code = 0;
		if (!TextUtils.isEmpty(versionCode_tem))
			code = Integer.parseInt(versionCode_tem);

		versionCode = code;
		iconUrl = object.getString("iconUrl");

		showUpdate = object.optInt("showupdate");
		focusImageUrl = object.optString("focusImgurl");

		tipTitle = object.optString("tipTitle");
		tipIconUrl = object.optString("tipIconUrl");
		tipSummary = object.optString("tipSummary");
		cancelButtonShow = object.optString("cancelButtonShow");
		confirmButtonShow = object.optString("confirmButtonShow");

		appName = object.optString("name");
		// optString gives an empty string for a missing name, which falls back to the app_name
		// resource.
		if ("".equals(appName)) {
			appName = context.getString(R.string.app_name);
		}

		try {
			// The time must match "yyyy-MM-dd HH:mm" and is stored at day precision; a missing or
			// unparseable value only leaves updateTime null.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date date = format.parse(object.getString("updateTime"));
			updateTime = new SimpleDateFormat("yyyy.MM.dd").format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Increment data is read from the outer response next to Result, not inside it; when
		// present, both incrSize and incrFileUrl are required.
		JSONObject obj_increment = obj.optJSONObject("IncrementResult");
		if (obj_increment != null) {
			hasIncrement = true;
			incrementSize = obj_increment.getLong("incrSize");
			incrementFileUrl = obj_increment.getString("incrFileUrl");
		}

		// Saved last, so it is written only after every required field above has parsed.
		PrefsUtil.putBoolean(context, "FORCE_UPDATE_QUEST", forceUpdate);
	}

	public String getVersionName() {

		return versionName;
	}

}
