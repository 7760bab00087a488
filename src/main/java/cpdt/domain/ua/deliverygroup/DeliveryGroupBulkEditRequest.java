/*
 * Carries one bulk edit: the template of values, the ids of the delivery groups it applies to, and
 * a force flag, all fixed at construction.
 */
package cpdt.domain.ua.deliverygroup;

import cpdt.domain.mailing.DeliveryGroupId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DeliveryGroupBulkEditRequest implements Serializable {

    private final DeliveryGroupBulkEditTemplate template;
    private final List<DeliveryGroupId> deliveryGroupIds;
    private final boolean force;

    public DeliveryGroupBulkEditRequest(DeliveryGroupBulkEditTemplate template, Collection<DeliveryGroupId> deliveryGroupIds, boolean force) {
        this.template = template;
        // Copies the ids into its own list, so later changes to the caller's collection don't
        // reach the request; a null collection throws NullPointerException.
        this.deliveryGroupIds = new ArrayList<DeliveryGroupId>(deliveryGroupIds);
        this.force = force;
    }

    public DeliveryGroupBulkEditTemplate getTemplate() {
        return template;
    }

    public List<DeliveryGroupId> getDeliveryGroupIds() {
        return deliveryGroupIds;
    }

    public boolean isForce() {
        return force;
    }
}
