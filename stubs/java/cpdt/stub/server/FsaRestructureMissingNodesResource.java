/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.ua.restructure.dao.http.FsaRestructureMissingNodesRemoteService;
import cpdt.domain.common.GeoNodeId;
import cpdt.domain.dr.DeliverySpecification;
import cpdt.domain.ua.restructure.FSARestructureMissingGeoNodes;

import java.util.ArrayList;
import java.util.List;

/**
 * The geo nodes a delivery request's specifications selected that the points-of-call tree no
 * longer has; the check before finalizing is the same.
 */
public class FsaRestructureMissingNodesResource implements FsaRestructureMissingNodesRemoteService {

    private final StandInStore store;

    public FsaRestructureMissingNodesResource(StandInStore store) {
        this.store = store;
    }

    @Override
    public FSARestructureMissingGeoNodes get(String customer, String workgroup, String drId, String finalizeAction) {
        List<GeoNodeId> missing = new ArrayList<GeoNodeId>();
        for (DeliverySpecification ds : store.deliveryRequest(drId).getDeliverySpecList()) {
            if (ds.getDestination() != null && ds.getDestination().getTargetArea() != null) {
                for (GeoNodeId node : ds.getDestination().getTargetArea().getSelectedNodes()) {
                    if (store.walksUnder(node).isEmpty()) {
                        missing.add(node);
                    }
                }
            }
        }
        return new FSARestructureMissingGeoNodes(missing);
    }
}
