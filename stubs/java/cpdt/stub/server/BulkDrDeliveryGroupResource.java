/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.ua.dg.dao.http.BulkDrDeliveryGroupRemoteService;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;

import java.util.List;

/**
 * The delivery groups of a delivery request, or of one of its specifications, at once.
 */
public class BulkDrDeliveryGroupResource implements BulkDrDeliveryGroupRemoteService {

    private final StandInStore store;

    public BulkDrDeliveryGroupResource(StandInStore store) {
        this.store = store;
    }

    @Override
    public List<DeliveryGroup> find(String customer, String workgroup, String drID) {
        return store.deliveryGroups(drID, null);
    }

    @Override
    public List<DeliveryGroup> find(String customer, String workgroup, String drID, String dsID) {
        return store.deliveryGroups(drID, dsID);
    }
}
