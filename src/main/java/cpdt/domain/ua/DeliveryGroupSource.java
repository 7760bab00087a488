package cpdt.domain.ua;

/**
 * A source of delivery groups.
 */
public interface DeliveryGroupSource {
}
