/*
 * Offers the missing-geo-node service to callers by delegating to the injected dao, which must be
 * set through its setter first. The request-id lookup and the validity check pass straight through
 * to the matching dao methods. Their behaviour, including any blocking and exception wrapping, is
 * therefore the dao's.
 */
package cpdt.client.ua.restructure.service.impl;

import cpdt.client.ua.restructure.dao.FSARestructureMissingNodesDao;
import cpdt.client.ua.restructure.service.FSARestructureService;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.restructure.FSARestructureMissingGeoNodes;

public class FSARestructureServiceImpl implements FSARestructureService {

	private FSARestructureMissingNodesDao fsaRestructureMissingNodesDao;


	public void setFsaRestructureMissingNodesDao(FSARestructureMissingNodesDao fsaRestructureMissingNodesDao) {
		this.fsaRestructureMissingNodesDao = fsaRestructureMissingNodesDao;
	}

	@Override
	public FSARestructureMissingGeoNodes getMissingGeoNodes(DeliveryRequestId drId) {
		return this.fsaRestructureMissingNodesDao.getMissingGeoNodes( drId );
	}

	@Override
	public FSARestructureMissingGeoNodes getMissingGeoNodes(DeliveryGroupId dgId) {
		return null;
	}

	@Override
	public FSARestructureMissingGeoNodes getMissingGeoNodes(DeliveryRequestId drId, DeliverySpecId dsId) {
		return null;
	}

	@Override
	public FSARestructureMissingGeoNodes isDrValid(DeliveryRequestId drId) {
		return this.fsaRestructureMissingNodesDao.isDrValid( drId );
	}

}
