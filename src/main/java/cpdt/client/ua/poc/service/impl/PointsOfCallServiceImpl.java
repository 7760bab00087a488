/*
 * Answers Point of Call tree queries through a PointsOfCallDao, which must be set with setPocDao
 * before any lookup. Single-node and child lookups give the DAO a copy of the caller's filter
 * without the split walk setting. refresh reads that setting to fetch either each node alone or
 * the node with its children. getPath walks up parent ids, reusing nodes the caller already holds
 * and fetching the rest.
 */
package cpdt.client.ua.poc.service.impl;

import cpdt.client.ua.poc.dao.PointsOfCallDao;
import cpdt.client.ua.poc.service.PointsOfCallService;
import cpdt.domain.common.GeoNode;
import cpdt.domain.common.GeoNodeId;
import cpdt.domain.common.RegionCode;
import cpdt.domain.dr.GeoFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Service used to query the Point of Call tree
 */
public class PointsOfCallServiceImpl implements PointsOfCallService {

	private PointsOfCallDao pocDao;

	/**
	 * Picks the id component matching the id's depth, so an id with two nodes yields its
	 * designation; depths outside 1 to 5 give null.
	 */
	public String getDescription(GeoNodeId geoId) {
		int level = geoId.getNodeCount();
		switch (level) {
		case 1:
			return geoId.getProvince();
		case 2:
			return geoId.getDesignation();
		case 3:
			return geoId.getLevel3Value();
		case 4:
			return geoId.getLevel4Value();
		case 5:
			return geoId.getWalk();
		default:
			return null;
		}

	}

	/**
	 * Returns the parent, grandparent, grand-grand-grand parent hierarchy nodes of
	 * the input geoId
	 */
	public List<GeoNode> getPath(List<GeoNode> currentNodes, GeoNodeId geoId, GeoFilter filter) {
		List<GeoNode> nodes = new ArrayList<GeoNode>();
		GeoNode newNode = null;
		boolean found = false;
		// Climbs from the immediate parent until getParentId returns null, so the result lists the
		// nearest ancestor first; a parent the DAO cannot find is skipped rather than ending the
		// walk.
		GeoNodeId parent = geoId.getParentId();
		while (parent != null) {
			found = false;
			for (GeoNode node : currentNodes) {
				if (node.getId().compareTo(parent) == 0) {
					found = true;
					newNode = node;
					break;
				}
			}
			if (found) {
				nodes.add(newNode);
			} else {
				newNode = getNode(filter, parent);
				if (newNode != null) {
					nodes.add(newNode);
					// A fetched node is appended to the caller's list, so later calls find it
					// there without another DAO query.
					currentNodes.add(newNode);
				}
			}
			parent = parent.getParentId();
		}

		return nodes;
	}

	public GeoNode getNode(GeoFilter filter, GeoNodeId geoId) {
		GeoFilter f = copyFilterNoSplitWalk(filter);
		List<GeoNode> geonodes = pocDao.getPointOfCall(f, geoId);
		// Only the first match is kept, and an empty result gives null.
		if (!geonodes.isEmpty()) {
			return geonodes.get(0);
		}
		return null;
	}

	public List<GeoNode> getChildren(GeoNodeId geoId, GeoFilter filter) {
		GeoFilter f = copyFilterNoSplitWalk(filter);
		List<GeoNode> geonodes = pocDao.getPointOfCallChildren(geoId, f, null);
		List<GeoNode> childrenGeoNodes = new ArrayList<GeoNode>();
		int counter = 0;
		// the first returned node is the node itself, only the rest are children
		for (GeoNode geoNode : geonodes) {
			if (counter++ > 0)
				childrenGeoNodes.add(geoNode);
		}
		return childrenGeoNodes;
	}

	public List<GeoNode> getNodeAndChildren(GeoNodeId geoId, GeoFilter filter) {
		// Unlike getChildren, this passes the filter unchanged, so the split walk setting stays in
		// effect.
		return pocDao.getPointOfCallChildren(geoId, filter, null);

	}

	public List<GeoNode> select(RegionCode rCode, GeoFilter filter, String searchStr) {
		GeoNodeId geoId = null;
		// A null or "*" region leaves geoId null, and the DAO receives it as is; a blank or
		// whitespace-only search string chooses the plain lookup instead of the child search.
		if (rCode != null && rCode.toString().compareTo("*") != 0)
			geoId = new GeoNodeId(rCode.toString());

		if (searchStr == null || searchStr.trim().length() == 0) {
			return pocDao.getPointOfCall(filter, geoId);
		} else {
			return pocDao.getPointOfCallChildren(geoId, filter, searchStr);
		}
	}

	public List<GeoNode> refresh(List<GeoNodeId> geoNodeIds, GeoFilter filter) {
		// Keyed by id string, so a node reached from several input ids appears once, and the
		// output is ordered by that string.
		TreeMap<String, GeoNode> tMap = new TreeMap<String, GeoNode>();
		List<GeoNode> geoNodes = new ArrayList<GeoNode>();

		for (GeoNodeId geoId : geoNodeIds) {
			// A null split walk setting counts as false.
			if (Boolean.TRUE.equals(filter.getAutoCompleteSplitWalk())) {
				List<GeoNode> geoNodeWithChildren = getNodeAndChildren(geoId, filter);
				for (GeoNode gNode : geoNodeWithChildren) {
					tMap.put(gNode.getId().toString(), gNode);
				}
			} else {
				GeoNode gNode = getNode(filter, geoId);
				if (null != gNode) {
					tMap.put(gNode.getId().toString(), gNode);
				}
			}
		}

		geoNodes.addAll(tMap.values());

		return geoNodes;
	}

	public List<GeoNode> getNodes(GeoFilter filter, List<GeoNodeId> ids) {
		List<GeoNode> geoNodes = new ArrayList<GeoNode>();
		for (GeoNodeId id : ids) {
			GeoNode node = getNode(filter, id);
			if (null != node) {
				geoNodes.add(node);
			}
		}
		return geoNodes;
	}

	/**
	 * Creates a copy of the GeoFilter input without the split walk setting.
	 */
	private GeoFilter copyFilterNoSplitWalk(GeoFilter filter) {
		// Only these eight settings are carried over; every other field keeps the new object's
		// defaults.
		GeoFilter nFilter = new GeoFilter();
		nFilter.setAllPointsOfCall(filter.getAllPointsOfCall());
		nFilter.setDeliveryModes(filter.getDeliveryModes());
		nFilter.setDwellingTypes(filter.getDwellingTypes());
		nFilter.setSearchDate(filter.getSearchDate());
		nFilter.setOrigin(filter.getOrigin());
		nFilter.setSpecificStartDate(filter.getSpecificStartDate());
		nFilter.setDirectToDI(filter.getDirectToDI());
		nFilter.setDemandType(filter.getDemandType());
		return nFilter;
	}

	public void setPocDao(PointsOfCallDao pocDao) {
		this.pocDao = pocDao;
	}

}
