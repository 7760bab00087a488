/*
 * Delivery group identifier. Equality, hashing and toString come from Id.
 */
package cpdt.domain.mailing;

import cpdt.domain.common.Id;

public class DeliveryGroupId extends Id {

    public DeliveryGroupId(String value) {
        super(value);
    }
}
