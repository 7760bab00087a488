/*
 * Browses the points-of-call tree through PointsOfCallServiceImpl: selecting nodes by region and
 * query, reading a node with its children, building paths to the root, refreshing references, and
 * describing a node. Node ids are slash-separated paths from province down to walk, and the tests
 * compare ids as strings. Every call takes a GeoFilter dated 2025-03-15 with demand type SD; some
 * tests add a delivery mode or turn on split-walk completion.
 */
package cpdt.client.ua.poc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import cpdt.client.ua.StandIn;
import cpdt.client.ua.poc.service.impl.PointsOfCallServiceImpl;
import cpdt.domain.common.DeliveryModeCode;
import cpdt.domain.common.DemandTypeCode;
import cpdt.domain.common.GeoNode;
import cpdt.domain.common.GeoNodeId;
import cpdt.domain.common.RegionCode;
import cpdt.domain.dr.GeoFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Browsing the points-of-call tree of the stand-in server.
 */
public class PointsOfCallServiceTest {

    private static final String K1A = "ON/OTTAWA/K1A";
    private static final String STATION_A = K1A + "/OTTAWA STN A";
    private static final String STATION_B = K1A + "/OTTAWA STN B";

    private final PointsOfCallServiceImpl service = StandIn.bean(PointsOfCallServiceImpl.class);
    /**
     * JUnit makes a new instance for each test, so the filter changed in
     * refreshTakesTheChildrenOfSplitWalksToo does not reach other tests.
     */
    private final GeoFilter filter = filter();

    @Test
    public void selectGivesTheRegionTheProvincesOrTheMatchingNodes() {
        // A named region with a null query gives just that region.
        assertEquals(Arrays.asList("ON"), ids(service.select(new RegionCode("ON"), filter, null)));
        // Region "*" with a blank query gives every province.
        assertEquals(Arrays.asList("ON", "QC"), ids(service.select(new RegionCode("*"), filter, " ")));
        // The lower-case query "nepean" still matches NEPEAN.
        assertEquals(Arrays.asList("ON/OTTAWA/K2B/NEPEAN"), ids(service.select(new RegionCode("ON"), filter, "nepean")));
        // "STN" across all regions matches 4 nodes.
        assertEquals(4, service.select(new RegionCode("*"), filter, "STN").size());
    }

    @Test
    public void nodesChildrenAndPaths() {
        GeoNode k1a = service.getNode(filter, new GeoNodeId(K1A));
        assertEquals(340, k1a.getCounts().getHouseCount());
        assertEquals(Arrays.asList(STATION_A, STATION_B), ids(service.getChildren(new GeoNodeId(K1A), filter)));
        // getNodeAndChildren puts the node itself first, then its children in the same order as
        // getChildren.
        assertEquals(Arrays.asList(K1A, STATION_A, STATION_B), ids(service.getNodeAndChildren(new GeoNodeId(K1A), filter)));

        GeoFilter letterCarriers = filter();
        letterCarriers.setDeliveryModes(Collections.singletonList(DeliveryModeCode.LC));
        // Limiting delivery modes to LC leaves only STN A's LC walks.
        assertEquals(Arrays.asList(STATION_A + "/LC0001", STATION_A + "/LC0002"), ids(service.getChildren(new GeoNodeId(STATION_A), letterCarriers)));

        GeoNode ontario = service.getNode(filter, new GeoNodeId("ON"));
        List<GeoNode> known = new ArrayList<GeoNode>(Arrays.asList(ontario));
        List<GeoNode> path = service.getPath(known, new GeoNodeId(STATION_A + "/LC0001"), filter);
        // The path starts at the walk's parent, not the walk, and runs up to the province.
        assertEquals(Arrays.asList(STATION_A, K1A, "ON/OTTAWA", "ON"), ids(path));
        // Nodes already in the known list are reused as the same instances, and nodes fetched
        // along the way are added, growing it from 1 to 4.
        assertSame(ontario, path.get(3));
        assertEquals(4, known.size());
        // For an id that is not in the tree, only the known ancestor "ON" comes back.
        assertEquals(Arrays.asList("ON"), ids(service.getPath(known, new GeoNodeId("ON/NOWHERE/K9Z"), filter)));
    }

    @Test
    public void refreshTakesTheChildrenOfSplitWalksToo() {
        List<GeoNodeId> references = Arrays.asList(new GeoNodeId(STATION_B + "/LC0003"), new GeoNodeId(K1A));
        // Without split-walk completion, refresh gives back just the referenced nodes, K1A ahead
        // of the walk.
        assertEquals(Arrays.asList(K1A, STATION_B + "/LC0003"), ids(service.refresh(references, filter)));
        filter.setAutoCompleteSplitWalk(true);
        // With it on, K1A's children STN A and STN B are added as well.
        assertEquals(Arrays.asList(K1A, STATION_A, STATION_B, STATION_B + "/LC0003"), ids(service.refresh(references, filter)));
        // getNodes leaves out ids the tree does not have.
        assertEquals(Arrays.asList(K1A), ids(service.getNodes(filter, Arrays.asList(new GeoNodeId(K1A), new GeoNodeId("ON/NOWHERE")))));
    }

    @Test
    public void descriptionIsTheValueOfTheNodesLevel() {
        List<String> descriptions = new ArrayList<String>();
        // Climbs through getParentId until it returns null; inserting at index 0 keeps the list in
        // root-first order.
        for (GeoNodeId id = new GeoNodeId(STATION_A + "/LC0001"); id != null; id = id.getParentId()) {
            descriptions.add(0, service.getDescription(id));
        }
        assertEquals(Arrays.asList("ON", "OTTAWA", "K1A", "OTTAWA STN A", "LC0001"), descriptions);
    }

    private static GeoFilter filter() {
        GeoFilter filter = new GeoFilter();
        filter.setSearchDate(StandIn.date("20250315"));
        filter.setDemandType(DemandTypeCode.SD);
        return filter;
    }

    private List<String> ids(List<GeoNode> nodes) {
        List<String> ids = new ArrayList<String>();
        for (GeoNode node : nodes) {
            ids.add(node.getId().toString());
        }
        return ids;
    }
}
