/*
 * Creates, lists and closes print sets of delivery groups through a remote service, scoping each
 * call by the mobo customer and workgroup in the shared client state. Ids are sent as strings,
 * with null ids sent as null. Creating a print set also invalidates the delivery group cache
 * through the injected cache handler, so createPrintSetId needs both setters called first, while
 * the other two calls need only the remote service.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.HttpDao;
import cpdt.client.ua.dg.DeliveryGroupCacheHandler;
import cpdt.client.ua.dg.dao.DeliveryGroupPrintSetDao;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.print.PrintSetId;
import cpdt.domain.ua.print.PrintSetRequest;

import java.util.List;
import java.util.Objects;

/**
 * HTTP implementation of {@link DeliveryGroupPrintSetDao}.
 */
public class HttpDeliveryGroupPrintSetDao
    extends HttpDao<Object>
    implements DeliveryGroupPrintSetDao {

    // Properties:
    // ===========
    private DeliveryGroupPrintSetRemoteService deliveryGroupPrintSetRemoteService;

    /**
     * Used only by createPrintSetId, to invalidate the delivery group cache once a print set
     * exists.
     */
    private DeliveryGroupCacheHandler dgCacheHandler;

    /**
     * {@inheritDoc}
     */
    @Override
    public PrintSetId
    createPrintSetId(DeliveryRequestId drId, List<DeliveryGroupId> dgIds, boolean reprintingIndividualDGsFromNPS) {

        // The delivery group ids and the reprint flag travel in the request body, while the
        // customer, workgroup and delivery request id go as separate string arguments.
        PrintSetRequest request = new PrintSetRequest(dgIds, reprintingIndividualDGsFromNPS);

        // If this remote call throws, the method exits before the cache invalidation below, so the
        // cache stays as it was.
        PrintSetId ret = deliveryGroupPrintSetRemoteService.createPrintSetId(
            Objects.toString(clientState.getMoboCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(drId, null),
            request);

        // Invalidate the delivery group cache
        dgCacheHandler.invalidateDgCacheGroup();

        return ret;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public List<DeliveryGroupId>
    getDeliveryGroupIds(PrintSetId printSetId) {

        return deliveryGroupPrintSetRemoteService.getDeliveryGroupIds(
            Objects.toString(clientState.getMoboCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(printSetId, null)
        );
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void
    close(PrintSetId printSetId) {

        // Sends only the three identifiers; unlike createPrintSetId, this call leaves the delivery
        // group cache alone.
        deliveryGroupPrintSetRemoteService.close(
            Objects.toString(clientState.getMoboCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(printSetId, null));
    }


    /**
     * Sets the {@link #deliveryGroupPrintSetRemoteService} property.
     *
     * @param deliveryGroupPrintSetRemoteService
     *     Value to set the property to.
     */
    public void setDeliveryGroupPrintSetRemoteService(
        DeliveryGroupPrintSetRemoteService deliveryGroupPrintSetRemoteService) {
        this.deliveryGroupPrintSetRemoteService = deliveryGroupPrintSetRemoteService;
    }


    /**
     * Sets the {@link #dgCacheHandler} property.
     *
     * @param dgCacheHandler
     *     Value to set the property to.
     */
    public void setDgCacheHandler(DeliveryGroupCacheHandler dgCacheHandler) {
        this.dgCacheHandler = dgCacheHandler;
    }

}
