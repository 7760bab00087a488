/*
 * Unchecked failure shown to the user. It carries either an id with parameters or an application
 * message; each constructor sets one of the two and leaves the other null, and params is never
 * null.
 */
package cpdt.client.exception;

import cpdt.rule.util.ApplicationMessages;

import org.apache.commons.lang.StringUtils;

/**
 * A failure reported to the user: an id with its parameters, or an application message.
 */
public class ClientCommonException extends RuntimeException {

    private final ClientCommonExceptionId id;
    private final Object[] params;
    private final ApplicationMessages applicationMessage;

    public ClientCommonException(ClientCommonExceptionId id, Object... params) {
        // The message is the id name, followed by the parameters joined with a comma and space
        // when there are any, e.g. FILE_ACCESS_ERROR: a.csv, 3.
        super(params.length == 0 ? id.name() : id.name() + ": " + StringUtils.join(params, ", "));
        this.id = id;
        this.params = params;
        this.applicationMessage = null;
    }

    public ClientCommonException(ClientCommonExceptionId id, Throwable cause) {
        super(id.name(), cause);
        this.id = id;
        this.params = new Object[0];
        this.applicationMessage = null;
    }

    public ClientCommonException(ApplicationMessages applicationMessage) {
        // getId returns null for an exception built this way, so callers must read
        // getApplicationMessage instead.
        super(applicationMessage.getMessageId() + ": " + applicationMessage.getText());
        this.id = null;
        this.params = new Object[0];
        this.applicationMessage = applicationMessage;
    }

    public ClientCommonExceptionId getId() {
        return id;
    }

    public Object[] getParams() {
        return params;
    }

    public ApplicationMessages getApplicationMessage() {
        return applicationMessage;
    }
}
