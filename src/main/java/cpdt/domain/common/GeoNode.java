package cpdt.domain.common;

import cpdt.domain.ua.di.DeliveryInstallationId;

import java.io.Serializable;

/**
 * A node of the points-of-call tree with the points of call under it. A walk also names its
 * delivery mode and the delivery installation that serves it.
 */
public class GeoNode implements Serializable {

    private final GeoNodeId id;
    private final String description;
    private final PointOfCallCounts counts;
    private DeliveryModeCode deliveryMode;
    private DeliveryInstallationId deliveryInstallation;

    public GeoNode(GeoNodeId id, String description, PointOfCallCounts counts) {
        this.id = id;
        this.description = description;
        this.counts = counts;
    }

    public GeoNodeId getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public PointOfCallCounts getCounts() {
        return counts;
    }

    public DeliveryModeCode getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(DeliveryModeCode deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public DeliveryInstallationId getDeliveryInstallation() {
        return deliveryInstallation;
    }

    public void setDeliveryInstallation(DeliveryInstallationId deliveryInstallation) {
        this.deliveryInstallation = deliveryInstallation;
    }
}
