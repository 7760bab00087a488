package cpdt.client.ua.dg;

import cpdt.client.exception.ClientCommonException;
import cpdt.client.lazylist.LazyList;
import cpdt.client.sortvalueextractor.SortValueExtractor;
import cpdt.client.ua.dg.impl.PrintConfiguration;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.DemandTypeCode;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.dr.DeliverySpecification;
import cpdt.domain.dr.MailPrepInfo;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.DeliveryGroupSource;
import cpdt.domain.ua.DepositSummary;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.DeliveryGroupBulkEditTemplate;
import cpdt.domain.ua.deliverygroup.DeliveryGroupOverrideReducedContainersAction;
import cpdt.domain.ua.deliverygroup.DeliveryGroupWalks;
import cpdt.domain.ua.deliverygroup.PremiumType;
import cpdt.domain.ua.deliverygroup.SortCriteria;
import cpdt.domain.ua.di.DeliveryInstallation;
import cpdt.domain.ua.print.PrintSetId;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface DeliveryGroupService extends DeliveryGroupSource {

   // Routing calls - BEGIN

   /**
    * Returns the Set of DeliveryInstallations for the given DeliverySpecId.
    *
    * @param deliverySpecId
    */
   Set<DeliveryInstallation> getDeliveryInstallations(DeliverySpecId deliverySpecId);

   // Routing calls - END

   // CRUD operations - BEGIN

   /**
    * Deletes the Delivery Groups with the given DeliveryGroupIds.
    *
    * @param deliveryGroupIds
    * @return DeliveryGroupIds which could not be deleted
    */
   @NotNull
   Collection<DeliveryGroupId> delete(Collection<DeliveryGroupId> deliveryGroupIds);

   /**
    * Convenience method to delete all Delivery Groups of the given DeliveryRequestId.
    *
    * @param deliveryRequestId
    */
   void deleteAll(DeliveryRequestId deliveryRequestId);

   /**
    * Returns whether any of the Delivery Groups with the given DeliveryRequestId and DeliverySpecId have been printed.
    *
    * @param deliveryRequestId
    * @param deliverySpecId
    */
   boolean hasPrinted(DeliveryRequestId deliveryRequestId, DeliverySpecId deliverySpecId);

   /**
    * Returns whether any of the Delivery Groups with the given DeliveryRequestId have been printed.
    *
    * @param deliveryRequestId
    */
   boolean hasPrinted(DeliveryRequestId deliveryRequestId);

   /**
    * Returns whether any previews of the label has been generated
    * 
    * @param deliveryRequestId
    */
   boolean hasPreviewed(DeliveryRequestId deliveryRequestId);

   /**
    * Marks the Delivery Group with the given DeliveryGroupId as printed.
    * @param deliveryGroupId
    */
   void makePrinted(DeliveryGroupId deliveryGroupId);

   /**
    * Use the provided Delivery Group Template to bulk update all Delivery Groups with the given
    * DeliveryGroupIds and DeliveryRequestId.
    *
    * @param deliveryRequestId
    * @param deliveryGroupIds
    * @param deliveryGroupBulkEditTemplate
    * @param scheduleForOffPeakOverride
    */
   void bulkUpdateDeliveryGroup(DeliveryRequestId deliveryRequestId, Collection<DeliveryGroupId> deliveryGroupIds, DeliveryGroupBulkEditTemplate deliveryGroupBulkEditTemplate,
         boolean scheduleForOffPeakOverride);

   /**
    * Update the fields of the given DeliveryGroup.
    *
    * @param deliveryGroup
    */
   void updateDeliveryGroup(DeliveryGroup deliveryGroup);

   // CRUD operations - END

   // Delivery Group Walks operations - BEGIN

   DeliveryGroupWalks getDeliveryGroupWalks(DeliveryGroupId deliveryGroupId);

   void updateDeliveryGroupWalks(DeliveryGroupWalks deliveryGroupWalks);

   // Delivery Group Walks operations - END


   /**
    * Returns whether any of the Delivery Groups with the given DeliveryRequestId has not been printed.
    *
    * @param deliveryRequestId
    */
   boolean hasUnprinted(DeliveryRequestId deliveryRequestId);

   /**
    * Have any Delivery Groups been generated for this request
    * @param deliveryRequestId
    */
   boolean hasDeliveryGroups(DeliveryRequestId deliveryRequestId);

   /**
    * For a given deliveryRequest, generate initial delivery groups
    *
    * @param deliveryRequestId
    * @param performCongestionCheck
    */
   void generateDeliveryGroups(DeliveryRequestId deliveryRequestId, boolean performCongestionCheck);

   // Finder operations - BEGIN

   /**
    * Returns the count of Delivery Groups with the given DeliveryRequestId.
    *
    * @param deliveryRequestId
    */
   int getDeliveryGroupCount(DeliveryRequestId deliveryRequestId);

   /**
    * Returns the count of Delivery Groups with errors
    *
    * @param deliveryRequestId
    */
   int getDeliveryGroupWithErrorsCount(DeliveryRequestId deliveryRequestId);

   /**
    * Obtain the Delivery Group using the given DeliveryGroupId.
    *
    * @param deliveryGroupId
    */
   DeliveryGroup getDeliveryGroup(DeliveryGroupId deliveryGroupId);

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

   /**
    * Returns a LazyList of Delivery Groups which match the specified criteria with the given DeliveryRequestId.
    *
    * @param deliveryRequestId
    * @param searchCriteria
    * @param sortValueExtractor
    */
   LazyList<DeliveryGroup> find(DeliveryRequestId deliveryRequestId, SearchCriteria searchCriteria, SortValueExtractor<DeliveryGroup, SortCriteria> sortValueExtractor);

   // Finder operations - END

   // Engine calls - BEGIN

   /**
    * Calculate Delivery Groups for the given Delivery Request.
    *
    * @param deliveryRequestId
    * @param mailPrepInfo
    * @param deliverySpecifications
    */
   void calculate(DeliveryRequestId deliveryRequestId, MailPrepInfo mailPrepInfo, List<DeliverySpecification> deliverySpecifications);

   /**
    * Creates a print set from the specified delivery groups
    * 
    * @param deliveryGroupIds
    * @throws ClientCommonException
    */
   PrintSetId createPrintSet(DeliveryRequestId deliveryRequestIdDirty, List<DeliveryGroupId> deliveryGroupIds, boolean includeSkids) throws ClientCommonException;

   /**
    * Generates the NPS Report artifact for the printset.
    * 
    * @param printSetId
    * @param printConfiguration
    */
   void renderNpsReport(PrintSetId printSetId, PrintConfiguration printConfiguration);

   /**
    * Tests whether any of the given DeliveryGroupIds will
    * trigger the generation of a MonoSkids document.
    * 
    * @param deliveryGroupIds
    */
   boolean isMonoSkidRenderRequired(Collection<DeliveryGroupId> deliveryGroupIds);

   /**
    * Generate the MonoSkids document for the printSet.
    * 
    * @param printSetId
    * @param printConfiguration
    */
   void renderMonoSkids(PrintSetId printSetId, PrintConfiguration printConfiguration);

   /**
    * Generate the container label document for the printSet.
    * 
    * @param printSetId
    * @param printConfiguration
    */
   void renderContainers(PrintSetId printSetId, PrintConfiguration printConfiguration, boolean skipPublishing);

   /**
    * Marks the Delivery Groups of the given DeliverySpec as uncalculated.
    * @param deliveryRequestId
    * @param depositLocationId
    */
   void makeUncalculated(DeliveryRequestId deliveryRequestId, DeliverySpecId depositLocationId);

   /**
    * Have all Delivery Groups belonging to the DeliveryRequest been calculated?
    * @param deliveryRequestId
    */
   boolean isCalculated(DeliveryRequestId deliveryRequestId);

   /**
    * Is there no DeliveryGroup available for this deliverySpecId?
    * @param deliveryRequestId
    * @param deliverySpecId
    */
   boolean isDeliverySpecEmpty(
            DeliveryRequestId deliveryRequestId,
            DeliverySpecId deliverySpecId);

   /**
    * Have all Delivery Groups belonging to the DeliverySpec been calculated?
    * @param deliveryRequestId
    * @param depositLocationId
    */
   boolean isCalculated(DeliveryRequestId deliveryRequestId, DeliverySpecId depositLocationId);

   /**
    * Checks whether mandatory fields are populated
    *
    * @param prepInfo
    * @param deliveryGroup
    */
   Set<String> validateMandatory(MailPrepInfo prepInfo, DeliveryGroup deliveryGroup);

   /**
    * Checks whether mandatory fields are populated
    * @param prepInfo
    * @param deliverySpecifications
    */
   Set<String> validateMandatory(MailPrepInfo prepInfo, List<DeliverySpecification> deliverySpecifications);

   // Engine calls - END

   LazyList<DeliveryGroup> createLazyList();

   List<DeliveryGroup> getDeliveryGroups(Collection<DeliveryGroupId> deliveryGroupIds);

   void voidLabels(DeliveryRequestId deliveryRequestId, List<DeliverySpecId> deliverySpecIds, List<DeliveryGroupId> deliveryGroupIds);

   void override(DeliveryGroup deliveryGroup, MailPrepInfo mailPrepInfo, DeliveryGroupOverrideReducedContainersAction didAction);

   PremiumType isPremiumFeature(DeliverySpecification deliverySpecification, DeliveryRequestId drId);

   boolean isSSD(DeliverySpecification deliverySpecification, DeliveryRequestId drId);

   DemandTypeCode isHighDemand(DeliverySpecification deliverySpecification, DeliveryRequestId drId);

   boolean isDeliveryGroupPremiumFeatured(DeliverySpecification deliverySpecification, DeliveryRequestId drId, DeliveryGroupId id);

   boolean isDeliveryGroupHighDemand(final DeliveryGroup deliveryGroup);

   boolean isDeliveryGroupPremiumFeatured(DeliverySpecification deliverySpecification, DeliveryRequestId drId, DeliveryGroup deliveryGroup);

   void validateAll(DeliveryRequestId drId, MailPrepInfo mailPrepInfo, DeliverySpecification specification);

   void close(PrintSetId printSetId);

   /**
    * Gets a list of all of the deposit locations for the specified request.
    * Each DepositSummary will contain a counter for the deposit location.
    * @param deliveryRequestId
    */
   List<DepositSummary> getDepositSummaries(DeliveryRequestId deliveryRequestId);

   /**
    * Retrieves the number of provinces for a delivery request
    * @param deliveryRequestId
    */
   Integer getProvinceCount(DeliveryRequestId deliveryRequestId);
}
