package cpdt.domain.ua.deliverygroup;

import cpdt.domain.common.GeoNode;
import cpdt.domain.common.PointOfCallCounts;
import cpdt.domain.mailing.DeliveryGroupId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The walks a delivery group reaches.
 */
public class DeliveryGroupWalks implements Serializable {

    private final DeliveryGroupId id;
    private final List<GeoNode> walks;

    public DeliveryGroupWalks(DeliveryGroupId id, List<GeoNode> walks) {
        this.id = id;
        this.walks = new ArrayList<GeoNode>(walks);
    }

    public DeliveryGroupId getId() {
        return id;
    }

    /**
     * @return the walks; remove from it, then update, to take walks out of the group
     */
    public List<GeoNode> getWalks() {
        return walks;
    }

    public PointOfCallCounts getTotalCounts() {
        PointOfCallCounts total = new PointOfCallCounts(0, 0, 0, 0);
        for (GeoNode walk : walks) {
            total = total.plus(walk.getCounts());
        }
        return total;
    }
}
