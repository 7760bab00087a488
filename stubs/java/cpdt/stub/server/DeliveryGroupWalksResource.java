/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.ua.dg.dao.http.DeliveryGroupWalksRemoteService;
import cpdt.domain.common.GeoNode;
import cpdt.domain.dr.DeliverySpecification;
import cpdt.domain.dr.GeoFilter;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.DeliveryGroupWalks;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.Response;

/**
 * The walks of a delivery group. An update keeps those of the group's walks it lists, and counts
 * the group's pieces again.
 */
public class DeliveryGroupWalksResource implements DeliveryGroupWalksRemoteService {

    private final StandInStore store;

    public DeliveryGroupWalksResource(StandInStore store) {
        this.store = store;
    }

    @Override
    public DeliveryGroupWalks get(String customer, String workgroup, String dgID) {
        return new DeliveryGroupWalks(store.deliveryGroup(dgID).getId(), store.walksOf(dgID));
    }

    @Override
    public void update(String customer, String workgroup, String dgID, DeliveryGroupWalks walks) {
        DeliveryGroup dg = store.deliveryGroup(dgID);
        List<GeoNode> kept = new ArrayList<GeoNode>();
        for (GeoNode walk : store.walksOf(dgID)) {
            for (GeoNode listed : walks.getWalks()) {
                if (listed.getId().equals(walk.getId())) {
                    kept.add(walk);
                }
            }
        }
        if (kept.size() != walks.getWalks().size()) {
            throw StandInStore.error(Response.Status.BAD_REQUEST, "Delivery group " + dgID + " has no such walks");
        }
        DeliverySpecification ds = store.deliveryRequest(dg.getDeliveryRequestId().toString()).getDeliverySpec(dg.getDeliverySpecId());
        GeoFilter filter = ds == null ? null : ds.getDestination().getTargetArea().getGeoFilter();
        dg.setTotalPieces(DrDeliveryGroupResource.pieces(kept, filter));
        store.putDeliveryGroup(dg, kept);
    }
}
