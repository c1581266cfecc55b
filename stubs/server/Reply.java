/*
 * Stand-in for the project's servers: one answer.
 */
package stubs.server;

public class Reply {
    public final int status;
    public final String body;
    /** The bytes of a file, sent as they are (body is then null). */
    public final byte[] bytes;

    public Reply(int status, String body) {
        this.status = status;
        this.body = body;
        this.bytes = null;
    }

    public Reply(int status, byte[] bytes) {
        this.status = status;
        this.body = null;
        this.bytes = bytes;
    }

    public static Reply ok(String body) {
        return new Reply(200, body);
    }
}
