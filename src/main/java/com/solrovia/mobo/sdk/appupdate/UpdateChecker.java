/*
 * Runs one update check as a Runnable: run saves a check time in preferences, fetches update data
 * from the server, records it with UpdateNotifier when it carries a download URL, and posts the
 * outcome to the UpdateListener through ThreadUtil.post. onSuccess is also posted when the
 * response is null or unparsed, so the listener may receive null or an empty UpdateInfo. onFailure
 * comes only from a missing SDK context or a thrown exception.
 */
package com.solrovia.mobo.sdk.appupdate;

import android.content.Context;
import android.text.TextUtils;

import com.solrovia.commonlib.utils.ThreadUtil;
import com.solrovia.mobo.sdk.MoboSDK;
import com.solrovia.mobo.sdk.request.RequestBuilder;
import com.solrovia.mobo.sdk.data.GlobalConfig;
import com.solrovia.mobo.sdk.net.ApiRequest;
import com.solrovia.mobo.sdk.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker implements Runnable {

	// 检查升级
	private Context context;
	private UpdateListener listener;

	// 更新来源
	private String source;

	public interface UpdateListener {
		void onSuccess(UpdateInfo updateInfo);

		void onFailure();
	}

	public UpdateChecker(Context context, UpdateListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public UpdateChecker(Context context, UpdateListener listener, String source) {
		this.context = context;
		this.listener = listener;
		this.source = source;
	}

	/**
	 * 检查更新
	 */
	@Override
	public void run() {
		// 检查更新
		Long lastCheckTime = System.currentTimeMillis();
		PrefsUtil.putLong(context, "MAIN_REUEST_MYSELT_UPDATE", lastCheckTime);
		// Without an SDK context this reports onFailure and returns.
		if (MoboSDK.getContext() == null) {
			ThreadUtil.post(new UpdateResultTask(UpdateResultTask.RESULT_FAILURE,
					null, listener));
			return;
		}
		UpdateInfo updateInfo;
		try {
			updateInfo = fetchUpdateInfo(MoboSDK.getContext());
			// updateInfo is null when no response came back, and unparsed when Code is non-zero;
			// an unparsed object has a null fileUrl, so the block below is skipped.
			if (updateInfo != null) {
				if (!TextUtils.isEmpty(updateInfo.fileUrl)) {
					// 下载地址不为空
					PrefsUtil.putLong(context, "MAIN_REUEST_MYSELT_UPDATE", System.currentTimeMillis());
					UpdateNotifier.setCurrentInfo(updateInfo);
				}
			}
			ThreadUtil.post(new UpdateResultTask(UpdateResultTask.RESULT_SUCCESS,
					updateInfo, listener));

		} catch (Exception e) {
			// Any exception ends here as onFailure, including a JSONException for a missing
			// required key and a NumberFormatException from the version code.
			ThreadUtil.post(new UpdateResultTask(UpdateResultTask.RESULT_FAILURE,
					null, listener));
		}

	}

	/**
	 * 拉取升级信息
	 * 
	 * @param context
	 */
	private UpdateInfo fetchUpdateInfo(Context context) throws JSONException {
		UpdateInfo info = new UpdateInfo();
		JSONObject response = ApiRequest.requestUpdate(context,
				RequestBuilder.buildUpdateParams(context), null);
		if (response == null)
			return null;
		// 返回码非0时返回未填充的升级信息
		if (response.optInt("Code", -1) != 0)
			return info;
		// appKey is set only after Code is confirmed to be 0, and reportUpdate runs only if
		// parseJson finished without throwing.
		info.appKey = GlobalConfig.deviceId;
		info.parseJson(this.context, response);
		UpdateHelper.reportUpdate(info);
		return info;
	}

	/**
	 * Carries a result code and value to the listener: RESULT_SUCCESS calls onSuccess with the
	 * value cast to UpdateInfo, RESULT_FAILURE calls onFailure, and other codes do nothing.
	 */
	private static class UpdateResultTask implements Runnable {
		public static final int RESULT_SUCCESS = 0;
		public static final int RESULT_FAILURE = 1;

		private int resultCode;
		private Object result;
		private UpdateListener listener;

		public UpdateResultTask(int resultCode, Object result,
				UpdateListener listener) {
			this.resultCode = resultCode;
			this.result = result;
			this.listener = listener;
		}

		@Override
		public void run() {
			switch (resultCode) {
			case RESULT_SUCCESS:
				listener.onSuccess((UpdateInfo) result);
				break;

			case RESULT_FAILURE:
				listener.onFailure();
				break;

			default:
				break;
			}
		}
	}
}
