package cpdt.domain.ua.deliverygroup;

import cpdt.domain.mailing.DeliveryGroupId;

import java.io.Serializable;

/**
 * The containers startSequence to endSequence (both included) of a delivery group, whose labels
 * make up the artifact artifactIndex of artifactCount. The range 0..0 holds no container.
 */
public class DeliveryGroupContainerRange implements Serializable {

    private final DeliveryGroupId deliveryGroupId;
    private final int startSequence;
    private final int endSequence;
    private final boolean allContainers;
    private int artifactCount;
    private int artifactIndex;

    /**
     * @param allContainers true when the range counts every container of the group, false when
     *            it counts its DI and NPS containers
     */
    public DeliveryGroupContainerRange(DeliveryGroupId deliveryGroupId, int startSequence, int endSequence, boolean allContainers) {
        this.deliveryGroupId = deliveryGroupId;
        this.startSequence = startSequence;
        this.endSequence = endSequence;
        this.allContainers = allContainers;
    }

    public DeliveryGroupId getDeliveryGroupId() {
        return deliveryGroupId;
    }

    public int getStartSequence() {
        return startSequence;
    }

    public int getEndSequence() {
        return endSequence;
    }

    public boolean isAllContainers() {
        return allContainers;
    }

    public int size() {
        return startSequence == 0 ? 0 : endSequence - startSequence + 1;
    }

    public int getArtifactCount() {
        return artifactCount;
    }

    public void setArtifactCount(int artifactCount) {
        this.artifactCount = artifactCount;
    }

    public int getArtifactIndex() {
        return artifactIndex;
    }

    public void setArtifactIndex(int artifactIndex) {
        this.artifactIndex = artifactIndex;
    }
}
