/*
 * Fetches share details with a plain GET to a caller-given URL and maps them onto an
 * `EmoticonDetail`. Unlike the encrypted requests, `parseResponse` parses the reply text directly
 * as JSON. On code 0, `parseJson` copies four top-level fields.
 */
package com.solrovia.discover.request;

import android.content.Context;
import android.text.TextUtils;

import com.solrovia.commonlib.requestor.BaseRequestor;
import com.solrovia.commonlib.requestor.RequestOptions;
import com.solrovia.discover.entity.EmoticonDetail;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * <p>Title: ShareInfoRequest.java</p>
 */
public class ShareInfoRequest extends BaseRequestor {

    public ShareInfoRequest(Context context, String url) {
        super(context, url);
        retryEnabled = true;
        toastEnabled = true;
        setMethod(RequestOptions.Method.GET);

    }

    /**
     * Filled in place on success. `getArticle` returns this same instance, which stays empty until
     * then.
     */
    private EmoticonDetail article = new EmoticonDetail();

    @Override
    public void parseJson(JSONObject object) throws Exception {
        // The fields are remapped: img goes to subtitle, url to icon and content to extra.
        // `getString` throws if any key is missing, which fails the whole parse.
        String title = object.getString("title");
        String subtitle = object.getString("img");
        String upImgUrl = object.getString("url");
        String modtime = object.getString("content");
        article.title = title;
        article.subtitle = subtitle;
        article.icon = upImgUrl;
        article.extra = modtime;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return null;
    }

    @Override
    protected synchronized boolean parseResponse(String result) throws Exception {
        if (!TextUtils.isEmpty(result)) {
            JSONObject jo = new JSONObject(result);
            int code = jo.getInt("code");
            setMessage(jo.optString("message"));
            if (code != 0) {
                setErrorCode(code);
            } else {
                parseJson(jo);
                return true;
            }
        }
        return false;
    }

    public EmoticonDetail getArticle() {
        return article;
    }

}
