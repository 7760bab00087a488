/*
 * Task result that holds, in final fields set once by the constructor, the imported delivery
 * request and the id of the delivery spec the import targeted.
 */
package cpdt.client.ua.drimport;

import cpdt.client.task.TaskResult;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.dr.DeliveryRequest;

public class DeliveryRequestImportResult extends TaskResult {

    private final DeliveryRequest deliveryRequest;
    private final DeliverySpecId dsId;
    
    public DeliveryRequestImportResult(DeliveryRequest deliveryRequest, DeliverySpecId dsId) {
        this.deliveryRequest = deliveryRequest;
        this.dsId = dsId;
    }
    
    public DeliveryRequest getDeliveryRequest() {
        return deliveryRequest;
    }
    
    public DeliverySpecId getDsId() {
        return dsId;
    }

}
