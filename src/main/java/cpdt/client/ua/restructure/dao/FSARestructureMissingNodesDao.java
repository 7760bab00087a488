/*
 * Declares the lookups for missing geo nodes in a delivery restructure, keyed by delivery request,
 * delivery group, or request plus spec, and a validity check for a request.
 */
package cpdt.client.ua.restructure.dao;

import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.restructure.FSARestructureMissingGeoNodes;

public interface FSARestructureMissingNodesDao {

	FSARestructureMissingGeoNodes getMissingGeoNodes(DeliveryRequestId drId);

	/**
	 * Returns the same missing-nodes type as the lookups, so callers read validity from that
	 * result.
	 */
	FSARestructureMissingGeoNodes isDrValid(DeliveryRequestId drId);

	FSARestructureMissingGeoNodes getMissingGeoNodes(DeliveryGroupId dgId);

	FSARestructureMissingGeoNodes getMissingGeoNodes(DeliveryRequestId drId, DeliverySpecId dsId);


}
