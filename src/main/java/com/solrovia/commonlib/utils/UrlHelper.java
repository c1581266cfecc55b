package com.solrovia.commonlib.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A URL split into its base and its query parameters, which can be read, added and joined back.
 */
public class UrlHelper {

    private String baseUrl = "";
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public UrlHelper() {
    }

    public UrlHelper(String url) {
        setUrl(url);
    }

    /** Takes a whole URL; its query values are kept decoded. */
    public void setUrl(String url) {
        params.clear();
        if (url == null) {
            baseUrl = "";
            return;
        }
        int q = url.indexOf('?');
        baseUrl = q < 0 ? url : url.substring(0, q);
        if (q < 0) {
            return;
        }
        for (String pair : url.substring(q + 1).split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            params.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    /** Sets the part before the query; a trailing "?" is dropped. */
    public void setBaseUrl(String url) {
        baseUrl = url.endsWith("?") ? url.substring(0, url.length() - 1) : url;
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public boolean hasParameter(String name) {
        return params.containsKey(name);
    }

    public String getParameter(String name) {
        return params.get(name);
    }

    /** The value once more URL-decoded, for values that were encoded twice. */
    public String getDecodedString(String name) {
        String value = params.get(name);
        return value == null ? null : decode(value);
    }

    public int getInt(String name, int defaultValue) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(baseUrl);
        char sep = baseUrl.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sep).append(e.getKey()).append('=').append(encode(e.getValue()));
            sep = '&';
        }
        return sb.toString();
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
