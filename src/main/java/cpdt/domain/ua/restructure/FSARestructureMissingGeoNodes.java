package cpdt.domain.ua.restructure;

import cpdt.domain.common.GeoNodeId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The geo nodes selected for a delivery request that the points-of-call tree no longer has.
 */
public class FSARestructureMissingGeoNodes implements Serializable {

    private final List<GeoNodeId> missingGeoNodes;

    public FSARestructureMissingGeoNodes(List<GeoNodeId> missingGeoNodes) {
        this.missingGeoNodes = new ArrayList<GeoNodeId>(missingGeoNodes);
    }

    public List<GeoNodeId> getMissingGeoNodes() {
        return missingGeoNodes;
    }
}
