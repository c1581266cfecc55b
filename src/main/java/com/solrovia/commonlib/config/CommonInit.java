package com.solrovia.commonlib.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.utils.NetworkUtils;

/**
 * Starts the shared library's app-wide services once AppContext is set: for now, watching the
 * network so that EventType.NETWORK_AVAILABLE is fired each time a connection comes back.
 */
public class CommonInit {
    private static boolean initialized;
    private static boolean connected;

    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        Context context = AppContext.AppContext;
        connected = NetworkUtils.isNetworkAvailable(context);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                boolean now = NetworkUtils.isNetworkAvailable(ctx);
                if (now && !connected) {
                    EventBus.fireEvent(EventType.NETWORK_AVAILABLE);
                }
                connected = now;
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
