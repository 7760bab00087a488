package cpdt.client.ua.dg.dao;

import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroupWalks;

public interface DeliveryGroupWalksDao {

   /**
    * Update the given DeliveryGroupWalks.
    *
    * @param deliveryGroupWalks
    */
   void update(DeliveryGroupWalks deliveryGroupWalks);

   /**
    * Obtain the Delivery Group Walks corresponding to the given DeliveryGroupId.
    *
    * @return The DeliveryGroupWalks entity corresponding to the given DeliveryGroupId.
    */
   DeliveryGroupWalks get(DeliveryGroupId deliveryGroupId);

}
