package cpdt.client.dr.service;

import cpdt.client.dr.publish.Priority;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.dr.DeliveryRequest;

public interface DeliveryRequestService {

    void saveDeliveryRequest(DeliveryRequest deliveryRequest, Priority priority);

    /**
     * @return the delivery request as the server holds it once its saves are done
     */
    DeliveryRequest getWhenReady(DeliveryRequestId deliveryRequestId);
}
