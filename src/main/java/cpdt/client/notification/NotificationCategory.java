package cpdt.client.notification;

public enum NotificationCategory {
    /** printing of delivery-request documents */
    DRPRINT
}
