package com.solrovia.commonlib.requestor;

import android.content.Context;

import com.solrovia.resmodule.ApiUrls;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报一次视频播放（表单POST），附带列表请求的requestKey/requestId和视频的来源、分类、频道
 */
public class PlayReportRequestor extends AbstractRequestor {

    private final String requestKey;
    private final int requestId;
    private final int sourceId;
    private final int categoryId;
    private final int channelId;
    private final int eventId;

    public PlayReportRequestor(Context context, String requestKey, int requestId, int sourceId,
                               int categoryId, int channelId, int eventId) {
        super(context, ApiUrls.getNewsHost() + "/playreport");
        needPost = true;
        this.requestKey = requestKey;
        this.requestId = requestId;
        this.sourceId = sourceId;
        this.categoryId = categoryId;
        this.channelId = channelId;
        this.eventId = eventId;
    }

    @Override
    protected List<NameValuePair> getParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("requestkey", requestKey == null ? "" : requestKey));
        params.add(new BasicNameValuePair("requestid", String.valueOf(requestId)));
        params.add(new BasicNameValuePair("sourceid", String.valueOf(sourceId)));
        params.add(new BasicNameValuePair("categoryid", String.valueOf(categoryId)));
        params.add(new BasicNameValuePair("channelid", String.valueOf(channelId)));
        params.add(new BasicNameValuePair("eventid", String.valueOf(eventId)));
        return params;
    }

    @Override
    protected boolean parseResponse(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        setMessage(json.optString("message"));
        int code = json.optInt("code", -1);
        setErrorCode(code);
        return code == 0;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
    }
}
