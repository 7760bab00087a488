/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.ua.dg.dao.http.DeliveryGroupMonoSkidsArtifactRemoteService;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;

/**
 * Mono-skid labels of a delivery group: one MSL_UA artifact a mono skid.
 */
public class DeliveryGroupMonoSkidsArtifactResource implements DeliveryGroupMonoSkidsArtifactRemoteService {

    private final StandInStore store;

    public DeliveryGroupMonoSkidsArtifactResource(StandInStore store) {
        this.store = store;
    }

    @Override
    public String getArtifact(String customer, String workgroup, String dgID) {
        DeliveryGroup dg = store.deliveryGroup(dgID);
        ArtifactDocument document = new ArtifactDocument();
        for (int skid = 1; skid <= dg.getMonoSkidCount(); skid++) {
            document.add("mono-skid-label", "MSL_UA",
                    "deliveryGroup", dg.getId().toString(),
                    "deliveryInstallation", ArtifactDocument.installation(dg),
                    "skid", skid + " of " + dg.getMonoSkidCount());
        }
        return document.toString();
    }
}
