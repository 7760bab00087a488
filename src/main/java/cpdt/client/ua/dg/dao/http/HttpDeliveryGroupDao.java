/*
 * Forwards single delivery-group operations to a remote HTTP service. Each call passes the
 * customer and workgroup from clientState plus the target id, all as strings, with a null value
 * sent as null rather than as the text "null". Reads go straight through. Each of the five
 * state-changing operations (update, delete, voidLabels, makeUncalculated, makePrinted) clears the
 * delivery-group cache right after its remote call returns, so later reads don't see stale groups.
 * Both collaborators are injected through setters and must be set before any operation runs.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.HttpDao;
import cpdt.client.ua.dg.DeliveryGroupCacheHandler;
import cpdt.client.ua.dg.dao.DeliveryGroupDao;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.DeliveryGroupVoidLabelsRequest;

import java.util.List;
import java.util.Objects;

import org.springframework.dao.DataIntegrityViolationException;

/**
 * HTTP implementation of {@link DeliveryGroupDao}.
 */
public class HttpDeliveryGroupDao
    extends HttpDao<Object>
    implements DeliveryGroupDao {

    /**
     * Remote endpoint that every operation goes through; it stays null until
     * setDeliveryGroupRemoteService is called, and each method dereferences it.
     */
    private DeliveryGroupRemoteService deliveryGroupRemoteService;

    /**
     * Cache whose delivery-group entries are cleared after each change; it must be set through
     * setDgCacheHandler before any write runs.
     */
    private DeliveryGroupCacheHandler dgCacheHandler;

    /**
     * {@inheritDoc}
     */
    @Override
    public DeliveryGroup
    get(DeliveryGroupId dgId) {

        // This is a read, so nothing is invalidated; a null dgId reaches the server as null
        // because Objects.toString with a null default returns null for null input.
        return deliveryGroupRemoteService.get(
            Objects.toString(clientState.getMoboCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(dgId, null)
        );
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void
    update(DeliveryGroup entity)
    throws DataIntegrityViolationException {

        // The entity is sent whole and also keyed by its own id. If this call throws, the
        // invalidation below is skipped, so the cache is cleared only after a successful update.
        deliveryGroupRemoteService.update(
            Objects.toString(clientState.getMoboCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(entity.getId(), null),
            entity
        );

        // Invalidate the delivery group cache
        dgCacheHandler.invalidateDgCacheGroup();
    }


    @Override
    public void
    delete(DeliveryGroupId dgId) {

        deliveryGroupRemoteService.delete(
            Objects.toString(clientState.getMoboCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(dgId, null)
        );

        // Invalidate the delivery group cache
        dgCacheHandler.invalidateDgCacheGroup();
    }


    @Override
    public void
    voidLabels(DeliveryRequestId drID, List<DeliverySpecId> dsIDs, List<DeliveryGroupId> dgIDs) {
        
    	// Both id lists travel together in one request object, while the delivery request id goes
    	// as a separate string argument. This call, makeUncalculated and makePrinted send
    	// getActiveCustomer as the customer, whereas get, update and delete send getMoboCustomer.
    	DeliveryGroupVoidLabelsRequest voidLabelsRequest = new DeliveryGroupVoidLabelsRequest(dsIDs, dgIDs);

        // Pass the request to the server
        deliveryGroupRemoteService.voidLabels(
            Objects.toString(clientState.getActiveCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(drID, null),
            voidLabelsRequest
        );

        // Invalidate the delivery group cache
        dgCacheHandler.invalidateDgCacheGroup();
    }


    /**
     * Marks the given specification within the request as uncalculated on the server, then clears
     * the cache so recalculated groups are fetched afresh.
     */
    @Override
    public void
    makeUncalculated(DeliveryRequestId drID, DeliverySpecId dsID) {

        // Pass the request to the server
        deliveryGroupRemoteService.makeUncalculated(
            Objects.toString(clientState.getActiveCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(drID, null),
            Objects.toString(dsID, null)
        );

        // Invalidate the delivery group cache
        dgCacheHandler.invalidateDgCacheGroup();
    }


    /**
     * Marks one group as printed; as with the other writes, the cache is cleared only if the
     * remote call returns without throwing.
     */
    @Override
    public void makePrinted(DeliveryGroupId dgId) {

        // Pass the request to the server
        deliveryGroupRemoteService.makePrinted(
            Objects.toString(clientState.getActiveCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(dgId, null)
        );

        // Invalidate the delivery group cache
        dgCacheHandler.invalidateDgCacheGroup();
     }


    /**
     * Reports DeliveryGroup as the entity type of this DAO, independent of the Object type
     * argument given to HttpDao.
     */
    public Class<DeliveryGroup>
    getEntityClass() {

        return DeliveryGroup.class;
    }


    /**
     * Sets the {@link #deliveryGroupRemoteService} property.
     *
     * @param deliveryGroupRemoteService
     *     Value to set the property to.
     */
    public void
    setDeliveryGroupRemoteService(DeliveryGroupRemoteService deliveryGroupRemoteService) {

        this.deliveryGroupRemoteService = deliveryGroupRemoteService;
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
