/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.ua.dg.dao.http.DeliveryGroupContainerRangesArtifactRemoteService;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.DeliveryGroupContainerRange;

import java.util.List;

/**
 * Container labels: one CTN_UA artifact a container of the ranges, "i of n" where n counts every
 * container of the group, or only its DI and NPS containers, as the range says.
 */
public class DeliveryGroupContainerRangesArtifactResource implements DeliveryGroupContainerRangesArtifactRemoteService {

    private final StandInStore store;

    public DeliveryGroupContainerRangesArtifactResource(StandInStore store) {
        this.store = store;
    }

    @Override
    public String getArtifact(String customer, String workgroup, List<DeliveryGroupContainerRange> containerRanges) {
        ArtifactDocument document = new ArtifactDocument();
        for (DeliveryGroupContainerRange range : containerRanges) {
            DeliveryGroup dg = store.deliveryGroup(range.getDeliveryGroupId().toString());
            int of = range.isAllContainers() ? dg.getContainerCount() : dg.getDiContainerCount() + dg.getNpsContainerCount();
            for (int container = range.getStartSequence(); range.size() > 0 && container <= range.getEndSequence(); container++) {
                document.add("container-label", "CTN_UA",
                        "deliveryGroup", dg.getId().toString(),
                        "deliveryInstallation", ArtifactDocument.installation(dg),
                        "depositLocation", dg.getDepositLocation(),
                        "container", container + " of " + of);
            }
        }
        return document.toString();
    }
}
