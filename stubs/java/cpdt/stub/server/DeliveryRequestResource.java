/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.dr.dao.http.DeliveryRequestRemoteService;
import cpdt.domain.dr.DeliveryRequest;

import javax.ws.rs.core.Response;

/**
 * Keeps the delivery requests the client saves.
 */
public class DeliveryRequestResource implements DeliveryRequestRemoteService {

    private final StandInStore store;

    public DeliveryRequestResource(StandInStore store) {
        this.store = store;
    }

    @Override
    public void save(String customer, String workgroup, String drid, DeliveryRequest deliveryRequest) {
        if (!drid.equals(deliveryRequest.getId().toString())) {
            throw StandInStore.error(Response.Status.BAD_REQUEST, "Delivery request " + deliveryRequest.getId() + " sent to " + drid);
        }
        store.saveDeliveryRequest(deliveryRequest);
    }

    @Override
    public DeliveryRequest get(String customer, String workgroup, String drid) {
        return store.deliveryRequest(drid);
    }
}
