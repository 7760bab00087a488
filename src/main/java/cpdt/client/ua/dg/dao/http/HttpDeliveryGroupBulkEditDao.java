/*
 * Implements DeliveryGroupBulkEditDao by wrapping the template, the group ids and the force flag
 * into a DeliveryGroupBulkEditRequest. It then clears the delivery group cache and sends the
 * request through the remote service, with customer, workgroup and client registration id taken
 * from clientState. Both setters must be called before bulkEdit.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.HttpDao;
import cpdt.client.ua.dg.DeliveryGroupCacheHandler;
import cpdt.client.ua.dg.dao.DeliveryGroupBulkEditDao;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroupBulkEditRequest;
import cpdt.domain.ua.deliverygroup.DeliveryGroupBulkEditTemplate;
import cpdt.domain.util.PollInfo;

import java.util.Collection;
import java.util.Objects;

/**
 * {@code DeliveryGroupBulkEditDao} implementation backed by remote services.
 */
public class HttpDeliveryGroupBulkEditDao extends HttpDao<Object> implements DeliveryGroupBulkEditDao {

	/**
	 * Remote contract that receives the bulk edit; set through its setter.
	 */
	private DeliveryGroupBulkEditRemoteService deliveryGroupBulkEditRemoteService;
	/**
	 * Its delivery group cache is invalidated on every bulk edit.
	 */
	private DeliveryGroupCacheHandler dgCacheHandler;
	
	@Override
	public PollInfo bulkEdit(DeliveryRequestId drId, DeliveryGroupBulkEditTemplate template, Collection<DeliveryGroupId> dgIDs, boolean force) {
		// The template, ids and force flag go into the request body unchanged.
		DeliveryGroupBulkEditRequest request = new DeliveryGroupBulkEditRequest(
				template, dgIDs, force);
		// Invalidation runs before the remote call, so the cache is cleared even if that call then
		// throws.
		dgCacheHandler.invalidateDgCacheGroup();
		// Customer comes from getMoboCustomer, not the active customer used by the other DAOs
		// here; each null value is passed as null rather than "null".
		return deliveryGroupBulkEditRemoteService.bulkEdit(
			Objects.toString(clientState.getMoboCustomer(), null),
			Objects.toString(clientState.getWorkgroup(), null),
			Objects.toString(drId, null),
			Objects.toString(clientState.getClientRegistrationId(), null),
			request);
	}

	/**
	 * @param deliveryGroupBulkEditRemoteService the deliveryGroupBulkEditRemoteService to set
	 */
	public void setDeliveryGroupBulkEditRemoteService(DeliveryGroupBulkEditRemoteService deliveryGroupBulkEditRemoteService) {
		// Required before bulkEdit.
		this.deliveryGroupBulkEditRemoteService = deliveryGroupBulkEditRemoteService;
	}


	/**
	 * @param dgCacheHandler the dgCacheHandler to set
	 */
	public void setDgCacheHandler(DeliveryGroupCacheHandler dgCacheHandler) {
		// Required before bulkEdit, which invalidates the cache through it.
		this.dgCacheHandler = dgCacheHandler;
	}
}
