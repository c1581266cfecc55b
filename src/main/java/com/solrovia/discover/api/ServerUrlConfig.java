/*
 * Loads the server host names the app talks to and writes them into the static fields of ApiUrls.
 * fetchDomainNames sends the stored config version, or "0" when none is stored, with a
 * VersionRequest. On success it applies the returned config, saves its version in preferences and
 * caches the config object under "/domain_name_file/". On failure it applies the cached copy
 * instead. applyDomainConfig is where a config takes effect, so calling it with null reuses
 * whatever was last cached.
 */
package com.solrovia.discover.api;

import android.content.Context;

import com.solrovia.commonlib.ContextHelper;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.discover.model.UrlConfig;
import com.solrovia.discover.request.VersionRequest;
import com.solrovia.resmodule.ApiUrls;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class ServerUrlConfig {
	public static final String PAY_SERVER_URL_KEY = "PayServerURL";
	public static final String HOME_SERVER_URL_KEY = "HomeServerURL";
	public static final String ACT_SERVER_URL_KEY = "ActServerURL";
	public static final String NEWS_SERVER_URL_KEY = "NewsServerURL";
	public static final String UPDATE_SERVER_URL_KEY = "UpdateServerURL";
	public static final String BOOK_STORE_SERVER_URL_KEY = "BookStoreServerURL";
	public static final String API_SERVER_URL_KEY = "APIServerURL";
	public static final String REAL_TIME_REPORT_URL_KEY = "RealTimeReportUrl";
	public static final String COMMENT_SHARE_URL_KEY = "CommentShareURL";

	/**
	 * Only these keys are read from a config's URL map; REAL_TIME_REPORT_URL_KEY is not among
	 * them, so a value under that key is never applied.
	 */
	private String[] serverUrlKeys = { PAY_SERVER_URL_KEY, HOME_SERVER_URL_KEY, ACT_SERVER_URL_KEY,
			NEWS_SERVER_URL_KEY, UPDATE_SERVER_URL_KEY, BOOK_STORE_SERVER_URL_KEY, API_SERVER_URL_KEY,
			COMMENT_SHARE_URL_KEY };

	private final ContextHelper cache;

	private Context context;

	public ServerUrlConfig(Context context) {
		this.context = context;

		cache = new ContextHelper(this.context);
	}

	public void fetchDomainNames() {
		// The stored version tells the server which config the client already holds; it is
		// overwritten only after a successful response has been applied.
		String verNumber = PreferenceUtils.getString(context, "domain_name_ver", "0");
		VersionRequest req = new VersionRequest(context, verNumber);
		req.execute(new Requestor.RequestCallback() {

			@Override
			public void onSuccess(Requestor requestor, String msg) {
				// Any other requestor type is ignored, which leaves the current hosts and the
				// stored version unchanged.
				if (requestor instanceof VersionRequest) {
					VersionRequest r = (VersionRequest) requestor;

					UrlConfig cfg = r.getVersionInfo();
					int version = cfg.getVersion();

					applyDomainConfig(cfg);
					PreferenceUtils.putString(context, "domain_name_ver", String.valueOf(version));

					cache.saveObject("/domain_name_file/", cfg);
				}
			}

			@Override
			public void onFailure(Requestor requestor, int statusCode, String msg) {
				applyDomainConfig(null);
			}
		});
	}

	public void applyDomainConfig(UrlConfig config) {
		// A null config falls back to the object cached by an earlier success; if nothing usable
		// is cached, the method changes nothing.
		if (config == null) {
			Object object = cache.readObject("/domain_name_file/");

			if (object != null && object instanceof UrlConfig) {
				config = (UrlConfig) object;
			} else {
				config = null;
			}
		}
		if (config != null) {
			Map<String, String> urlMap = config.getUrlMap();
			for (int index = 0; index < serverUrlKeys.length; index++) {
				String key = serverUrlKeys[index];
				String value = urlMap.get(key);
				switch (key) {
				case PAY_SERVER_URL_KEY:
					try {
						URL pURL = new URL(value);
						String payHost = pURL.getAuthority();
						// Only scheme, host and port are kept, and any path is dropped. The
						// scheme is https whenever "https" appears anywhere in the value.
						ApiUrls.payHost = value.contains("https") ? "https://" + payHost : "http://" + payHost;
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
					break;
				// The other host values are copied unchanged, so a path or trailing slash in them
				// is kept, and a key missing from the map stores null.
				case HOME_SERVER_URL_KEY:
					ApiUrls.wwwHost = value;
					break;
				case ACT_SERVER_URL_KEY:
					ApiUrls.apiHost = value;
					break;
				case NEWS_SERVER_URL_KEY:
					ApiUrls.newsHost = value;
					break;
				case UPDATE_SERVER_URL_KEY:
					ApiUrls.updateHost = value;
					break;
				case BOOK_STORE_SERVER_URL_KEY:
					ApiUrls.shareHost = value;
					break;
				case API_SERVER_URL_KEY:
					ApiUrls.newsApiHost = value;
					break;
				case COMMENT_SHARE_URL_KEY:
					// The share screens' template: "{id}" in it becomes the article id.
					PreferenceUtils.putString(context, PreferenceUtils.KEY_COMMENT_SHARE, value);
					break;
				default:
					break;
				}
			}
		}
	}

}
