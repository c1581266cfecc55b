package com.solrovia.monetize.adrequest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.monetize.ad.AdBean;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad-config request (which ad network and ad id to show for a placement): the ad
 * server is not part of this build, so every request answers, on the main thread, with no ad (no
 * fill): getAdData() stays null.
 */
public class AdRequest extends Requestor {
    private AdBean adData;

    public AdRequest(Context context, int requestId, int showType, int sourceId, int mode) {
        super(context, null);
    }

    public void request(final RequestCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(AdRequest.this, null);
                }
            }
        });
    }

    @Override
    public void execute(RequestCallback callback) {
        request(callback);
    }

    /** The ad the server chose, or null: always null here (no fill). */
    public AdBean getAdData() {
        return adData;
    }

    @Override
    protected List<NameValuePair> getParams() {
        return Collections.emptyList();
    }

    @Override
    protected boolean parseResponse(String response) {
        return false;
    }

    @Override
    public void parseJson(JSONObject json) {
    }
}
