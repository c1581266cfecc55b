/*
 * Stand-in for the project's servers: one request as the handlers see it.
 */
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * host is the first path segment standing for one of the app's hosts (see StubServer.HOSTS), path
 * the rest; params joins the query and a form body.
 */
public class Call {
    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    public final byte[] body;
    public final String contentType;
    /** The server's own base URL, for answers that name the server. */
    public final String baseUrl;
    public final DataStore data;

    Call(String method, String fullPath, String query, byte[] body, String contentType, String baseUrl, DataStore data) {
        this.method = method;
        String p = fullPath.startsWith("/") ? fullPath.substring(1) : fullPath;
        int slash = p.indexOf('/');
        this.host = slash < 0 ? p : p.substring(0, slash);
        this.path = slash < 0 ? "/" : p.substring(slash);
        this.body = body;
        this.contentType = contentType == null ? "" : contentType;
        this.baseUrl = baseUrl;
        this.data = data;
        parse(query);
        if (this.contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** The "act" or "actionid" query value, or "" when there is none. */
    public String action() {
        String act = params.get("act");
        if (act == null) {
            act = params.get("actionid");
        }
        return act == null ? "" : act;
    }

    /** The body of an encrypted POST as JSON (empty when there is no body). */
    public JSONObject jsonBody() {
        return contentType.startsWith("application/octet-stream") ? Wire.decryptBody(body) : new JSONObject();
    }

    private void parse(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                params.put(pair, "");
            }
        }
    }
}
