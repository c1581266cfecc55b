/*
 * Stand-in for the project's servers: one answer.
 */
package stubs.server;

public class Reply {
    public final int status;
    public final String body;

    public Reply(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public static Reply ok(String body) {
        return new Reply(200, body);
    }
}
