/*
 * Kinds of failure that name a ClientCommonException and begin its message.
 */
package cpdt.client.exception;

public enum ClientCommonExceptionId {
    DELIVERY_REQUEST_NOT_FOUND, FILE_ACCESS_ERROR, PRINTER_CONFIG_ERROR, SERVER_ERROR
}
