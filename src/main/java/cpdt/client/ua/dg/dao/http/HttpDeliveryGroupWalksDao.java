/*
 * Reads and updates the walks of one delivery group through a remote service, scoped by the mobo
 * customer and workgroup from the shared client state. An update sends the entity's own id along
 * with the entity and then invalidates the delivery group cache through the injected handler. Both
 * the remote service and the cache handler are injected through setters, and update needs both to
 * be set.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.HttpDao;
import cpdt.client.ua.dg.DeliveryGroupCacheHandler;
import cpdt.client.ua.dg.dao.DeliveryGroupWalksDao;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroupWalks;

import java.util.Objects;

import org.springframework.dao.DataIntegrityViolationException;

/**
 * HTTP implementation of {@link DeliveryGroupWalksDao}.
 */
public class HttpDeliveryGroupWalksDao
    extends HttpDao<Object>
    implements DeliveryGroupWalksDao {

    private DeliveryGroupWalksRemoteService deliveryGroupWalksRemoteService;

    /**
     * Used only by update; get reads straight from the remote service and leaves the cache alone.
     */
    private DeliveryGroupCacheHandler dgCacheHandler;

    /**
     * {@inheritDoc}
     */
    @Override
    public DeliveryGroupWalks
    get(DeliveryGroupId dgId) {

        return deliveryGroupWalksRemoteService.get(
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
    update(DeliveryGroupWalks entity)
    throws DataIntegrityViolationException {

        // The id argument comes from entity.getId(), so a null entity fails here before any
        // request is sent. If the remote update throws, the cache invalidation below is skipped.
        deliveryGroupWalksRemoteService.update(
            Objects.toString(clientState.getMoboCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(entity.getId(), null),
            entity
        );

        // Invalidate the delivery group cache
        dgCacheHandler.invalidateDgCacheGroup();
    }


    /**
     * Sets the {@link #deliveryGroupWalksRemoteService} property.
     *
     * @param deliveryGroupWalksRemoteService
     *     Value to set the property to.
     */
    public void
    setDeliveryGroupWalksRemoteService(DeliveryGroupWalksRemoteService deliveryGroupWalksRemoteService) {

        this.deliveryGroupWalksRemoteService = deliveryGroupWalksRemoteService;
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
