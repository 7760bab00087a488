package cpdt.domain.dr;

import cpdt.domain.common.GeoNodeId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The area a delivery specification reaches: its geo filter, the geo nodes selected for it and
 * the total count of their points of call.
 */
public class TargetArea implements Serializable {

    private GeoFilter geoFilter;
    private List<GeoNodeId> selectedNodes = new ArrayList<GeoNodeId>();
    private Integer totalCount;

    public GeoFilter getGeoFilter() {
        return geoFilter;
    }

    public void setGeoFilter(GeoFilter geoFilter) {
        this.geoFilter = geoFilter;
    }

    public List<GeoNodeId> getSelectedNodes() {
        return selectedNodes;
    }

    public void setSelectedNodes(List<GeoNodeId> selectedNodes) {
        this.selectedNodes = new ArrayList<GeoNodeId>(selectedNodes);
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
