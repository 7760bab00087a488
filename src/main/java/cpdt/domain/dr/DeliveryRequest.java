package cpdt.domain.dr;

import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.mailing.DeliverySpecId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A delivery request and its delivery specifications.
 */
public class DeliveryRequest implements Serializable {

    private final DeliveryRequestId id;
    private final List<DeliverySpecification> deliverySpecList = new ArrayList<DeliverySpecification>();

    public DeliveryRequest(DeliveryRequestId id) {
        this.id = id;
    }

    public DeliveryRequestId getId() {
        return id;
    }

    /**
     * @return the specifications, in order; add to it to add a specification
     */
    public List<DeliverySpecification> getDeliverySpecList() {
        return deliverySpecList;
    }

    /**
     * @return the specification with the given id, null when there is none
     */
    public DeliverySpecification getDeliverySpec(DeliverySpecId dsId) {
        for (DeliverySpecification ds : deliverySpecList) {
            if (ds.getId().equals(dsId)) {
                return ds;
            }
        }
        return null;
    }
}
