// Stand-in for Huawei HMS's client (com.huawei.hms.api.HuaweiApiClient), which no registry
// serves. There is no HMS service here, so connect() connects locally and reports onConnected on
// the main thread.
package com.huawei.hms.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class HuaweiApiClient {

	public interface ConnectionCallbacks {
		void onConnected();

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private final Context context;
	private final List<String> apis;
	private final List<ConnectionCallbacks> callbacks;
	private volatile boolean connected;

	private HuaweiApiClient(Builder builder) {
		context = builder.context;
		apis = builder.apis;
		callbacks = builder.callbacks;
	}

	public Context getContext() {
		return context;
	}

	public boolean hasApi(String api) {
		return apis.contains(api);
	}

	public void connect() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (connected) {
					return;
				}
				connected = true;
				for (ConnectionCallbacks callback : callbacks) {
					callback.onConnected();
				}
			}
		});
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public static class Builder {
		private final Context context;
		private final List<String> apis = new ArrayList<String>();
		private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

		public Builder(Context context) {
			this.context = context.getApplicationContext();
		}

		public Builder addApi(String api) {
			apis.add(api);
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
			callbacks.add(callback);
			return this;
		}

		/** Connecting locally does not fail, so the listener is never called. */
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public HuaweiApiClient build() {
			return new HuaweiApiClient(this);
		}
	}
}
