package cpdt.client.ua.dg.dao;

import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroupBulkEditTemplate;
import cpdt.domain.util.PollInfo;

import java.util.Collection;

public interface DeliveryGroupBulkEditDao {

   /**
    * Uses a Delivery Group Template to update all Delivery Groups with the given DeliveryGroupIds.
    *
    * @param deliveryRequestId
    * @param deliveryGroupBulkEditTemplate
    * @param deliveryGroupIds
    * @param scheduleForOffPeakOverride
    */
   PollInfo bulkEdit(DeliveryRequestId deliveryRequestId, DeliveryGroupBulkEditTemplate deliveryGroupBulkEditTemplate, Collection<DeliveryGroupId> deliveryGroupIds, boolean scheduleForOffPeakOverride);

}
