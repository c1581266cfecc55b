/*
 * Stand-in for the project's servers: the push part's endpoints.
 */
package stubs.server;

public class PushHandler {

    /** Adds this part's routes: d.route(host, path, action, handler). */
    public static void register(Dispatcher d) {
    }
}
