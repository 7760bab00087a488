/*
 * Data access contract for delivery groups that extends the generic EntityAccessor keyed by
 * DeliveryGroupId. It adds delete and update, plus status changes: voiding labels within a
 * delivery request, forcing the uncalculated status for one delivery spec, and marking a group
 * printed.
 */
package cpdt.client.ua.dg.dao;

import cpdt.client.util.EntityAccessor;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;

import java.util.List;

public interface DeliveryGroupDao extends EntityAccessor<DeliveryGroupId, DeliveryGroup> {

   void delete(DeliveryGroupId deliveryGroupId);

   /**
    * Redeclared from EntityAccessor, fixing the return type to DeliveryGroup.
    */
   @Override
   DeliveryGroup get(DeliveryGroupId deliveryGroupId);

   void update(DeliveryGroup deliveryGroup);

   void voidLabels(DeliveryRequestId deliveryRequestId, List<DeliverySpecId> deliverySpecIds, List<DeliveryGroupId> deliveryGroupIds);

   // Sets the UNCALCULATED status explicitly for the Delivery Groups of the given DeliverySpec.
   void makeUncalculated(DeliveryRequestId deliveryRequestId, DeliverySpecId depositLocationId);

   void makePrinted(DeliveryGroupId deliveryGroupId);
}
