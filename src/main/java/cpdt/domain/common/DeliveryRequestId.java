/*
 * Delivery request identifier. Equality, hashing and toString come from Id.
 */
package cpdt.domain.common;

public class DeliveryRequestId extends Id {

    public DeliveryRequestId(String value) {
        super(value);
    }
}
