/*
 * Implements DeliveryGroupContainerRangesArtifactDao by sending container ranges to the remote
 * artifact service for the active customer and workgroup. The service's reply is converted with
 * XmlTransformUtils.stringToSource into a javax.xml.transform.Source.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.HttpDao;
import cpdt.client.ua.dg.dao.DeliveryGroupContainerRangesArtifactDao;
import cpdt.domain.common.CustomerId;
import cpdt.domain.common.WorkgroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroupContainerRange;
import cpdt.util.xml.XmlTransformUtils;

import java.util.List;
import java.util.Objects;

import javax.xml.transform.Source;

/**
 * {@code DeliveryGroupContainerRangesArtifactDao} implementation backed by remote services.
 *
 */
public class HttpDeliveryGroupContainerRangesArtifactDao extends HttpDao<Object> 
		implements DeliveryGroupContainerRangesArtifactDao {
	
	/**
	 * Injected through the setter; getArtifact dereferences it.
	 */
	private DeliveryGroupContainerRangesArtifactRemoteService deliveryGroupContainerRangesArtifactRemoteService;

	/**
	 * Customer and workgroup come from the inherited clientState, not from the caller.
	 */
	@Override
	public Source getArtifact(List<DeliveryGroupContainerRange> ranges) {
		final CustomerId customer = clientState.getActiveCustomer();
		final WorkgroupId workgroupId = clientState.getWorkgroup();
		// The ranges list is passed to the service as given; an unset customer or workgroup is
		// sent as null.
		return XmlTransformUtils.stringToSource(deliveryGroupContainerRangesArtifactRemoteService.getArtifact(
			Objects.toString(customer, null),
			Objects.toString(workgroupId, null), ranges));
	}
	
	/**
	 * @param deliveryGroupContainerRangesArtifactRemoteService the deliveryGroupContainerRangesArtifactRemoteService to set
	 */
	public void setDeliveryGroupContainerRangesArtifactRemoteService(
			DeliveryGroupContainerRangesArtifactRemoteService deliveryGroupContainerRangesArtifactRemoteService) {
		// Must be called before getArtifact.
		this.deliveryGroupContainerRangesArtifactRemoteService = deliveryGroupContainerRangesArtifactRemoteService;
	}
}
