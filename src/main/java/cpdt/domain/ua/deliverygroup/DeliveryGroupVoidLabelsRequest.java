/*
 * Holds the two id lists a label void acts on, each copied at construction so the caller's lists
 * can change afterward.
 */
package cpdt.domain.ua.deliverygroup;

import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.mailing.DeliveryGroupId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Voids the labels of the listed delivery groups and of every group of the listed specifications.
 */
public class DeliveryGroupVoidLabelsRequest implements Serializable {

    private final List<DeliverySpecId> deliverySpecIds;
    private final List<DeliveryGroupId> deliveryGroupIds;

    public DeliveryGroupVoidLabelsRequest(List<DeliverySpecId> deliverySpecIds, List<DeliveryGroupId> deliveryGroupIds) {
        // A null list becomes an empty one, so a request can name only specifications or only
        // groups. Neither getter ever returns null.
        this.deliverySpecIds = deliverySpecIds == null ? new ArrayList<DeliverySpecId>() : new ArrayList<DeliverySpecId>(deliverySpecIds);
        this.deliveryGroupIds = deliveryGroupIds == null ? new ArrayList<DeliveryGroupId>() : new ArrayList<DeliveryGroupId>(deliveryGroupIds);
    }

    public List<DeliverySpecId> getDeliverySpecIds() {
        return deliverySpecIds;
    }

    public List<DeliveryGroupId> getDeliveryGroupIds() {
        return deliveryGroupIds;
    }
}
