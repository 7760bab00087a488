/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.ua.dg.dao.http.DeliveryGroupRemoteService;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.DeliveryGroupVoidLabelsRequest;

import javax.ws.rs.core.Response;

/**
 * One delivery group: read, update, delete, print state; and the calculated or printed state of
 * the groups of a delivery request.
 */
public class DeliveryGroupResource implements DeliveryGroupRemoteService {

    private final StandInStore store;

    public DeliveryGroupResource(StandInStore store) {
        this.store = store;
    }

    @Override
    public DeliveryGroup get(String customer, String workgroup, String dgid) {
        return store.deliveryGroup(dgid);
    }

    @Override
    public void delete(String customer, String workgroup, String dgid) {
        store.removeDeliveryGroup(dgid);
    }

    @Override
    public void update(String customer, String workgroup, String dgid, DeliveryGroup deliveryGroup) {
        store.deliveryGroup(dgid);
        if (!dgid.equals(deliveryGroup.getId().toString())) {
            throw StandInStore.error(Response.Status.BAD_REQUEST, "Delivery group " + deliveryGroup.getId() + " sent to " + dgid);
        }
        store.putDeliveryGroup(deliveryGroup, null);
    }

    /**
     * Unprints the listed groups and every group of the listed specifications.
     */
    @Override
    public void voidLabels(String customer, String workgroup, String drid, DeliveryGroupVoidLabelsRequest request) {
        for (DeliveryGroup dg : store.deliveryGroups(drid, null)) {
            if (request.getDeliveryGroupIds().contains(dg.getId()) || request.getDeliverySpecIds().contains(dg.getDeliverySpecId())) {
                dg.setPrinted(false);
            }
        }
    }

    @Override
    public void makeUncalculated(String customer, String workgroup, String drid, String dsid) {
        for (DeliveryGroup dg : store.deliveryGroups(drid, dsid)) {
            DrDeliveryGroupResource.clearContainers(dg);
        }
    }

    @Override
    public void makePrinted(String customer, String workgroup, String dgid) {
        store.deliveryGroup(dgid).setPrinted(true);
    }
}
