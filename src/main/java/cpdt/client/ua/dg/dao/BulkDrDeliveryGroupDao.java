package cpdt.client.ua.dg.dao;

import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;

import java.util.List;

public interface BulkDrDeliveryGroupDao {

   /**
    * Returns a List of Delivery Groups with the given DeliveryRequestId.
    *
    * @param deliveryRequestId
    */
   List<DeliveryGroup> find(DeliveryRequestId deliveryRequestId);

   /**
    * Returns a List of Delivery Groups with the given DeliveryRequestId and DeliverySpecId.
    *
    * @param deliveryRequestId
    * @param deliverySpecId
    */
   List<DeliveryGroup> find(DeliveryRequestId deliveryRequestId, DeliverySpecId deliverySpecId);

}
