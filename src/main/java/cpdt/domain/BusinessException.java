package cpdt.domain;

/**
 * A failure of a business operation, named by its message code.
 */
public class BusinessException extends Exception {

    private final String code;

    public BusinessException(String code, Throwable cause) {
        super(code, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
