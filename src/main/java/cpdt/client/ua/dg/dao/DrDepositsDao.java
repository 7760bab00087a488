package cpdt.client.ua.dg.dao;

import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.ua.DepositSummary;

import java.util.List;

public interface DrDepositsDao {

   /**
    * Gets a list of all of the deposit locations for the specified request.
    * Each DepositSummary will contain a counter for the deposit location.
    * @param deliveryRequestId
    */
   List<DepositSummary> getDepositSummaries(final DeliveryRequestId deliveryRequestId);

   /**
    * Retrieves the number of provinces for a delivery request
    * @param deliveryRequestId
    */
   Integer getProvinceCount(final DeliveryRequestId deliveryRequestId);

}
