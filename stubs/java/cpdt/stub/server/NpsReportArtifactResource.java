/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.ua.dg.dao.http.NpsReportArtifactRemoteService;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The NPS report of a print set: one NPS_UA artifact listing its groups and their containers.
 */
public class NpsReportArtifactResource implements NpsReportArtifactRemoteService {

    private final StandInStore store;

    public NpsReportArtifactResource(StandInStore store) {
        this.store = store;
    }

    @Override
    public String getArtifact(String customer, String workgroup, String printSetId) {
        List<String> fields = new ArrayList<String>();
        fields.add("printSet");
        fields.add(printSetId);
        for (DeliveryGroupId dgId : store.printSet(printSetId)) {
            DeliveryGroup dg = store.deliveryGroup(dgId.toString());
            fields.add("deliveryGroup");
            fields.add(dg.getId() + ", " + ArtifactDocument.installation(dg) + ": " + dg.getNpsContainerCount() + " NPS containers of "
                    + dg.getContainerCount());
        }
        return new ArtifactDocument().add("nps-report", "NPS_UA", fields.toArray(new String[0])).toString();
    }
}
