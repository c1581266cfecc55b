/*
 * Dispatches numbered bridge actions to app-side work and returns a status code. It returns 0 when
 * done, -1 when the parameters are missing or the target has the wrong type, -2 when the work was
 * only started and finishes later, and Router.UNHANDLED for unknown ids. Each case reads target
 * and data from ActionParams with its own expected types: an Activity for the pay screen,
 * reading-progress and night-mode cases, and a pair of Pairs for the recommendation case. The
 * recommendation case fetches JSON on a background thread and fills a view on the UI thread once
 * the JSON arrives.
 */
package com.solrovia.mobonews.main;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tormelin.bookread.text.ReadProgress;
import com.tormelin.bridge.ActionHandler;
import com.tormelin.bridge.ActionParams;
import com.tormelin.payment.PaymentTask;
import com.tormelin.router.Router;
import com.solrovia.account.activity.PayActivity;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.HttpConnectionFactory;
import com.solrovia.discover.api.RecommendPageView;
import com.solrovia.discover.model.DiscoverResponse;
import com.solrovia.mobonews.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActionHandler
		implements ActionHandler {
	@Override
	public int handleAction(int actionId, ActionParams actionParams) {
		int result = 0;
		switch (actionId) {
		case PaymentTask.ACTION_OPEN_PAY:
			// A null params object or a non-Activity target yields -1 without opening anything.
			if (actionParams != null && actionParams.target instanceof Activity) {

				final Activity act = (Activity) actionParams.target;
				act.startActivity(new Intent(act, PayActivity.class));
				Toast.makeText(
						act,
						AppContext.context
								.getResources()
								.getString(
										R.string.reading_open_pay), Toast.LENGTH_SHORT).show();
			} else {
				result = -1;
			}
			break;
		case 10002:
			if (actionParams != null && actionParams.target instanceof Activity) {
				// The data must be a ReadProgress; its three fields are copied into Intent extras
				// so that listeners of POST_READ_PROGRESS receive plain key/value pairs.
				ReadProgress data = (ReadProgress) actionParams.data;
				Intent intent = new Intent();
				intent.putExtra("bookId", data.bookId);
				intent.putExtra("chapterName", data.chapterName);
				intent.putExtra("readUrl", data.readUrl);
				EventBus.fireEvent(EventType.POST_READ_PROGRESS, intent);
			}else{
				result = -1;
			}
			break;
			case 10003:
				if(actionParams != null && actionParams.target instanceof Pair){
					// The target carries the host Activity and whether ads are shown; the data
					// carries the container view and the base page URL.
					final Pair<Activity,Boolean> activityAndShowAd =(Pair<Activity, Boolean>) actionParams.target;
					Pair<ViewGroup,String> containerAndUrl = (Pair<ViewGroup, String>) actionParams.data;
					final Activity activity = activityAndShowAd.first;
					boolean isShowAD = activityAndShowAd.second;
					final ViewGroup adView = containerAndUrl.first;
					// The suffix assumes the URL already has a query string: a URL ending in
					// ?page=2 is requested as ?page=2&showjson=1.
					String url = containerAndUrl.second + "&showjson=1";

						new AsyncTask<String, Integer, String>() {
							@Override
							protected String doInBackground(String... params) {
								return fetchContent(params);
							}

							@Override
							protected void onPostExecute(String result) {
								showResult(result);
							}

							protected String fetchContent(String... params) {
								String fileURL = url;
								HttpURLConnection conn = null;
								BufferedReader reader = null;
								StringBuilder sb = null;
								try {
									URL url = new URL(fileURL);
									conn = HttpConnectionFactory.openConnection(url);
									conn.setConnectTimeout(5000);
									conn.setReadTimeout(5000);
									conn.setRequestMethod("GET");
									InputStream is = conn.getInputStream();
									reader = new BufferedReader(new InputStreamReader(is));
									sb = new StringBuilder();
									String line = null;
									while ((line = reader.readLine()) != null) {
										sb.append(line);
									}
								} catch (MalformedURLException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								} finally {
									if (conn != null) {
										conn.disconnect();
									}
								}
								// If opening the connection fails before the builder exists, an
								// empty string is returned; showResult then fails to parse it and
								// shows nothing.
								return sb == null ? "" : sb.toString();
							}

							protected void showResult(String result) {
								DiscoverResponse response = new DiscoverResponse();
								try {
									response.readJson(new JSONObject(result));
									RecommendPageView view = new RecommendPageView(activity, (RelativeLayout) adView);
									// Only the books of the first response object are shown.
									view.showRecommend(response.responseObjects.get(0).books, isShowAD);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}.execute(url);
					// This is returned right after execute(), before the fetch completes.
					result = -2;
				}else{
					result = -1;
				}
				break;
			case 10004:
				if(actionParams != null && actionParams.target instanceof Activity){
					Activity activity = (Activity)actionParams.target;
					// The data is the current mode, so every step uses its negation: with data
					// true, the theme is applied with false and the event intent carries MODE_DAY.
					boolean isNightMode = (Boolean)actionParams.data;
					ThemeUtils.applyTheme(activity, !isNightMode);
					Intent intent = buildNightModeIntent(!isNightMode);
					ThemeUtils.setNightMode(!isNightMode);
					EventBus.fireEvent(EventType.NIGHT_MODE, intent);
				}else{
					result = -1;
				}
				break;
				default:
					result = Router.UNHANDLED;
		}
		return result;
	}



	/**
	 * Packs the given mode as the currentMode extra: true gives MODE_NIGHT and false gives
	 * MODE_DAY.
	 */
	public static Intent buildNightModeIntent(boolean nightMode){
		Intent intent = new Intent();
		if(nightMode){
			intent.putExtra("currentMode", ThemeUtils.MODE_NIGHT);
		}else{
			intent.putExtra("currentMode", ThemeUtils.MODE_DAY);
		}
		return intent;
	}
}
