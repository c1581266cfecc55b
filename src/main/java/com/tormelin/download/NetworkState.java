package com.tormelin.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tormelin.AppGlobals;

public final class NetworkState {

    public static boolean isAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppGlobals.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
