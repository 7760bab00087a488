package cpdt.client.remote.impl;

/**
 * The server did not finish a task in the time it gave for it.
 */
public class ServerDisconnectedException extends RuntimeException {

    public ServerDisconnectedException() {
        super("The server did not answer in time");
    }
}
