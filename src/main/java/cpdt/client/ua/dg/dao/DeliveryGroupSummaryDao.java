package cpdt.client.ua.dg.dao;

import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.MailingInductionTypeCode;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.ua.deliverygroup.DeliveryGroupSummary;

public interface DeliveryGroupSummaryDao {

   /**
    * Returns a summary of the Delivery Groups and the Delivery Group Errors for the given DeliveryRequestId.
    *
    * @param deliveryRequestId
    */
   DeliveryGroupSummary get(DeliveryRequestId deliveryRequestId);

   /**
    * Returns a summary of the Delivery Groups and the Delivery Group Errors for the given DeliveryRequestId and DeliverySpecId.
    *
    * @param deliveryRequestId
    * @param depositLocationId
    */
   DeliveryGroupSummary get(DeliveryRequestId deliveryRequestId, DeliverySpecId depositLocationId);

   /**
    * Grab the MailingInductionType for the request
    * 
    * @param deliveryRequestId
    */
   MailingInductionTypeCode getMailingInductionType(DeliveryRequestId deliveryRequestId);

}
