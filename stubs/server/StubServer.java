/*
 * Stand-in for the project's servers (the hosts of com.solrovia.resmodule.ApiUrls): one local HTTP
 * server that speaks the app's request protocol.
 */
package stubs.server;

import com.solrovia.resmodule.ApiUrls;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Usage: {@code String base = StubServer.start(); StubServer.pointAppAt(base);} before the app's
 * first request (before the Application starts, since MoboSDK copies two hosts at init), and
 * {@code StubServer.stop()} at the end. Each app host is a path prefix on this server (HOSTS);
 * the pay host also answers at the root of a port of its own (payUrl).
 */
public class StubServer {

    /** Path prefix of each ApiUrls host on this server; also the keys StartupHandler answers with. */
    public static final Map<String, String> HOSTS = new LinkedHashMap<String, String>();

    static {
        HOSTS.put("apiHost", "/act");
        HOSTS.put("newsApiHost", "/feedapi");
        HOSTS.put("newsHost", "/feed");
        HOSTS.put("weatherHost", "/weather");
        HOSTS.put("gameHost", "/game");
        HOSTS.put("shareHost", "/share");
        HOSTS.put("updateHost", "/update");
        HOSTS.put("wwwHost", "/www");
        HOSTS.put("payHost", "/pay");
        HOSTS.put("weixinApiHost", "/weixin");
    }

    private static HttpServer server;
    private static HttpServer payServer;
    private static String baseUrl;
    private static String payUrl;
    private static Dispatcher dispatcher;
    private static ExecutorService executor;

    /** Starts the server on 127.0.0.1 and a free port (once) and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server != null) {
            return baseUrl;
        }
        final DataStore data = DataStore.locate();
        dispatcher = new Dispatcher();
        executor = Executors.newFixedThreadPool(4);
        server = serve(data, "");
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // The app keeps only the origin of the pay server URL that the domain config names.
        payServer = serve(data, HOSTS.get("payHost"));
        payUrl = "http://127.0.0.1:" + payServer.getAddress().getPort();
        return baseUrl;
    }

    /** A server on 127.0.0.1 and a free port whose request paths are taken under the prefix. */
    private static HttpServer serve(final DataStore data, final String prefix) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                byte[] body = readAll(ex.getRequestBody());
                Call call = new Call(ex.getRequestMethod(), prefix + ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                        body, ex.getRequestHeaders().getFirst("Content-Type"), baseUrl, data);
                Reply reply = dispatcher.dispatch(call);
                byte[] out = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(reply.status, out.length);
                OutputStream os = ex.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        http.setExecutor(executor);
        http.start();
        return http;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            payServer.stop(0);
            executor.shutdown();
            server = null;
            baseUrl = null;
        }
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** The pay host's own origin (see start). */
    public static synchronized String payUrl() {
        return payUrl;
    }

    /** The dispatcher of the running server, for adding routes at run time. */
    public static synchronized Dispatcher dispatcher() {
        return dispatcher;
    }

    /** Points the app's hosts (the static fields of ApiUrls) at the server. */
    public static void pointAppAt(String base) {
        ApiUrls.apiHost = base + HOSTS.get("apiHost");
        ApiUrls.newsApiHost = base + HOSTS.get("newsApiHost");
        ApiUrls.newsHost = base + HOSTS.get("newsHost");
        ApiUrls.weatherHost = base + HOSTS.get("weatherHost");
        ApiUrls.gameHost = base + HOSTS.get("gameHost");
        ApiUrls.shareHost = base + HOSTS.get("shareHost");
        ApiUrls.updateHost = base + HOSTS.get("updateHost");
        ApiUrls.wwwHost = base + HOSTS.get("wwwHost");
        ApiUrls.payHost = base + HOSTS.get("payHost");
        ApiUrls.weixinApiHost = base + HOSTS.get("weixinApiHost");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
