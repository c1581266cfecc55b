/*
 * Checks internet reachability with one HTTP request whose redirects are not followed, and reports
 * a STATUS_ code to a ResultCallback. checkAsync creates a task and executes it. doInBackground
 * returns the result of probeNetwork, and onPostExecute hands the status it receives to the
 * callback when one was given.
 */
package com.solrovia.commonlib.utils;

import com.solrovia.commonlib.requestor.HttpConnectionFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkCheckTask extends BaseAsyncTask<Integer, Integer, Integer> {
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_REDIRECTED = 3;
    public static final int STATUS_CONNECTED = 4;

    ResultCallback callback;

    public NetworkCheckTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Integer... integers) {
        return probeNetwork();
    }

    @Override
    protected void onPostExecute(Integer integer) {
        if (callback != null) {
            callback.onResult(integer);
        }
    }

    private static int probeNetwork() {
        URL url;
        HttpURLConnection urlConnection = null;
        // The first digit of the response code decides the result: 204 gives STATUS_CONNECTED, and
        // a 302 gives STATUS_REDIRECTED because redirects are not followed. Anything else,
        // including an IOException, gives STATUS_ERROR.
        try {
            url = new URL("http://connect.rom.miui.com/generate_204");
            urlConnection = HttpConnectionFactory.openConnection(url);
            urlConnection.setInstanceFollowRedirects(false);

            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setUseCaches(false);
            urlConnection.getInputStream();

            // judge the status by the first digit of the response code
            String strStatus = String.valueOf(urlConnection.getResponseCode());
            if ("2".equals(strStatus.substring(0, 1))) {
                return STATUS_CONNECTED;
            } else if ("3".equals(strStatus.substring(0, 1))) {
                return STATUS_REDIRECTED;
            }
        } catch (IOException e) {

            return STATUS_ERROR;
        }
        finally {
            // disconnect runs on every path, including the early returns.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return STATUS_ERROR;
    }

    public static void checkAsync(ResultCallback callback) {
        NetworkCheckTask checkTask = new NetworkCheckTask(callback);
        checkTask.execute();
    }

    public interface ResultCallback {
        public void onResult(int result);
    }

}
