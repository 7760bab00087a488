/*
 * Implements BulkDrDeliveryGroupDao by reading customer and workgroup from the inherited
 * clientState, turning them and the ids into strings, and delegating to the injected
 * BulkDrDeliveryGroupRemoteService. The remote service must be set through the setter before any
 * find call.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.HttpDao;
import cpdt.client.ua.dg.dao.BulkDrDeliveryGroupDao;
import cpdt.domain.common.CustomerId;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.WorkgroupId;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;

import java.util.List;
import java.util.Objects;

/**
 * {@code BulkDrDeliveryGroupDao} implementation backed by remote services.
 *
 */
public class HttpBulkDrDeliveryGroupDao extends HttpDao<Object> implements BulkDrDeliveryGroupDao {

	/**
	 * Injected through the setter; both find methods dereference it.
	 */
	private BulkDrDeliveryGroupRemoteService bulkDrDeliveryGroupRemoteService;

	@Override
	public List<DeliveryGroup> find(DeliveryRequestId drId) {
		// Uses the active customer from clientState.
		final CustomerId customer = clientState.getActiveCustomer();
		final WorkgroupId workgroupId = clientState.getWorkgroup();
		// Objects.toString with a null default sends an unset customer or workgroup as null rather
		// than the text "null"; drId uses the one-argument form, so a null drId becomes the string
		// "null" in the path.
		return bulkDrDeliveryGroupRemoteService.find(
			Objects.toString(customer, null), 
			Objects.toString(workgroupId, null), 
			Objects.toString(drId));
	}
	
	/**
	 * Same lookup as the request-wide find, narrowed to one delivery spec.
	 */
	@Override
	public List<DeliveryGroup> find(DeliveryRequestId drId, DeliverySpecId dsId) {
		final CustomerId customer = clientState.getActiveCustomer();
		final WorkgroupId workgroupId = clientState.getWorkgroup();
		// Here drId and dsId both use the null-default form, so a missing id is passed as null.
		return bulkDrDeliveryGroupRemoteService.find(
			Objects.toString(customer, null), 
			Objects.toString(workgroupId, null), 
			Objects.toString(drId, null),
			Objects.toString(dsId, null));
	}


	/**
	 * @param bulkDrDeliveryGroupRemoteService the bulkDrDeliveryGroupRemoteService to set
	 */
	public void setBulkDrDeliveryGroupRemoteService(BulkDrDeliveryGroupRemoteService bulkDrDeliveryGroupRemoteService) {
		// Must be called before either find method.
		this.bulkDrDeliveryGroupRemoteService = bulkDrDeliveryGroupRemoteService;
	}
}
