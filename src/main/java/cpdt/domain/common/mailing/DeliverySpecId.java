/*
 * Delivery specification identifier. Equality, hashing and toString come from Id.
 */
package cpdt.domain.common.mailing;

import cpdt.domain.common.Id;

public class DeliverySpecId extends Id {

    public DeliverySpecId(String value) {
        super(value);
    }
}
