/*
 * Checks that FSARestructureService reports the selected geo nodes of a saved delivery request
 * that the points-of-call tree no longer has, through both getMissingGeoNodes and isDrValid.
 */
package cpdt.client.ua.restructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cpdt.client.ua.StandIn;
import cpdt.client.ua.restructure.service.FSARestructureService;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.GeoNodeId;

import java.util.Collections;

import org.junit.Test;

/**
 * Finding the selected geo nodes that the points-of-call tree no longer has.
 */
public class FSARestructureServiceTest {

    private final FSARestructureService service = StandIn.bean(FSARestructureService.class);

    @Test
    public void selectedWalksTheTreeNoLongerHasAreMissing() {
        // LC0099 does not exist under STN A in the tree, while K1A does.
        String gone = "ON/OTTAWA/K1A/OTTAWA STN A/LC0099";
        DeliveryRequestId drId = StandIn.save(StandIn.newDeliveryRequest("ON/OTTAWA/K1A", gone)).getId();
        assertEquals(Collections.singletonList(new GeoNodeId(gone)), service.getMissingGeoNodes(drId).getMissingGeoNodes());
        // isDrValid reports the same missing nodes as getMissingGeoNodes.
        assertEquals(Collections.singletonList(new GeoNodeId(gone)), service.isDrValid(drId).getMissingGeoNodes());
        DeliveryRequestId valid = StandIn.save(StandIn.newDeliveryRequest("ON/OTTAWA/K1A")).getId();
        // A request selecting only nodes the tree has gives an empty list, not null.
        assertTrue(service.isDrValid(valid).getMissingGeoNodes().isEmpty());
    }
}
