/*
 * Names the delivery groups to print and whether skids are included, fixed at construction.
 */
package cpdt.domain.ua.print;

import cpdt.domain.mailing.DeliveryGroupId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrintSetRequest implements Serializable {

    private final List<DeliveryGroupId> deliveryGroupIds;
    private final boolean includeSkids;

    public PrintSetRequest(List<DeliveryGroupId> deliveryGroupIds, boolean includeSkids) {
        // Copies the caller's list; a null list throws NullPointerException, and the getter hands
        // out this copy itself.
        this.deliveryGroupIds = new ArrayList<DeliveryGroupId>(deliveryGroupIds);
        this.includeSkids = includeSkids;
    }

    public List<DeliveryGroupId> getDeliveryGroupIds() {
        return deliveryGroupIds;
    }

    public boolean isIncludeSkids() {
        return includeSkids;
    }
}
