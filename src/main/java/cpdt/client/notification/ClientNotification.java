package cpdt.client.notification;

/**
 * Something the user is told about: its category and the failure behind it.
 */
public class ClientNotification {

    private final NotificationCategory category;
    private final Exception exception;

    public ClientNotification(NotificationCategory category, Exception exception) {
        this.category = category;
        this.exception = exception;
    }

    public NotificationCategory getCategory() {
        return category;
    }

    public Exception getException() {
        return exception;
    }
}
