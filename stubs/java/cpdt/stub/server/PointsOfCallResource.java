/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.ua.poc.dao.http.PointsOfCallRemoteService;
import cpdt.domain.common.GeoNode;
import cpdt.domain.common.GeoNodeId;
import cpdt.domain.common.PointOfCallCounts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import javax.ws.rs.Path;

/**
 * The points-of-call tree of the seed, keeping only the walks of the delivery modes asked for; a
 * node counts the points of call of the walks under it.
 */
@Path("/")
public class PointsOfCallResource implements PointsOfCallRemoteService {

    private final StandInStore store;

    public PointsOfCallResource(StandInStore store) {
        this.store = store;
    }

    /**
     * @return the node, then its children; with a search area, the nodes under the node (under
     *         none: all) whose description contains it
     */
    @Override
    public List<GeoNode> getPointOfCallChildren(String mailingDate, String geoNodeId, String outletId, boolean specificStartDate,
            boolean directToDI, String demandTypeCode, String deliveryModes, String allPointsOfCall, String splitWalks, String searchArea) {
        List<GeoNode> walks = walks(deliveryModes);
        GeoNodeId id = geoNodeId == null ? null : new GeoNodeId(geoNodeId);
        List<GeoNode> nodes = new ArrayList<GeoNode>();
        if (searchArea != null) {
            for (GeoNodeId nodeId : idsUnder(walks, id, 5)) {
                GeoNode node = node(walks, nodeId);
                if (node.getDescription().toLowerCase().contains(searchArea.toLowerCase())) {
                    nodes.add(node);
                }
            }
        } else if (node(walks, id) != null) {
            nodes.add(node(walks, id));
            nodes.addAll(children(walks, id));
        }
        return nodes;
    }

    /**
     * @return the node, then its ancestors up to its province; with no node, the provinces
     */
    @Override
    public List<GeoNode> getPointOfCall(String mailingDate, String geoNodeId, String outletId, boolean specificStartDate,
            boolean directToDI, String demandTypeCode, String deliveryModes, String allPointsOfCall, String splitWalks, String searchArea) {
        List<GeoNode> walks = walks(deliveryModes);
        if (geoNodeId == null) {
            return children(walks, null);
        }
        List<GeoNode> path = new ArrayList<GeoNode>();
        for (GeoNodeId id = new GeoNodeId(geoNodeId); id != null && node(walks, id) != null; id = id.getParentId()) {
            path.add(node(walks, id));
        }
        return path;
    }

    private List<GeoNode> walks(String deliveryModes) {
        List<GeoNode> walks = store.allWalks();
        if (deliveryModes != null && !deliveryModes.isEmpty()) {
            List<String> modes = Arrays.asList(deliveryModes.split(","));
            walks.removeIf(walk -> !modes.contains(walk.getDeliveryMode().name()));
        }
        return walks;
    }

    /**
     * @return the node of the walks at or under the id, null when there are none; a walk is its own node
     */
    private GeoNode node(List<GeoNode> walks, GeoNodeId id) {
        PointOfCallCounts counts = new PointOfCallCounts(0, 0, 0, 0);
        boolean any = false;
        for (GeoNode walk : walks) {
            if (walk.getId().equals(id)) {
                return walk;
            }
            if (id == null || walk.getId().toString().startsWith(id + "/")) {
                counts = counts.plus(walk.getCounts());
                any = true;
            }
        }
        return any && id != null ? new GeoNode(id, id.toString().substring(id.toString().lastIndexOf('/') + 1), counts) : null;
    }

    private List<GeoNode> children(List<GeoNode> walks, GeoNodeId id) {
        List<GeoNode> children = new ArrayList<GeoNode>();
        for (GeoNodeId childId : idsUnder(walks, id, id == null ? 1 : id.getNodeCount() + 1)) {
            children.add(node(walks, childId));
        }
        return children;
    }

    /**
     * @return the ids of the nodes under the id (under none: all), down to the level, in path order
     */
    private TreeSet<GeoNodeId> idsUnder(List<GeoNode> walks, GeoNodeId id, int maxLevel) {
        TreeSet<GeoNodeId> ids = new TreeSet<GeoNodeId>();
        int level = id == null ? 0 : id.getNodeCount();
        for (GeoNode walk : walks) {
            if (id == null || walk.getId().toString().startsWith(id + "/")) {
                for (GeoNodeId ancestor = walk.getId(); ancestor != null; ancestor = ancestor.getParentId()) {
                    if (ancestor.getNodeCount() > level && ancestor.getNodeCount() <= maxLevel) {
                        ids.add(ancestor);
                    }
                }
            }
        }
        return ids;
    }
}
