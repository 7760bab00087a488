/*
 * Contract for print sets of delivery groups: create one from a request's group IDs, optionally
 * including skids, list its groups by ID, then close it.
 */
package cpdt.client.ua.dg.dao;

import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.print.PrintSetId;

import java.util.List;

public interface DeliveryGroupPrintSetDao {

   PrintSetId createPrintSetId(DeliveryRequestId deliveryRequestIdDirty, List<DeliveryGroupId> deliveryGroupIds, boolean includeSkids);

   List<DeliveryGroupId> getDeliveryGroupIds(PrintSetId printSetId);

   void close(PrintSetId printSetId);

}
