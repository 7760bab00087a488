package cpdt.client.dr.publish;

/**
 * How urgently a delivery request is saved.
 */
public enum Priority {
    High
}
