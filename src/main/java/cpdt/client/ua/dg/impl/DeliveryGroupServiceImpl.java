/*
 * Client-side delivery group service that hands most reads and writes to injected DAOs and derives
 * flags such as printed, calculated, premium and demand type from their summaries. Long server
 * tasks (generation, calculation, bulk edit) start through a PollSource, whose single call submits
 * the task and returns its first PollInfo; asyncExec then polls the task status through
 * drDeliveryGroupDao until it is done or its wait limit passes. Printing starts with a print set,
 * and then each render method fetches artifacts, passes them to the UARenderer and finishes the
 * renderer in a finally block. Container printing splits each group's containers into ranges,
 * batches the ranges into artifacts of a target size, and marks groups printed once their labels
 * are rendered. Setters marked @Autowired are filled by Spring; the loader, renderer, validator,
 * entity fetcher and stylesheet source have plain setters and must be wired some other way before
 * their methods are used.
 */
package cpdt.client.ua.dg.impl;

import cpdt.artifact.print.PrintConfigLookup;
import cpdt.client.exception.ClientCommonException;
import cpdt.client.exception.ClientCommonWarnException;
import cpdt.client.lazylist.EntityProxyFactory;
import cpdt.client.lazylist.LazyList;
import cpdt.client.lazylist.LazyListInternal;
import cpdt.client.lazylist.LazyListLoadStrategy;
import cpdt.client.lazylist.impl.EntityLazyList;
import cpdt.client.remote.async2.EntityFetcherService;
import cpdt.client.remote.impl.ServerDisconnectedException;
import cpdt.client.sortvalueextractor.SortValueExtractor;
import cpdt.client.ua.dg.DeliveryGroupService;
import cpdt.client.ua.dg.SearchCriteria;
import cpdt.client.ua.dg.dao.BulkDrDeliveryGroupDao;
import cpdt.client.ua.dg.dao.DeliveryGroupBulkEditDao;
import cpdt.client.ua.dg.dao.DeliveryGroupContainerRangesArtifactDao;
import cpdt.client.ua.dg.dao.DeliveryGroupDao;
import cpdt.client.ua.dg.dao.DeliveryGroupMonoSkidsArtifactDao;
import cpdt.client.ua.dg.dao.DeliveryGroupPrintSetDao;
import cpdt.client.ua.dg.dao.DeliveryGroupSummaryDao;
import cpdt.client.ua.dg.dao.DeliveryGroupWalksDao;
import cpdt.client.ua.dg.dao.DrDeliveryGroupDao;
import cpdt.client.ua.dg.dao.DrDepositsDao;
import cpdt.client.ua.dg.dao.NpsReportArtifactDao;
import cpdt.client.ua.dg.proxy.DeliveryGroupEntityProxyFactory;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.DemandTypeCode;
import cpdt.domain.common.DwellingTypeCode;
import cpdt.domain.common.MailingInductionTypeCode;
import cpdt.domain.common.SizeClassCode;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.dr.DeliverySpecification;
import cpdt.domain.dr.DepositDateType;
import cpdt.domain.dr.MailPrepInfo;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.print.DocumentType;
import cpdt.domain.print.PaperTypeId;
import cpdt.domain.ua.DepositSummary;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.DeliveryGroupBulkEditTemplate;
import cpdt.domain.ua.deliverygroup.DeliveryGroupContainerRange;
import cpdt.domain.ua.deliverygroup.DeliveryGroupDepositSummary;
import cpdt.domain.ua.deliverygroup.DeliveryGroupOverrideReducedContainersAction;
import cpdt.domain.ua.deliverygroup.DeliveryGroupSummary;
import cpdt.domain.ua.deliverygroup.DeliveryGroupWalks;
import cpdt.domain.ua.deliverygroup.PremiumType;
import cpdt.domain.ua.deliverygroup.SortCriteria;
import cpdt.domain.ua.di.DeliveryInstallation;
import cpdt.domain.ua.print.PrintSetId;
import cpdt.domain.ua.validation.MailPrepInfoValidator;
import cpdt.domain.util.IDAndSortValue;
import cpdt.domain.util.PollInfo;
import cpdt.util.xml.StylesheetSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.transform.Source;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The unchecked suppression covers the cast of createLazyList's result to LazyListInternal in the
 * lazy find overload.
 */
@SuppressWarnings("unchecked")
public class DeliveryGroupServiceImpl implements DeliveryGroupService {

    /**
     * Built from getClass(), so a subclass logs under its own name; only delete uses it, to record
     * failed IDs.
     */
    private final Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * One proxy factory per service, shared by every lazy list this service creates.
     */
    private final EntityProxyFactory<DeliveryGroup, DeliveryGroupId> proxyFactory = new DeliveryGroupEntityProxyFactory();
    private DeliveryGroupWalksDao deliveryGroupWalksDao;
    private DeliveryGroupDao deliveryGroupDao;
    private DrDeliveryGroupDao drDeliveryGroupDao;
    private DeliveryGroupSummaryDao deliveryGroupSummaryDao;
    private MailPrepInfoValidator mailPrepInfoValidator;
    private DeliveryGroupBulkEditDao deliveryGroupBulkEditDao;

    private LazyListLoadStrategy<DeliveryGroup, DeliveryGroupId> loader;
    /**
     * Used only by getDeliveryGroups for batch fetching through deliveryGroupDao.
     */
    private EntityFetcherService<DeliveryGroupId, DeliveryGroup> entityFetcherService;
    private BulkDrDeliveryGroupDao bulkDrDeliveryGroupDao;
    private DeliveryGroupPrintSetDao deliveryGroupPrintSetDao;
    private NpsReportArtifactDao npsReportArtifactDao;
    private DeliveryGroupMonoSkidsArtifactDao dgMonoSkidsArtifactDao;
    private DeliveryGroupContainerRangesArtifactDao dgContainerRangesArtifactDao;
    private DrDepositsDao drDepositsDao;
    private PrintConfigLookup printConfig;
    /**
     * Every render path goes through renderArtifact and then finishRender, so one renderer serves
     * NPS reports, mono skids and container labels.
     */
    private UARenderer deliveryGroupRenderer;
    /**
     * Only consulted when the print configuration needs XML output; transformers are looked up by
     * stylesheet name.
     */
    private StylesheetSource stylesheetSource;

    public void setLoader(final LazyListLoadStrategy<DeliveryGroup, DeliveryGroupId> loader) {
        this.loader = loader;
    }

    public void setDeliveryGroupRenderer(final UARenderer deliveryGroupRenderer) {
        this.deliveryGroupRenderer = deliveryGroupRenderer;
    }

    @Override
    public LazyList<DeliveryGroup> createLazyList() {
        // Each call returns a new, empty list that shares this service's loader and proxy factory;
        // the lazy find overload fills it with sorted IDs.
        return new EntityLazyList<DeliveryGroup, DeliveryGroupId>(DeliveryGroup.class, this.loader, this.proxyFactory);
    }

    @Override
    public Set<DeliveryInstallation> getDeliveryInstallations(final DeliverySpecId id) {
        // Returns a new empty set for any ID; no DAO is consulted.
        return new HashSet<DeliveryInstallation>();
    }

    /**
     * Deletes the given delivery groups one by one.
     * 
     * @param dgIds
     *            the delivery groups to delete
     * @return the IDs whose deletion failed
     */
    @Override
    @NotNull
    public Collection<DeliveryGroupId> delete(final Collection<DeliveryGroupId> dgIds) {
        // Each ID is deleted separately, so one failure does not stop the rest; for input A, B, C
        // where only B throws, the result is [B], and empty input gives an empty list.
        final List<DeliveryGroupId> failedDeletes = new ArrayList<DeliveryGroupId>();

        for (final DeliveryGroupId id : dgIds) {

            try {
                this.deliveryGroupDao.delete(id);
            } catch (final Exception e) {
                // Any exception counts as a failure; it is only logged at debug level, and the
                // caller learns of it through the returned ID.
                this.logger.debug("error during delete of dgId=" + id, e);
                failedDeletes.add(id);
            }
        }

        return failedDeletes;
    }

    @Override
    public void deleteAll(final DeliveryRequestId drId) {
        // Removes the groups through the DR-level DAO in one call instead of deleting IDs one by
        // one.
        this.drDeliveryGroupDao.delete(drId);
    }

    // DeliveryGroupService methods

    @Override
    public void bulkUpdateDeliveryGroup(final DeliveryRequestId drId, final Collection<DeliveryGroupId> dgIds, final DeliveryGroupBulkEditTemplate template, final boolean force) {
        // Blocks the caller until the server's bulk edit task reports done, or throws
        // ServerDisconnectedException once the task's wait limit passes.
        final PollSource pollSource = new BulkUpdatePollSource(drId, template, dgIds, force);
        asyncExec(drId, pollSource);
    }

    /**
     * Holds the arguments so asyncExec can start the bulk edit with one getPollInfo call; later
     * status rounds come from getTaskStatus, not from here.
     */
    private class BulkUpdatePollSource implements PollSource {
        private final DeliveryRequestId drId;
        private final DeliveryGroupBulkEditTemplate template;
        private final Collection<DeliveryGroupId> dgIds;
        private final boolean force;

        public BulkUpdatePollSource(final DeliveryRequestId drId, final DeliveryGroupBulkEditTemplate template, final Collection<DeliveryGroupId> dgIds, final boolean force) {
            this.drId = drId;
            this.template = template;
            this.dgIds = dgIds;
            this.force = force;
        }

        @Override
        public PollInfo getPollInfo() {
            // Submits the edit; the returned PollInfo supplies the task ID, delay and wait limit
            // that asyncExec uses.
            return DeliveryGroupServiceImpl.this.deliveryGroupBulkEditDao.bulkEdit(this.drId, this.template, this.dgIds, this.force);
        }
    }

    @Override
    public void updateDeliveryGroup(final DeliveryGroup dg) {
        this.deliveryGroupDao.update(dg);
    }

    @Override
    public DeliveryGroupWalks getDeliveryGroupWalks(final DeliveryGroupId dgId) {
        return this.deliveryGroupWalksDao.get(dgId);
    }

    @Override
    public void updateDeliveryGroupWalks(final DeliveryGroupWalks dgw) {
        this.deliveryGroupWalksDao.update(dgw);
    }

    @Override
    public boolean hasDeliveryGroups(final DeliveryRequestId drId) {
        // The count comes from the DR summary, so a DR with zero groups, or a summary count of
        // zero, gives false.
        final int count = getDeliveryGroupCount(drId);
        return count > 0;
    }

    @Override
    public boolean hasUnprinted(final DeliveryRequestId drId) {
        final DeliveryGroupSummary summary = this.deliveryGroupSummaryDao.get(drId);
        // True unless the DR summary reports every group as completely printed; the summary is
        // read fresh on each call.
        return !summary.isCompletelyPrinted();
    }

    @Override
    public boolean hasPreviewed(final DeliveryRequestId drId) {
        // Returns false for every DR.
        return false;
    }

    /**
     * executes an asynchronous operation on the DR
     * 
     * @param drId
     *            the DR to execute the operation on
     * @param pollSource
     *            the source of polling information to use
     */
    private void asyncExec(final DeliveryRequestId drId, final PollSource pollSource) {
        // The clock starts before the first request, so the time the server takes to accept the
        // task counts against the wait limit.
        final long startTime = System.currentTimeMillis();
        // This first call starts the task; if it already reports done, the loop is skipped and
        // nothing sleeps.
        PollInfo pollInfo = pollSource.getPollInfo();

        while (!pollInfo.isDone()) {
            // sleep if entity not available until polling limit reached
            try {
                // The delay is read from the latest PollInfo, so the server can change the polling
                // pace on each round.
                Thread.sleep(pollInfo.getPollDelayMillis());
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
            final long timeNow = System.currentTimeMillis();
            // The limit is checked after each sleep, before the next status request, against the
            // latest PollInfo's max wait. With a 5000 ms delay and a 60000 ms limit, and ignoring
            // call time, 60000 ms elapsed after the 12th sleep is not over the limit; 65000 ms
            // after the 13th throws.
            if (timeNow - startTime > pollInfo.getMaxWaitMillis()) {
                // Timeout period longer than polling limit
                throw new ServerDisconnectedException();
            }
            // Status is always read through drDeliveryGroupDao using the DR and the task ID from
            // the previous PollInfo, whichever DAO started the task.
            pollInfo = this.drDeliveryGroupDao.getTaskStatus(drId, pollInfo.getId());
        }
    }

    /**
     * Generates the Delivery Group records for a given DR, polling until the server task is done.
     * 
     * @param drId
     *            the unique ID of the delivery request
     * @param force
     *            if set, ignores validation errors
     * @throws ClientCommonWarnException
     */
    @Override
    public void generateDeliveryGroups(final DeliveryRequestId drId, final boolean force) throws ClientCommonWarnException {
        // call asynchronously, polling the task status
        final PollSource pollSource = new GeneratePollSource(drId, force);
        // Returns only after the generation task reports done; force is sent to the server with
        // the create request.
        asyncExec(drId, pollSource);
    }

    /**
     * Starts delivery group generation for one DR when asyncExec asks for its first PollInfo.
     */
    private class GeneratePollSource implements PollSource {
        private final DeliveryRequestId drId;
        private final boolean force;

        public GeneratePollSource(final DeliveryRequestId drId, final boolean force) {
            this.drId = drId;
            this.force = force;
        }

        @Override
        public PollInfo getPollInfo() {
            // Submits generation; the server task's ID and timing come back in the PollInfo.
            return DeliveryGroupServiceImpl.this.drDeliveryGroupDao.create(this.drId, this.force);
        }
    }

    @Override
    public int getDeliveryGroupCount(final DeliveryRequestId drId) {
        final DeliveryGroupSummary summary = this.deliveryGroupSummaryDao.get(drId);
        // Reads the total group count from the DR-level summary; hasDeliveryGroups builds on this.
        return summary.getCount();
    }

    @Override
    public int getDeliveryGroupWithErrorsCount(final DeliveryRequestId drId) {
        // The error count also comes from the DR summary; no groups are loaded.
        return this.deliveryGroupSummaryDao.get(drId).getErrorCount();
    }

    @Override
    public DeliveryGroup getDeliveryGroup(final DeliveryGroupId dgId) {
        return this.deliveryGroupDao.get(dgId);
    }

    @Override
    public List<DeliveryGroup> find(final DeliveryRequestId drId) {
        // Unlike the lazy find overload, this returns the DR's groups loaded up front through the
        // bulk DAO.
        return this.bulkDrDeliveryGroupDao.find(drId);
    }

    @Override
    public List<DeliveryGroup> find(final DeliveryRequestId drId, final DeliverySpecId dsId) {
        // Same as the DR-only find, narrowed to one delivery specification.
        return this.bulkDrDeliveryGroupDao.find(drId, dsId);
    }

    @Override
    public List<DeliveryGroup> getDeliveryGroups(final Collection<DeliveryGroupId> ids) {
        // Loads the listed groups through the entity fetcher, with deliveryGroupDao as the source.
        return this.entityFetcherService.getAll(ids, this.deliveryGroupDao, 0);
    }

    /**
     * Calculates the Mail Prep info for a given DR if the mail prep info is valid, polling until the server task is done.
     * 
     * @param drId
     *            the unique ID of the delivery request
     * @param mailPrepInfo
     *            the mail prep info to apply
     * @param deliverySpecs
     *            the delivery specifications to validate against
     * @throws ClientCommonException
     */
    @Override
    public void calculate(final DeliveryRequestId drId, final MailPrepInfo mailPrepInfo, final List<DeliverySpecification> deliverySpecs) throws ClientCommonException {

        // Validation comes first; when it fails, the method returns without starting any server
        // task.
        final boolean mailPrepInfoValid = this.mailPrepInfoValidator.validate(mailPrepInfo, deliverySpecs);

        if (mailPrepInfoValid) {
            // call asynchronously, polling the task status
            final PollSource pollSource = new CalculatePollSource(drId, mailPrepInfo, deliverySpecs);
            // Blocks until the calculation task reports done or the wait limit passes.
            asyncExec(drId, pollSource);
        }
    }

    /**
     * Carries the DR, mail prep info and specifications so the calculation task can be started on
     * the first poll.
     */
    private class CalculatePollSource implements PollSource {
        private final DeliveryRequestId drId;
        private final MailPrepInfo mailPrepInfo;
        private final List<DeliverySpecification> deliverySpecs;

        public CalculatePollSource(final DeliveryRequestId drId, final MailPrepInfo mailPrepInfo, final List<DeliverySpecification> deliverySpecs) {
            this.drId = drId;
            this.mailPrepInfo = mailPrepInfo;
            this.deliverySpecs = deliverySpecs;
        }

        @Override
        public PollInfo getPollInfo() {
            // Submits the calculation; asyncExec polls its status afterwards.
            return DeliveryGroupServiceImpl.this.drDeliveryGroupDao.calculate(this.drId, this.mailPrepInfo, this.deliverySpecs);
        }
    }

    /**
     * Creates a print set containing the specified DGs indicated by list of delivery group IDs.
     * 
     */
    @Override
    public PrintSetId createPrintSet(final DeliveryRequestId drId, final List<DeliveryGroupId> dgIds, final boolean reprintingIndividualDGsFromNPS) throws ClientCommonException {
        // The returned print set ID is what renderNpsReport, renderMonoSkids, renderContainers and
        // close take.
        return this.deliveryGroupPrintSetDao.createPrintSetId(drId, dgIds, reprintingIndividualDGsFromNPS);
    }

    /**
     * Retrieves the NPS report artifact for a given PS and then renders it to the current printer.
     * 
     * @param printSetId
     *            - print set ID to retrieve the NPS report for.
     */
    @Override
    public void renderNpsReport(final PrintSetId printSetId, final PrintConfiguration printConfiguration) {
        // The artifact is fetched before the try block, so a failed fetch skips finish; once
        // fetched, finish runs even if rendering throws.
        final Source artifact = this.npsReportArtifactDao.getArtifact(printSetId);
        try {
            renderArtifact(artifact, printConfiguration);
        } finally {
            finishRender(printConfiguration);
        }
    }

    /**
     * Determine if any of the specified DGs have mono skids.
     * 
     */
    @Override
    public boolean isMonoSkidRenderRequired(final Collection<DeliveryGroupId> dgIds) {
        // Loads groups one at a time and stops at the first with a mono skid count above zero; an
        // empty collection gives false.
        for (final DeliveryGroupId deliveryGroupId : dgIds) {
            final DeliveryGroup dg = getDeliveryGroup(deliveryGroupId);
            if (dg.getMonoSkidCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Renders the mono skid document for the DGs in the specified print set.
     *
     */
    @Override
    public void renderMonoSkids(final PrintSetId printSetId, final PrintConfiguration printConfiguration) {
        // The XML transformer must be on the configuration before any artifact is rendered;
        // otherwise the configuration is used as it came in.
        if (printConfiguration.isXMLRenderRequired()) {
            printConfiguration.setTransformer(this.stylesheetSource.getTransformer("CTN_MSL_XML"));
        }
        // Each group in the print set is loaded to check its mono skid count; an artifact is
        // fetched and rendered only for groups whose count is above zero.
        final List<DeliveryGroupId> deliveryGroupIdList = this.deliveryGroupPrintSetDao.getDeliveryGroupIds(printSetId);

        try {
            for (final DeliveryGroupId deliveryGroupId : deliveryGroupIdList) {
                final DeliveryGroup dg = getDeliveryGroup(deliveryGroupId);
                if (dg.getMonoSkidCount() > 0) {
                    final Source artifact = this.dgMonoSkidsArtifactDao.getArtifact(deliveryGroupId);
                    renderArtifact(artifact, printConfiguration);
                }
            }
        } finally {
            // Runs once per call, even when the print set is empty or a render throws.
            finishRender(printConfiguration);
        }
    }

    /**
     * Renders the containers for the DGs in the specified print set.
     * 
     */
    @Override
    public void renderContainers(final PrintSetId printSetId, final PrintConfiguration printConfiguration, final boolean reprintingIndividualDGsFromNPS) {
        // The branch sets div, the number of containers per rendered artifact: 10 for XML output,
        // 3 for plain paper, and 1 otherwise, with one range per group.
        final List<DeliveryGroupId> dgs = this.deliveryGroupPrintSetDao.getDeliveryGroupIds(printSetId);
        // Stays 1 only for the non-plain paper branch, so each group's range fills an artifact on
        // its own.
        int div = 1;
        List<DeliveryGroupContainerRange> ranges;
        if (printConfiguration.isXMLRenderRequired()) {
            // Containers are split into ranges that fill at most 10 per artifact, and the XML
            // transformer is set before rendering starts.
            div = 10;
            ranges = splitDeliveryGroupsIntoRanges(dgs, div, reprintingIndividualDGsFromNPS);
            printConfiguration.setTransformer(this.stylesheetSource.getTransformer("CTN_UA_XML"));
        } else {
            final PaperTypeId paperType = this.printConfig.getPaperType(DocumentType.CONTAINER_LABEL);
            // Plain paper gets the same splitting, with 3 containers per artifact.
            if (paperType.equals(PaperTypeId.PLAIN_PAPER_TYPE)) {
                div = 3;
                ranges = splitDeliveryGroupsIntoRanges(dgs, div, reprintingIndividualDGsFromNPS);
            } else {
                ranges = new ArrayList<DeliveryGroupContainerRange>();
                for (final DeliveryGroupId id : dgs) {
                    final DeliveryGroup dg = getDeliveryGroup(id);
                    // A reprint counts every container of the group; otherwise the count is the DI
                    // containers plus the NPS containers.
                    final int containerCount = reprintingIndividualDGsFromNPS ? dg.getContainerCount() : dg.getDiContainerCount() + dg.getNpsContainerCount();
                    if (containerCount == 0) {
                        // A group without containers still gets an empty 0..0 range so that it
                        // reaches rendering and is marked printed there.
                        ranges.add(new DeliveryGroupContainerRange(id, 0, 0, reprintingIndividualDGsFromNPS));
                    } else {
                        // Covers containers 1 to the count, for example 1..7 for seven containers,
                        // as one range and one artifact.
                        ranges.add(new DeliveryGroupContainerRange(id, 1, containerCount, reprintingIndividualDGsFromNPS));
                    }
                }

            }
        }
        // Renders the ranges in batches of div containers and marks each group printed after its
        // labels are rendered.
        renderDeliveryGroupContainerRanges(div, ranges, printConfiguration);
    }

    /**
     * renders container label artifacts for the specified delivery group container ranges
     * 
     * @param div
     * @param ranges
     * @param printConfiguration
     */
    void renderDeliveryGroupContainerRanges(final int div, final List<DeliveryGroupContainerRange> ranges, final PrintConfiguration printConfiguration) {
        // rangeList collects the non-empty ranges of the next artifact, and rangeSum counts their
        // containers. printedDGs holds groups whose ranges are all already collected; each batch
        // renders when rangeSum reaches div, and groups are marked printed only after the artifact
        // holding their last range has been rendered.
        final List<DeliveryGroupContainerRange> rangeList = new ArrayList<DeliveryGroupContainerRange>();
        int rangeSum = 0;
        DeliveryGroupId lastRangeId = null;
        int artifactIndex = 1;
        final Set<DeliveryGroupId> printedDGs = new HashSet<DeliveryGroupId>();

        try {
            for (final DeliveryGroupContainerRange range : ranges) {
                // A change of group means every range of the previous group has been collected, so
                // that group is queued to be marked after the next render.
                if (lastRangeId != null && !range.getDeliveryGroupId().equals(lastRangeId)) {
                    printedDGs.add(lastRangeId);
                }

                // Empty ranges join no artifact and take no index, but their group still becomes
                // lastRangeId and is marked printed.
                if (range.size() != 0) {
                    rangeList.add(range);
                    // Every range in one batch gets the same index, starting at 1 and rising by
                    // one per rendered artifact.
                    range.setArtifactIndex(artifactIndex);
                }

                rangeSum += range.size();

                // With div 3 and ranges A 1..2, B 1..1, B 2..4, the sum reaches 3 at B 1..1, so
                // artifact 1 holds A and B's first container, and B 2..4 fills artifact 2. B is
                // not marked at the first render because it is still lastRangeId and continues
                // into the next batch.
                if (rangeSum >= div) {
                    final Source artifact = this.dgContainerRangesArtifactDao.getArtifact(rangeList);
                    renderArtifact(artifact, printConfiguration);

                    rangeList.clear();
                    rangeSum = 0;
                    artifactIndex++;

                    // Marking happens only after the batch's artifact has rendered, so a render
                    // failure leaves those groups unmarked.
                    for (final DeliveryGroupId printedDG : printedDGs) {
                        makePrinted(printedDG);
                    }
                    printedDGs.clear();
                }

                lastRangeId = range.getDeliveryGroupId();
            }

            // The loop only queues a group when the next group starts, so the final group is
            // queued here.
            if (lastRangeId != null) {
                printedDGs.add(lastRangeId);
            }

            // Leftover ranges that never reached div are rendered as the last, smaller artifact.
            if (!rangeList.isEmpty()) {
                final Source artifact = this.dgContainerRangesArtifactDao.getArtifact(rangeList);
                renderArtifact(artifact, printConfiguration);
            }
        } finally {
            // finish runs even on failure; the exception then propagates, and the marking below is
            // skipped.
            finishRender(printConfiguration);
        }

        // The final groups are marked only after the renderer has finished; groups from batches
        // rendered earlier stay marked even if a later step fails.
        for (final DeliveryGroupId printedDG : printedDGs) {
            makePrinted(printedDG);
        }
    }

    private void finishRender(final PrintConfiguration printConfiguration) {
        this.deliveryGroupRenderer.finish(printConfiguration);
    }

    private void renderArtifact(final Source artifact, final PrintConfiguration printConfiguration) {
        this.deliveryGroupRenderer.render(artifact, printConfiguration);
    }

    /**
     * Splits delivery groups into ranges of containers for container rendering.
     * 
     * @param deliveryGroupIds
     * @param rangeSize
     * @param reprintingIndividualDGsFromNPS
     * 
     */
    List<DeliveryGroupContainerRange> splitDeliveryGroupsIntoRanges(final List<DeliveryGroupId> deliveryGroupIds, final int rangeSize, final boolean reprintingIndividualDGsFromNPS) {
        // Works in two passes. The first builds one single-container range per container, adds
        // 0..0 ranges for empty groups straight into result, and totals the containers. The second
        // merges consecutive containers into ranges, closing a range when the group changes or
        // rangeSize containers have accumulated. The count is not reset when the group changes, so
        // chunk boundaries line up with the artifacts the renderer forms. All empty ranges
        // therefore come before all merged ranges, and rangeSize must be positive (callers pass 3
        // or 10).
        int accumulatedContainerCount;
        final List<DeliveryGroupContainerRange> result = new ArrayList<DeliveryGroupContainerRange>();
        final List<DeliveryGroupContainerRange> ranges = new ArrayList<DeliveryGroupContainerRange>();
        int containerCount;
        int artifactCount = 0;

        for (final DeliveryGroupId deliveryGroupId : deliveryGroupIds) {
            final DeliveryGroup dg = getDeliveryGroup(deliveryGroupId);
            containerCount = reprintingIndividualDGsFromNPS ? dg.getContainerCount() : dg.getDiContainerCount() + dg.getNpsContainerCount();
            // The running total gives the number of artifacts for every merged range.
            artifactCount += containerCount;
            if (containerCount == 0) {
                result.add(new DeliveryGroupContainerRange(deliveryGroupId, 0, 0, reprintingIndividualDGsFromNPS));
            }

            for (int i = 1; i <= containerCount; i++) {
                ranges.add(new DeliveryGroupContainerRange(deliveryGroupId, i, i, reprintingIndividualDGsFromNPS));
            }
        }
        // Rounds the total up: 7 containers in chunks of 3 gives 7 / 3 = 2, plus 1, so 3; 6
        // containers give exactly 2, and 0 containers give 0.
        if (artifactCount % rangeSize > 0) {
            artifactCount /= rangeSize;
            artifactCount++;
        } else {
            artifactCount /= rangeSize;
        }
        DeliveryGroupId id = null;
        int startIndex = 0;
        DeliveryGroupContainerRange lastRange = null;
        accumulatedContainerCount = 0;
        for (final DeliveryGroupContainerRange range : ranges) {
            // The first container sets the group and start of the first open range.
            if (id == null) {
                id = range.getDeliveryGroupId();
                startIndex = range.getStartSequence();
            }
            // Trace with rangeSize 3, A with 2 containers and B with 4: at B1 the group changes
            // and A 1..2 is emitted, but the count is 3 after B1; at B2 the chunk is full, so B
            // 1..1 is emitted; B 2..4 is emitted after the loop. lastRange is already set by this
            // point, because the first container cannot meet either condition.
            if (!range.getDeliveryGroupId().equals(id) || accumulatedContainerCount >= rangeSize) {

                final DeliveryGroupContainerRange groupContainerRange = new DeliveryGroupContainerRange(lastRange.getDeliveryGroupId(), startIndex, lastRange.getEndSequence(),
                        reprintingIndividualDGsFromNPS);
                // Every merged range carries the total artifact count; the empty 0..0 ranges do
                // not.
                groupContainerRange.setArtifactCount(artifactCount);
                result.add(groupContainerRange);
                id = range.getDeliveryGroupId();
                startIndex = range.getStartSequence();
            }
            // After a full chunk, the current container starts the next chunk as its first
            // container.
            if (accumulatedContainerCount >= rangeSize) {
                accumulatedContainerCount = 0;
            }
            accumulatedContainerCount++;
            lastRange = range;
        }

        // lastRange is null only when no group had containers; the result then holds only 0..0
        // ranges.
        if (lastRange != null) {
            final DeliveryGroupContainerRange groupContainerRange = new DeliveryGroupContainerRange(lastRange.getDeliveryGroupId(), startIndex, lastRange.getEndSequence(),
                    reprintingIndividualDGsFromNPS);
            groupContainerRange.setArtifactCount(artifactCount);
            result.add(groupContainerRange);
        }
        return result;
    }

    @Override
    public boolean isCalculated(final DeliveryRequestId drId) {
        // True when the DR summary says every group is calculated.
        return this.deliveryGroupSummaryDao.get(drId).isCompletelyCalculated();
    }

    @Override
    public boolean isCalculated(final DeliveryRequestId drId, final DeliverySpecId dsId) {
        // The same check, narrowed to one delivery specification's summary.
        return this.deliveryGroupSummaryDao.get(drId, dsId).isCompletelyCalculated();
    }

    @Override
    public boolean isDeliverySpecEmpty(final DeliveryRequestId drId, final DeliverySpecId dsId) {
        // A specification counts as empty when its summary reports zero groups.
        return this.deliveryGroupSummaryDao.get(drId, dsId).getCount() == 0;
    }

    @Override
    public LazyList<DeliveryGroup> find(final DeliveryRequestId drId, final SearchCriteria criteria,
            final SortValueExtractor<DeliveryGroup, SortCriteria> sortValueExtractor) {

        // A null extractor makes the server query run with SortCriteria.None, and the list gets a
        // null extractor.
        final SortCriteria sortCriteria = sortValueExtractor == null ? SortCriteria.None : sortValueExtractor.getSortCriteria();
        // Only IDs and sort values come back here; no group entities are loaded by this query.
        final List<IDAndSortValue<DeliveryGroupId>> idAndSortValues = this.drDeliveryGroupDao.find(drId, criteria, sortCriteria);

        // Relies on createLazyList producing a list that also implements LazyListInternal, which
        // is what allows IDs to be added with sort values.
        final LazyListInternal<DeliveryGroup, DeliveryGroupId> ret = (LazyListInternal<DeliveryGroup, DeliveryGroupId>) createLazyList();
        ret.setSortValueExtractor(sortValueExtractor);
        for (final IDAndSortValue<DeliveryGroupId> idAndSortValue : idAndSortValues) {
            // IDs are added in the order the DAO returned them, each with its sort value.
            ret.addSortedID(idAndSortValue.getId(), idAndSortValue.getSortValue());
        }
        return ret;
    }

    @Override
    public void makeUncalculated(final DeliveryRequestId drId, final DeliverySpecId dsid) {
        this.deliveryGroupDao.makeUncalculated(drId, dsid);
    }

    /**
     * returns earliest date deposit date
     * 
     * @param drId
     *            dr id
     * @return date
     */
    public Date getEarliestDateDepositDate(final DeliveryRequestId drId) {
        return this.deliveryGroupSummaryDao.get(drId).getEarliestDepositDate();
    }

    /**
     * returns latest date deposit date
     * 
     * @param drId
     *            dr id
     * @return date
     */
    public Date getLatestDepositDate(final DeliveryRequestId drId) {
        return this.deliveryGroupSummaryDao.get(drId).getLatestDepositDate();
    }

    @Override
    public boolean hasPrinted(final DeliveryRequestId drId, final DeliverySpecId dsId) {
        // True if the summary reports any group of this specification as printed.
        return this.deliveryGroupSummaryDao.get(drId, dsId).isAnyPrinted();
    }

    @Override
    public boolean hasPrinted(final DeliveryRequestId drId) {
        // The same check across the whole DR.
        return this.deliveryGroupSummaryDao.get(drId).isAnyPrinted();
    }

    @Override
    public void makePrinted(final DeliveryGroupId dgId) {
        // Also called by container rendering after each artifact, once per group whose labels are
        // complete.
        this.deliveryGroupDao.makePrinted(dgId);
    }

    /**
     * Returns the MailingInductionTypeCode for this Delivery Request
     * 
     * @param drID
     * @return {@code MailingInductionTypeCode}
     */
    public MailingInductionTypeCode getMailingInductionType(final DeliveryRequestId drID) {
        return this.deliveryGroupSummaryDao.getMailingInductionType(drID);
    }

    /**
     * Not supported.
     * 
     * @param drID
     */
    public Map<DeliverySpecId, List<DeliveryGroupDepositSummary>> getDepositSummariesCounts(final DeliveryRequestId drID) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void override(final DeliveryGroup dg, final MailPrepInfo mailPrepInfo, final DeliveryGroupOverrideReducedContainersAction hint) {

        // Validation is against this single group; when it fails, nothing is sent to the server.
        final boolean validationSuccessfull = this.mailPrepInfoValidator.validate(mailPrepInfo, dg);

        if (validationSuccessfull) {
            // only a valid mail prep info is sent to override
            this.drDeliveryGroupDao.override(dg, mailPrepInfo, hint);
        }

    }

    @Override
    public void voidLabels(final DeliveryRequestId drID, final List<DeliverySpecId> dsIDs, final List<DeliveryGroupId> dgIDs) {
        this.deliveryGroupDao.voidLabels(drID, dsIDs, dgIDs);
    }

    @Autowired
    public void setDeliveryGroupWalksDao(final DeliveryGroupWalksDao deliveryGroupWalksDao) {
        this.deliveryGroupWalksDao = deliveryGroupWalksDao;
    }

    @Autowired
    public void setDeliveryGroupDao(final DeliveryGroupDao deliveryGroupDao) {
        this.deliveryGroupDao = deliveryGroupDao;
    }

    @Autowired
    public void setDrDeliveryGroupDao(final DrDeliveryGroupDao drDeliveryGroupDao) {
        this.drDeliveryGroupDao = drDeliveryGroupDao;
    }

    @Autowired
    public void setDeliveryGroupSummaryDao(final DeliveryGroupSummaryDao deliveryGroupSummaryDao) {
        this.deliveryGroupSummaryDao = deliveryGroupSummaryDao;
    }

    @Autowired
    public void setDeliveryGroupBulkEditDao(final DeliveryGroupBulkEditDao deliveryGroupBulkEditDao) {
        this.deliveryGroupBulkEditDao = deliveryGroupBulkEditDao;
    }

    @Autowired
    public void setDeliveryGroupPrintSetDao(final DeliveryGroupPrintSetDao deliveryGroupPrintSetDao) {
        this.deliveryGroupPrintSetDao = deliveryGroupPrintSetDao;
    }

    @Autowired
    public void setNpsReportArtifactDao(final NpsReportArtifactDao npsReportArtifactDao) {
        this.npsReportArtifactDao = npsReportArtifactDao;
    }

    @Autowired
    public void setDgMonoSkidsArtifactDao(final DeliveryGroupMonoSkidsArtifactDao dgMonoSkidsArtifactDao) {
        this.dgMonoSkidsArtifactDao = dgMonoSkidsArtifactDao;
    }

    @Autowired
    public void setPrintConfigLookup(final PrintConfigLookup printConfig) {
        this.printConfig = printConfig;
    }

    @Autowired
    public void setDgContainerRangesArtifactDao(final DeliveryGroupContainerRangesArtifactDao dgContainerRangesArtifactDao) {
        this.dgContainerRangesArtifactDao = dgContainerRangesArtifactDao;
    }

    /**
     * Not autowired; calculate, override and both validateMandatory overloads need this validator
     * set first.
     */
    public MailPrepInfoValidator getMailPrepInfoValidator() {
        return this.mailPrepInfoValidator;
    }

    public void setMailPrepInfoValidator(final MailPrepInfoValidator mailPrepInfoValidator) {
        this.mailPrepInfoValidator = mailPrepInfoValidator;
    }

    @Override
    public Set<String> validateMandatory(final MailPrepInfo mailPrepInfo, final DeliveryGroup deliveryGroup) {
        // Returns whatever property names the validator reports as mandatory for this group.
        return this.mailPrepInfoValidator.getMandatoryProperties(mailPrepInfo, deliveryGroup);
    }

    @Override
    public Set<String> validateMandatory(final MailPrepInfo mailPrepInfo, final List<DeliverySpecification> deliverySpecifications) {
        // Returns the mandatory property names the validator reports for the given specifications.
        return this.mailPrepInfoValidator.getMandatoryProperties(mailPrepInfo, deliverySpecifications);
    }

    @Override
    public boolean isDeliveryGroupPremiumFeatured(final DeliverySpecification dSpec, final DeliveryRequestId drId, final DeliveryGroupId dgId) {
        // Loads the group by ID and applies the entity overload.
        final DeliveryGroup deliveryGroup = getDeliveryGroup(dgId);
        return isDeliveryGroupPremiumFeatured(dSpec, drId, deliveryGroup);
    }

    @Override
    public boolean isDeliveryGroupPremiumFeatured(final DeliverySpecification dSpec, final DeliveryRequestId drId, final DeliveryGroup deliveryGroup) {

        // At the specification level, ALL or YES counts as premium.
        final PremiumType dsType = isPremiumFeature(dSpec, drId);
        final boolean hasPremiumFeature = dsType.equals(PremiumType.ALL) || dsType.equals(PremiumType.YES);

        final DeliveryGroupWalks walks = getDeliveryGroupWalks(deliveryGroup.getId());
        // The group itself is premium when its walks have any business count or its specified date
        // type is DELIVERY_START_DATE. For example, a specification that is not oversize gives NO,
        // but a group with 5 business walks still returns true.
        final boolean dgIsPremium = walks.getTotalCounts().getBusinessCount() > 0 || DepositDateType.DELIVERY_START_DATE.equals(deliveryGroup.getSpecifiedDateType());

        return hasPremiumFeature || dgIsPremium;
    }

    private boolean isDeliverySpecPremiumFeatured(final DeliverySpecification dSpec) {
        boolean isBusiness = false;
        if (dSpec.getDestination() != null && dSpec.getDestination().getTargetArea() != null && dSpec.getDestination().getTargetArea().getGeoFilter() != null
                && dSpec.getDestination().getTargetArea().getGeoFilter().getDwellingTypes() != null) {

            final List<DwellingTypeCode> dwellings = dSpec.getDestination().getTargetArea().getGeoFilter().getDwellingTypes();
            isBusiness = dwellings.contains(DwellingTypeCode.BUSINESSES);
        }
        return isBusiness;
    }

    @Override
    public PremiumType isPremiumFeature(final DeliverySpecification dSpec, final DeliveryRequestId drId) {

        // Over Size
        final SizeClassCode sizeClassCode = dSpec.getSizeClassCode();
        // Only the size class decides: OS1 or OS2 gives YES, and every other value, including
        // null, gives NO; drId does not affect the result.
        final boolean isOverSize = SizeClassCode.OS1.equals(sizeClassCode) || SizeClassCode.OS2.equals(sizeClassCode);

        if (isOverSize) {
            return PremiumType.YES;
        }

        return PremiumType.NO;
    }

    @Override
    public boolean isSSD(final DeliverySpecification dSpec, final DeliveryRequestId drId) {
        final DepositDateType depositDateType = dSpec.getDepositSpecification().getDepositDateType();
        if (depositDateType != null) {
            // True only for DELIVERY_START_DATE; a null deposit date type gives false.
            return depositDateType.equals(DepositDateType.DELIVERY_START_DATE);
        }
        return false;
    }

    @Override
    public DemandTypeCode isHighDemand(final DeliverySpecification dSpec, final DeliveryRequestId drId) {
        final DeliverySpecId dsId = dSpec.getId();
        // Starts from SD; a missing link in the destination, target area or geo filter chain, or a
        // null demand type, leaves it SD.
        DemandTypeCode demandType = DemandTypeCode.SD;
        boolean isHighDemand = false;
        if (dSpec.getDestination() != null && dSpec.getDestination().getTargetArea() != null && dSpec.getDestination().getTargetArea().getGeoFilter() != null
                && dSpec.getDestination().getTargetArea().getGeoFilter().getDemandType() != null) {
            // Any value other than SD, including MX, maps to HD at the specification level.
            isHighDemand = !dSpec.getDestination().getTargetArea().getGeoFilter().getDemandType().equals(DemandTypeCode.SD);
        }

        if (isHighDemand) {
            demandType = DemandTypeCode.HD;
        }
        DeliveryGroupSummary deliveryGroupSummary = null;
        // The summary is only looked up when both the DR and specification IDs are present.
        if (drId != null && dsId != null) {
            deliveryGroupSummary = this.deliveryGroupSummaryDao.get(drId, dsId);
        }
        if (deliveryGroupSummary != null && deliveryGroupSummary.getCount() != 0) {
            // A summary with groups overrides the specification's value. A geo filter of MX with a
            // zero-count summary gives HD, while a summary with 4 groups and SD gives SD.
            demandType = deliveryGroupSummary.getDemandTypeCode();
        }
        return demandType;
    }

    @Override
    public void validateAll(final DeliveryRequestId drId, final MailPrepInfo mailPrepInfo, final DeliverySpecification deliverySpecification) {
        this.drDeliveryGroupDao.validateAll(drId, mailPrepInfo, deliverySpecification);
    }

    @Override
    public void close(final PrintSetId printSetId) {
        // Closes the print set that createPrintSet opened; the render methods take the same ID.
        this.deliveryGroupPrintSetDao.close(printSetId);
    }

    @Override
    public List<DepositSummary> getDepositSummaries(final DeliveryRequestId drID) {
        return this.drDepositsDao.getDepositSummaries(drID);
    }

    /**
     * @see cpdt.client.ua.dg.DeliveryGroupService#getProvinceCount(cpdt.domain.common.DeliveryRequestId)
     */
    @Override
    public Integer getProvinceCount(final DeliveryRequestId drID) {
        return this.drDepositsDao.getProvinceCount(drID);
    }

    public void setEntityFetcherService(final EntityFetcherService<DeliveryGroupId, DeliveryGroup> entityFetcherService) {
        this.entityFetcherService = entityFetcherService;
    }

    public void setStylesheetSource(final StylesheetSource stylesheetSource) {
        this.stylesheetSource = stylesheetSource;
    }

    @Autowired
    public void setBulkDrDeliveryGroupDao(final BulkDrDeliveryGroupDao bulkDrDeliveryGroupDao) {
        this.bulkDrDeliveryGroupDao = bulkDrDeliveryGroupDao;
    }

    @Autowired
    public void setDrDepositsDao(final DrDepositsDao drDepositsDao) {
        this.drDepositsDao = drDepositsDao;
    }

    /**
     * Checks if delivery group is HD or MX or not.
     * 
     * @return {@code boolean} - true if DG is HD or MX; false if no demand type is set
     */
    @Override
    public boolean isDeliveryGroupHighDemand(final DeliveryGroup dg) {
        if (dg.getDemandTypeCode() != null) {
            // HD and MX count as high demand; SD or any other code gives false.
            return DemandTypeCode.HD.equals(dg.getDemandTypeCode()) || DemandTypeCode.MX.equals(dg.getDemandTypeCode());
        }
        return false;
    }

    /**
     * Its single call submits a server task and returns the first PollInfo, whose task ID, delay,
     * wait limit and done flag drive asyncExec.
     */
    private interface PollSource {
        PollInfo getPollInfo();
    }

}
