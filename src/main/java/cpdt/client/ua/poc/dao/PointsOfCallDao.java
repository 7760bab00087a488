package cpdt.client.ua.poc.dao;

import cpdt.domain.common.GeoNode;
import cpdt.domain.common.GeoNodeId;
import cpdt.domain.dr.GeoFilter;

import java.util.List;

/**
 * Data access object interface for Points.
 */
public interface PointsOfCallDao {

    /**
     * Retrieves the given node's child nodes.
     * @param id of node
     * @param geoFilter
     * @param searchStr (optional) string to include nodes that
     * match this string
     * @return list of geo nodes
     */
    List<GeoNode> getPointOfCallChildren(GeoNodeId id, GeoFilter geoFilter, String searchStr);

    /**
     * Retrieves the point of call for the given node id.
     * @param geoFilter
     * @param geoNodeId
     * @return list of geo nodes
     */
    List<GeoNode>  getPointOfCall(GeoFilter geoFilter, GeoNodeId geoNodeId);
}
