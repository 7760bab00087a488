package cpdt.client.exception;

/**
 * A {@link ClientCommonException} the user may choose to go past.
 */
public class ClientCommonWarnException extends ClientCommonException {

    public ClientCommonWarnException(ClientCommonExceptionId id, Object... params) {
        super(id, params);
    }
}
