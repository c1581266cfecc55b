/*
 * Stand-in for the project's servers: routes a call to the handler of its part.
 */
package stubs.server;

import java.util.HashMap;
import java.util.Map;

/**
 * A route is host + path + action ("act" or "actionid"; "*" for any, "" for none). Each part
 * (StartupHandler, DiscoverHandler, AccountHandler, CardsHandler, UpdateHandler,
 * ReaderHandler ...) adds its routes in its register(Dispatcher). A call with no route, or whose
 * handler throws, gets the generic error reply.
 */
public class Dispatcher {
    private final Map<String, Handler> routes = new HashMap<String, Handler>();

    public Dispatcher() {
        StartupHandler.register(this);
        DiscoverHandler.register(this);
        DetailHandler.register(this);
        SearchCityHandler.register(this);
        AccountHandler.register(this);
        UpdateHandler.register(this);
        ReaderHandler.register(this);
        MediaHandler.register(this);
        CardsHandler.register(this);
    }

    public void route(String host, String path, String action, Handler handler) {
        routes.put(host + path + "#" + action, handler);
    }

    Reply dispatch(Call call) {
        Handler h = routes.get(call.host + call.path + "#" + call.action());
        if (h == null) {
            h = routes.get(call.host + call.path + "#*");
        }
        if (h == null) {
            h = routes.get(call.host + "/*#*");
        }
        if (h == null) {
            return error(404, "no handler for " + call.host + call.path + " act=" + call.action());
        }
        try {
            return h.handle(call);
        } catch (Exception e) {
            return error(500, String.valueOf(e));
        }
    }

    /** The generic error reply: the HTTP status, and a body with the code and message. */
    public static Reply error(int status, String message) {
        return new Reply(status, Wire.answer(status, message, null).toJSONString());
    }
}
