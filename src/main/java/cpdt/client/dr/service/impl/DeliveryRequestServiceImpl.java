/*
 * Saves and reads delivery requests through DeliveryRequestRemoteService. Each path is built from
 * the shared ClientState at the moment of the call, so a change of customer or workgroup applies
 * to the next call. The client state and the remote service must both be set through the setters
 * first.
 */
package cpdt.client.dr.service.impl;

import cpdt.client.dr.dao.http.DeliveryRequestRemoteService;
import cpdt.client.dr.publish.Priority;
import cpdt.client.dr.service.DeliveryRequestService;
import cpdt.client.state.ClientState;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.dr.DeliveryRequest;

import java.util.Objects;

/**
 * Saves and reads delivery requests on the mail server. Every save is sent at once, whatever its
 * priority, so a delivery request read back is always ready.
 */
public class DeliveryRequestServiceImpl implements DeliveryRequestService {

    private ClientState clientState;
    private DeliveryRequestRemoteService deliveryRequestRemoteService;

    @Override
    public void saveDeliveryRequest(DeliveryRequest deliveryRequest, Priority priority) {
        // The mobo customer, not the active one, fills the customer segment; Objects.toString with
        // a null default turns a missing value into a null path value rather than the text null.
        deliveryRequestRemoteService.save(
            Objects.toString(clientState.getMoboCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(deliveryRequest.getId(), null),
            deliveryRequest);
    }

    @Override
    public DeliveryRequest getWhenReady(DeliveryRequestId deliveryRequestId) {
        // Builds the same three path values as save.
        return deliveryRequestRemoteService.get(
            Objects.toString(clientState.getMoboCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(deliveryRequestId, null));
    }

    public void setClientState(ClientState clientState) {
        this.clientState = clientState;
    }

    public void setDeliveryRequestRemoteService(DeliveryRequestRemoteService deliveryRequestRemoteService) {
        this.deliveryRequestRemoteService = deliveryRequestRemoteService;
    }
}
