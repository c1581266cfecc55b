package com.solrovia.commonlib.requestor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the connections of the request layer and of the few callers that read a URL themselves.
 */
public class HttpConnectionFactory {

    public static HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setUseCaches(false);
        return conn;
    }
}
