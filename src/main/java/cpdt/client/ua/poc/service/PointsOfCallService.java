package cpdt.client.ua.poc.service;

import cpdt.domain.common.GeoNode;
import cpdt.domain.common.GeoNodeId;
import cpdt.domain.common.RegionCode;
import cpdt.domain.dr.GeoFilter;

import java.util.List;

/**
 * Provide geo nodes data.
 */
public interface PointsOfCallService {

    /**
     * Returns a node for the given nodeId.
     * @param geoFilter representing filter
     * @param id nodeId of node to search
     * @return node representing node and ancestry
     */
    GeoNode getNode(GeoFilter geoFilter, GeoNodeId id);

    /**
     * Returns a node and its immediate parent and children
     * @param id of node to get children for
     * @param geoFilter
     * @return the requested node with all its direct children
     */
    List<GeoNode> getChildren(GeoNodeId id, GeoFilter geoFilter);

    /**
     * Traverse down through the list of nodes, find the reference node in the list then go
     * into the list and replace every node in the list with a new node.
     *
     * @param nodes the path from the root down to the reference node, it plus some children
     * @param nodeId the reference node, it may not actually be a member of nodes
     * @param geoFilter filter
     * @return path down to the reference node
     */
    List<GeoNode> getPath(List<GeoNode> nodes, GeoNodeId nodeId, GeoFilter geoFilter);

    /**
     * Process a node select that also will return the path from the root to the selected node.
     *
     * @param regionCode                search depth
     * @param geoFilter                 filter
     * @param searchStr                 (optional) string to include nodes that match this string
     * @return path down to the selected node, includes wanted node if the summary starts with searchStr
     */
    List<GeoNode> select(RegionCode regionCode, GeoFilter geoFilter, String searchStr);

    /**
     * Retrieves a node's description.
     * @param id of geo node to fetch
     * @return description string
     */
    String getDescription(GeoNodeId id);

    /**
     * refresh nodes
     * @param referenceNodeIds node references provided to client
     * @param geoFilter filter
     * @return the nodes matching the references
     */
    List<GeoNode> refresh(List<GeoNodeId> referenceNodeIds, GeoFilter geoFilter);

    /**
     * Retrieves a list of geo nodes based on the given node ids.
     * @param geoFilter used in date checks
     * @param nodeIds unique node ids
     * @return list of nodes matching node ids
     */
    List<GeoNode> getNodes(GeoFilter geoFilter, List<GeoNodeId> nodeIds);
}
