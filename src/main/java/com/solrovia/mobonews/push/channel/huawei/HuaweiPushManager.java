/*
 * Keeps one lazily created HMS API client for the app and gets the push token through it. init
 * builds the client with the push API, registers the inner listener for connection and failure
 * callbacks, and starts connecting. When onConnected fires, requestToken asks for the token on a
 * background thread, and the awaited result is not read here. setLocationTag sends a single-entry
 * map keyed by city or subLocality. toggleConnection connects or disconnects the client that
 * already exists.
 */
package com.solrovia.mobonews.push.channel.huawei;

import android.text.TextUtils;

import com.solrovia.mobonews.push.AppContextHolder;
import com.solrovia.mobonews.push.log.PushLog;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;

import java.util.HashMap;
import java.util.Map;

public class HuaweiPushManager {

    private static HuaweiPushManager instance = null;

    private String cityKey = "city";
    private String subLocalityKey = "subLocality";

    private HuaweiConnectionListener connectionListener;

    public HuaweiApiClient apiClient;

    /**
     * Creates the singleton on the first call. The second null check inside the lock stops two
     * threads that both saw null from building two managers.
     */
    public static HuaweiPushManager getInstance() {
        if (instance == null) {
            synchronized (HuaweiPushManager.class) {
                if (instance == null) {
                    instance = new HuaweiPushManager();
                }
            }
        }
        return instance;
    }

    private HuaweiPushManager() {
    }

    class HuaweiConnectionListener implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {

        @Override
        public void onConnected() {
            // The token is requested only from here, after the connection is up, because
            // requestToken returns early while the client is disconnected.
            PushLog.info("onConnected");
            //获取Token
            requestToken();
        }

        @Override
        public void onConnectionSuspended(int cause) {
            PushLog.info("onConnectionSuspended, cause: " + cause + ", IsConnected: " + apiClient.isConnected());
        }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            PushLog.info("onConnectionFailed ErrorCode:" + connectionResult.getErrorCode());
        }

    }

    public void init() {
        connectionListener = new HuaweiConnectionListener();
        // AppContextHolder.context must already be set, because the builder takes it.
        apiClient = new HuaweiApiClient.Builder(AppContextHolder.context)
                .addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(connectionListener)
                .addOnConnectionFailedListener(connectionListener).build();

        apiClient.connect();

        PushLog.info("huawei push init");
    }

    private void requestToken() {
        if (!isConnected()) {
            PushLog.info("get token failed, HMS is disconnect.");
            return;
        }

        // await() blocks until HMS answers, so the call runs on a new thread instead of the
        // caller's.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (apiClient != null) {
                    HuaweiPush.HuaweiPushApi.getToken(apiClient).await();
                }
            }
        }.start();
    }

    private void uploadTags(Map<String, String> tags) {
    }

    private void requestPushState() {
        if (!isConnected()) {
            PushLog.info("get token failed, HMS is disconnect.");
            return;
        }

        new Thread() {
            @Override
            public void run() {
                HuaweiPush.HuaweiPushApi.getPushState(apiClient);
            }
        }.start();
    }

    public boolean isConnected() {
        // False before init has built a client, and also while the client is disconnected.
        return (apiClient != null) && apiClient.isConnected();
    }

    public void setLocationTag(String city, String subLocality) {
        // Builds and connects the client first if needed, so this works even before init was
        // called.
        if (apiClient == null) {
            init();
        }
        // Only one key is sent. For city "X" with an empty subLocality the map is {city=X}; with
        // subLocality "Y" it is {subLocality=Y}, and the city is dropped.
        if (TextUtils.isEmpty(subLocality)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put(this.cityKey, city);
            uploadTags(map);
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put(this.subLocalityKey, subLocality);
            uploadTags(map);
        }
    }

    public void toggleConnection(boolean enabled) {
        if (enabled) {
            // connect or disconnect is called only when the current state differs from the one
            // asked for.
            if (!apiClient.isConnected()) {
                apiClient.connect();
            }
        } else {
            if (apiClient.isConnected()) {
                apiClient.disconnect();
            }
        }
    }

}
