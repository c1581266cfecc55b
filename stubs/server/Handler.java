/*
 * Stand-in for the project's servers: what answers one route.
 */
package stubs.server;

public interface Handler {
    Reply handle(Call call) throws Exception;
}
