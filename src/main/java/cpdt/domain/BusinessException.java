package cpdt.domain;

/**
 * A failure of a business operation, named by its message code.
 */
public class BusinessException extends Exception {

    public BusinessException(String code, Throwable cause) {
        super(code, cause);
    }
}
