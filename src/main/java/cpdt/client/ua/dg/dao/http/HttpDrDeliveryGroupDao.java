/*
 * Runs request-level delivery-group operations over a remote HTTP service, passing the active
 * customer, the workgroup and the request id from clientState as strings, with nulls kept as null.
 * The filtered search turns a SearchCriteria into at most one of ten query fields, plus a validity
 * state and a sort name, and maps the returned Items to id and sort-value pairs. Calculation goes
 * through an AsyncHelper subclass, and the caller blocks on its future. Changes clear the
 * delivery-group cache after the remote call succeeds, except create, which clears it only when
 * its task is already done.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.HttpDao;
import cpdt.client.remote.async.AsyncHelper;
import cpdt.client.ua.dg.DeliveryGroupCacheHandler;
import cpdt.client.ua.dg.SearchCriteria;
import cpdt.client.ua.dg.dao.DrDeliveryGroupDao;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.Item;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.dr.DeliverySpecification;
import cpdt.domain.dr.MailPrepInfo;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.DeliveryGroupCalculateRequest;
import cpdt.domain.ua.deliverygroup.DeliveryGroupOverrideReducedContainersAction;
import cpdt.domain.ua.deliverygroup.SortCriteria;
import cpdt.domain.util.IDAndSortValue;
import cpdt.domain.util.PollInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * HTTP implementation of {@link DrDeliveryGroupDao}.
 */
public class HttpDrDeliveryGroupDao
    extends HttpDao<DeliveryGroupId>
    implements DrDeliveryGroupDao {

    /**
     * Remote endpoint for all request-level operations, including the one run by the calculate
     * helper; it must be injected before use.
     */
    private DrDeliveryGroupRemoteService drDeliveryGroupRemoteService;

    /**
     * Cache cleared after successful changes; it is null until setDgCacheHandler is called.
     */
    private DeliveryGroupCacheHandler dgCacheHandler;

    /**
     * Wraps the raw string unchanged, so "42" becomes a DeliveryGroupId holding "42".
     */
    @Override
    protected DeliveryGroupId
    mapStringToId(String id) {
        return new DeliveryGroupId(id);
    }

    protected IDAndSortValue<DeliveryGroupId>
    mapItemToIdAndSortValue(Item item) {

        // Each Item's code becomes the group id and its sort string becomes the sort value, so the
        // server's ordering key stays paired with its id.
        DeliveryGroupId id = mapStringToId(item.getCode());
        String sortValue = item.getSort();

        return new IDAndSortValue<>(id, sortValue);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PollInfo create(DeliveryRequestId drId, boolean force) {

        // The force flag and the client registration id go with the request; the returned PollInfo
        // may describe a task that is still running.
        PollInfo pollInfo = drDeliveryGroupRemoteService.create(
            Objects.toString(clientState.getActiveCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(drId, null),
            force,
            Objects.toString(clientState.getClientRegistrationId(), null)
        );

        // A PollInfo that is not yet done leaves the cache untouched in this method; only an
        // already finished creation invalidates it.
        if (pollInfo.isDone()) {
            // Invalidate the delivery group cache
            dgCacheHandler.invalidateDgCacheGroup();
        }

        return pollInfo;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public List<DeliveryGroupId>
    find(DeliveryRequestId drId) {

        // Unfiltered and unsorted listing that returns bare ids, without sort values.
        return drDeliveryGroupRemoteService.find(
            Objects.toString(clientState.getActiveCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(drId, null)
        );
    }

    @Override
    public List<IDAndSortValue<DeliveryGroupId>>
    find(DeliveryRequestId drId, SearchCriteria criteria, SortCriteria sortCriteriaEnum) {
        // All filters start null and at most one search field is filled in below, so the server
        // receives a single query value at most.
        String province = null;
        String deliveryArea = null;
        String diName = null;
        String depositLocation = null;
        String deliveryStartDate = null;
        String depositDate = null;
        String costCentre = null;
        String reference1 = null;
        String reference2 = null;
        String titleOfMailPiece = null;
        String state = null;

        String sortCriteria = null;

        if (null != criteria) {
	        // Matching is on the search field's string form. A field outside these ten cases
	        // leaves every filter null, so then only state and sort restrict the result.
	        switch (criteria.getSearchField().toString()) {
	        	case "province":
	        		province = criteria.getQueryString();
	        		break;
	        	case "deliveryArea":
	        		deliveryArea = criteria.getQueryString();
	        		break;
	        	case "diName":
	        		diName = criteria.getQueryString();
	        		break;
	        	case "depositLocation":
	        		depositLocation = criteria.getQueryString();
	        		break;
	        	case "deliveryStartDate":
	        		deliveryStartDate = criteria.getQueryString();
	        		break;
	        	case "depositDate":
	        		depositDate = criteria.getQueryString();
	        		break;
	        	case "costCentre":
	        		costCentre = criteria.getQueryString();
	        		break;
	        	case "reference1":
	        		reference1 = criteria.getQueryString();
	        		break;
	        	case "reference2":
	        		reference2 = criteria.getQueryString();
	        		break;
	        	case "titleOfMailPiece":
	        		titleOfMailPiece = criteria.getQueryString();
	        		break;
	        }
	
	        // Excluding invalid groups sends state "valid", and excluding valid ones sends
	        // "invalid". The invalid check comes first, so with both flags set state is "valid",
	        // and with neither set it stays null.
	        if (criteria.isInvalidExcluded()) {
	        	state = "valid";
	        }
	        else if (criteria.isValidExcluded()) {
	        	state = "invalid";
	        }
        }

        // Both null and SortCriteria.None mean no sort and send null; any other constant is sent
        // by its name().
        if (sortCriteriaEnum != null && sortCriteriaEnum != SortCriteria.None)
        	sortCriteria = sortCriteriaEnum.name();

        // All fifteen arguments are positional, so their order here must match the remote method's
        // parameter order exactly.
        List<Item> items = drDeliveryGroupRemoteService.find(Objects.toString(clientState.getActiveCustomer(), null),
		            Objects.toString(clientState.getWorkgroup(), null),
		            Objects.toString(drId, null),
		            province,
		            deliveryArea,
		            diName,
		            depositLocation,
		            deliveryStartDate,
		            depositDate,
		            costCentre,
		            reference1,
		            reference2,
		            titleOfMailPiece,
		            state,
		            sortCriteria);

        return extractIdAndSortValueList(items);
    }

    @Override
    public void
    delete(DeliveryRequestId drId) {

        // Removes every group of the request on the server, then clears the cache so no deleted
        // group can still be read from it.
        drDeliveryGroupRemoteService.delete(
            Objects.toString(clientState.getActiveCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(drId, null)
        );

        // Invalidate the delivery group cache
        dgCacheHandler.invalidateDgCacheGroup();
    }


    /* (non-Javadoc)
     * @see cpdt.client.ua.dg.dao.DrDeliveryGroupDao#validateAll(cpdt.domain.common.DeliveryRequestId, cpdt.domain.dr.MailPrepInfo, cpdt.domain.dr.DeliverySpecification)
     */
    @Override
    public void validateAll(DeliveryRequestId drId,
                            MailPrepInfo mailPrepInfo,
                            DeliverySpecification deliverySpecification) {

        // Validation runs server-side for the whole request; only the request id is sent along
        // with customer and workgroup.
        drDeliveryGroupRemoteService.validateAll(
            Objects.toString(clientState.getActiveCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(drId, null)
        );
        // The cache is cleared after validation because it may change the groups' state.
        dgCacheHandler.invalidateDgCacheGroup();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PollInfo getTaskStatus(DeliveryRequestId drId, String taskId) {

        // Polls the task named by taskId within the request; taskId is already a string and is
        // passed through unconverted.
        return drDeliveryGroupRemoteService.getTaskStatus(
            Objects.toString(clientState.getActiveCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(drId, null),
            taskId
        );
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public PollInfo
    calculate(DeliveryRequestId drId,
              MailPrepInfo mailPrepInfo,
              List<DeliverySpecification> deliverySpecs) {

        // Do in the background
        DeliveryGroupCalculateAsyncHelper helper = new DeliveryGroupCalculateAsyncHelper(drId, mailPrepInfo, deliverySpecs);
        // The helper exposes its work as a Future, and get below blocks this thread until that
        // work completes, so calculate still returns synchronously.
        Future<PollInfo> f = helper.getFuture();

        try {

            // The cache is cleared only after the future yields a result; a failure skips straight
            // to the handlers.
            PollInfo pollInfo = f.get();

            // Invalidate the delivery group cache
            dgCacheHandler.invalidateDgCacheGroup();
            return pollInfo;
        }
        catch (ExecutionException e) {

            // Unwraps the failure raised inside the helper, so the original cause, not the
            // ExecutionException wrapper, becomes the runtime exception.
            throw makeRuntimeException(e.getCause());
        }
        catch (Exception e) {

            // Any other failure, such as an interrupted wait, is converted as it is.
            throw makeRuntimeException(e);
        }
    }


    /**
     * Sub-class of {@link AsyncHelper} to calculate delivery groups.
     */
    private class DeliveryGroupCalculateAsyncHelper
        extends AsyncHelper<PollInfo> {

        /**
         * Inputs are captured at construction so that exec can read them later.
         */
        private final DeliveryRequestId drId;

        private final MailPrepInfo mailPrepInfo;

        private final List<DeliverySpecification> deliverySpecs;

        /**
         * Constructor.
         * @param drId Id of delivery request
         * @param mailPrepInfo
         * @param deliverySpecs
         */
        public DeliveryGroupCalculateAsyncHelper(DeliveryRequestId drId,
                                                 MailPrepInfo mailPrepInfo,
                                                 List<DeliverySpecification> deliverySpecs) {

            // Passes the enclosing DAO's mapper, error decoder and async task service to
            // AsyncHelper.
            super(javaXMLMapper, xmlErrorDecoder, asyncTaskMailRemoteService);
            
            this.drId = drId;
            this.mailPrepInfo = mailPrepInfo;
            this.deliverySpecs = deliverySpecs;
        }

        @Override
        protected PollInfo
        exec() {

            // Build the delivery group calculate request
            List<DeliverySpecId> deliverySpecIds = new ArrayList<>(deliverySpecs.size());
            // Collects the specification ids in list order into a list pre-sized to match; an
            // empty specification list yields an empty id list.
            for (DeliverySpecification ds : deliverySpecs) {
                deliverySpecIds.add(ds.getId());
            }
            // The ids and mailPrepInfo form one request, sent with the request id for calculation.
            DeliveryGroupCalculateRequest dgCalculateRequest = new DeliveryGroupCalculateRequest(deliverySpecIds, mailPrepInfo);

            // Pass the request to the server
            return drDeliveryGroupRemoteService.calculate(
                Objects.toString(clientState.getActiveCustomer(), null),
                Objects.toString(clientState.getWorkgroup(), null),
                Objects.toString(drId, null),
                dgCalculateRequest
            );
        }
    }


    @Override
    public void override(DeliveryGroup dg, MailPrepInfo mailPrepInfo, DeliveryGroupOverrideReducedContainersAction hint) {

        // Reuses the calculate request type, this time carrying the reduced-containers hint with
        // mailPrepInfo instead of specification ids. The target is the group's own id rather than
        // a request id.
        DeliveryGroupCalculateRequest dgCalculateRequest = new DeliveryGroupCalculateRequest(hint, mailPrepInfo);

        // Pass the request to the server
        drDeliveryGroupRemoteService.override(
            Objects.toString(clientState.getActiveCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(dg.getId(), null),
            dgCalculateRequest
        );

        // Invalidate the delivery group cache
        dgCacheHandler.invalidateDgCacheGroup();
    }


    /**
     * Sets the {@link #drDeliveryGroupRemoteService} property.
     *
     * @param drDeliveryGroupRemoteService
     *     Value to set the property to.
     */
    public void
    setDrDeliveryGroupRemoteService(DrDeliveryGroupRemoteService drDeliveryGroupRemoteService) {

        this.drDeliveryGroupRemoteService = drDeliveryGroupRemoteService;
    }


    /**
     * Sets the {@link #dgCacheHandler} property.
     *
     * @param dgCacheHandler
     *     Value to set the property to.
     */
    public void
    setDgCacheHandler(DeliveryGroupCacheHandler dgCacheHandler) {

        this.dgCacheHandler = dgCacheHandler;
    }
}
