package com.solrovia.commonlib.requestor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.utils.UrlHelper;
import com.solrovia.mobo.sdk.request.RequestBuilder;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Base of the request classes. execute(callback) sends the request on a worker thread over
 * HttpURLConnection: the query or form comes from getParams, the body from getPostData (already
 * encrypted by the request classes that need it). The reply text goes to parseResponse, which
 * reads it, fills the request through parseJson and records setMessage / setErrorCode. The
 * callback then runs on the main thread.
 */
public abstract class Requestor implements com.solrovia.commonlib.requestor.RequestCallback {

    public interface RequestCallback {
        void onSuccess(Requestor requestor, String message);

        void onFailure(Requestor requestor, int errorCode, String message);
    }

    /** Told when a cached request starts and when it has finished. */
    public interface Listener {
        void onStart(Requestor requestor);

        void onFinish();
    }

    /** Error code of a request that got no reply. */
    public static final int ERROR_NETWORK = -1;
    /** Error code of a reply that could not be read. */
    public static final int ERROR_PARSE = -2;

    private static Handler mainHandler;

    protected Context context;
    protected String url;
    private RequestOptions.Method method = RequestOptions.Method.GET;

    /** The body is encrypted (by getPostData). */
    protected boolean encrypted;
    /** The reply is encrypted; the request classes read it accordingly. */
    protected boolean encryptResponse;
    /** Adds a "sign" query parameter: MD5 of the body and signKey. */
    protected boolean isSigned;
    /** Asks for a gzip reply. */
    protected boolean isCompressed;
    /** Shows the server's message as a toast when the request fails. */
    protected boolean toastEnabled;
    /** Tries once more when the connection fails. */
    protected boolean retryEnabled;
    /** Sends a POST even when the method is GET. */
    protected boolean needPost;
    protected boolean requiresAccount;
    protected boolean isHttps;
    /** Keeps the last good reply and uses it when the server cannot be reached. */
    protected boolean useCache;
    /** Runs on a thread of its own instead of waiting in the queue. */
    protected boolean highPriority;
    /** Adds the app's common parameters (RequestBuilder.appendCommonParams) to the URL. */
    protected boolean needCommonParams;
    protected String encryptKey = AppContext.ENCRYPT_KEY;
    protected String signKey = AppContext.ENCRYPT_KEY;

    private boolean cacheable = true;
    private String cacheKey;
    private Listener listener;
    private RequestQueue.Order queueOrder;
    private String message;
    private int errorCode;
    private boolean hasMore = true;

    public Requestor(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** Query parameters (GET) or form fields (POST without a body). */
    protected abstract List<NameValuePair> getParams();

    /** Reads the reply and says whether the request succeeded. */
    protected abstract boolean parseResponse(String response) throws Exception;

    /** Takes the data of a good reply. */
    public abstract void parseJson(JSONObject json) throws Exception;

    /** The body of a POST, or null. */
    protected byte[] getPostData() {
        return null;
    }

    public String getUrl() {
        return url;
    }

    public void setMethod(RequestOptions.Method method) {
        this.method = method;
    }

    public void setQueueOrder(RequestQueue.Order order) {
        this.queueOrder = order;
    }

    public void setCache(String key, Listener listener) {
        this.useCache = true;
        this.cacheKey = key;
        this.listener = listener;
    }

    protected void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    /** Marks a paged list as ended. */
    protected void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void setDescription(String description) {
        setMessage(description);
    }

    @Override
    public void onFailure(int statusCode) {
        setErrorCode(statusCode);
    }

    /** Sends the request on a worker thread; the callback (may be null) runs on the main thread. */
    public void execute(final RequestCallback callback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                final boolean ok = perform();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!ok && toastEnabled && context != null && !TextUtils.isEmpty(message)) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                        if (listener != null) {
                            listener.onFinish();
                        }
                        if (callback == null) {
                            return;
                        }
                        if (ok) {
                            callback.onSuccess(Requestor.this, message);
                        } else {
                            callback.onFailure(Requestor.this, errorCode, message);
                        }
                    }
                });
            }
        };
        if (highPriority) {
            new Thread(task).start();
        } else {
            RequestQueue.submit(task, queueOrder);
        }
    }

    private boolean perform() {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(Requestor.this);
                }
            });
        }
        String reply;
        try {
            try {
                reply = send();
            } catch (IOException e) {
                if (!retryEnabled) {
                    throw e;
                }
                reply = send();
            }
        } catch (IOException e) {
            reply = useCache ? readCache() : null;
            if (reply == null) {
                errorCode = ERROR_NETWORK;
                return false;
            }
        }
        try {
            boolean ok = parseResponse(reply);
            if (ok && useCache && cacheable) {
                writeCache(reply);
            }
            return ok;
        } catch (Exception e) {
            errorCode = ERROR_PARSE;
            return false;
        }
    }

    private String send() throws IOException {
        String target = getUrl();
        if (needCommonParams) {
            UrlHelper helper = new UrlHelper(target);
            RequestBuilder.appendCommonParams(helper);
            target = helper.toString();
        }
        List<NameValuePair> params = getParams();
        byte[] body = null;
        String contentType = null;
        if (method == RequestOptions.Method.GET && !needPost) {
            if (params != null && !params.isEmpty()) {
                target += (target.contains("?") ? "&" : "?") + encode(params);
            }
        } else {
            body = getPostData();
            contentType = "application/octet-stream";
            if (body == null) {
                body = params == null ? new byte[0] : encode(params).getBytes("UTF-8");
                contentType = "application/x-www-form-urlencoded";
            }
            if (isSigned) {
                target += (target.contains("?") ? "&" : "?") + "sign=" + sign(body);
            }
        }
        HttpURLConnection conn = HttpConnectionFactory.openConnection(new URL(target));
        try {
            if (isCompressed) {
                conn.setRequestProperty("Accept-Encoding", "gzip");
            }
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            InputStream in = conn.getInputStream();
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            return new String(readAll(in), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private static String encode(List<NameValuePair> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair p : params) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                    .append(p.getValue() == null ? "" : URLEncoder.encode(p.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private String sign(byte[] body) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(body);
            md5.update(signKey.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, md5.digest()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the stream to its end and closes it. */
    public static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private CachedFile cacheFile() {
        String key = cacheKey != null ? cacheKey : String.valueOf(getUrl().hashCode());
        return new CachedFile(key.replaceAll("[^A-Za-z0-9_.-]", "_"), context.getCacheDir(), context.getAssets(), false);
    }

    private String readCache() {
        try {
            return cacheFile().read();
        } catch (IOException e) {
            return null;
        }
    }

    private void writeCache(String reply) {
        try {
            cacheFile().write(reply);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static synchronized void post(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }
}
