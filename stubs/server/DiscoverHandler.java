/*
 * Stand-in for the project's servers: the discover part's endpoints.
 */
package stubs.server;

public class DiscoverHandler {

    /** Adds this part's routes: d.route(host, path, action, handler). */
    public static void register(Dispatcher d) {
    }
}
