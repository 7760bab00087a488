package cpdt.client.ua.dg.dao;

import cpdt.client.ua.dg.SearchCriteria;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.dr.DeliverySpecification;
import cpdt.domain.dr.MailPrepInfo;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.DeliveryGroupOverrideReducedContainersAction;
import cpdt.domain.ua.deliverygroup.SortCriteria;
import cpdt.domain.util.IDAndSortValue;
import cpdt.domain.util.PollInfo;

import java.util.List;

public interface DrDeliveryGroupDao {

   PollInfo create(DeliveryRequestId deliveryRequestId, boolean performCongestionCheck);

   /**
    * Calculates the Delivery Groups for the specified Delivery Specifications.
    *
    * @param deliveryRequestId
    * @param mailPrepInfo
    * @param deliverySpecifications
    * @return The poll info for the calculation
    */
   PollInfo calculate(DeliveryRequestId deliveryRequestId, MailPrepInfo mailPrepInfo, List<DeliverySpecification> deliverySpecifications);

   void delete(DeliveryRequestId deliveryRequestId);

   /**
    * Returns a list of DeliveryGroupIds from the specified delivery request
    *
    * @param deliveryRequestId
    */
   List<DeliveryGroupId> find(DeliveryRequestId deliveryRequestId);

   /**
    * Returns a List of Delivery Groups which match the specified criteria with the given DeliveryRequestId.
    *
    * @param deliveryRequestId
    * @param searchCriteria
    * @param sortCriteria
    */
   List<IDAndSortValue<DeliveryGroupId>> find(final DeliveryRequestId deliveryRequestId, final SearchCriteria searchCriteria, SortCriteria sortCriteria);

   /**
    * Performs overriding of work in progress for a reduced containers
    *
    * @param deliveryGroup
    * @param mailPrepInfo
    * @param didAction
    */
   void override(DeliveryGroup deliveryGroup, MailPrepInfo mailPrepInfo, DeliveryGroupOverrideReducedContainersAction didAction);

   /**
    * Validates the delivery groups of the specified delivery request against the specified delivery specification with the
    * provided mail prep info.
    * 
    * @param deliveryRequestId
    * @param mailPrepInfo
    * @param deliverySpecification
    */
   void validateAll(DeliveryRequestId deliveryRequestId, MailPrepInfo mailPrepInfo, DeliverySpecification deliverySpecification);

   PollInfo getTaskStatus(DeliveryRequestId deliveryRequestId, String taskIdentifier);
}
