/*
 * Checks that DeliveryInstallationService.get picks the version of an installation valid on a
 * given date, and that a group resolves to the installation named on its delivery start date.
 */
package cpdt.client.ua.di;

import static cpdt.client.ua.StandIn.date;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cpdt.client.ua.StandIn;
import cpdt.client.ua.dg.DeliveryGroupService;
import cpdt.client.ua.di.service.DeliveryInstallationService;
import cpdt.domain.common.PostalCode;
import cpdt.domain.common.RegionCode;
import cpdt.domain.ua.di.DeliveryInstallationId;

import org.junit.Test;

/**
 * Picking the version of a delivery installation valid on a date.
 */
public class DeliveryInstallationServiceTest {

    private final DeliveryInstallationService service = StandIn.bean(DeliveryInstallationService.class);

    @Test
    public void theVersionValidOnTheDateIsPickedBothEndsIncluded() {
        DeliveryInstallationId stationA = new DeliveryInstallationId(new RegionCode("ON"), new PostalCode("K1A0A1"));
        // 2020-01-01 and 2024-12-31 both give the older name and 2025-01-01 the newer, so a
        // version's range includes both of its end dates.
        assertEquals("OTTAWA STATION A", service.get(stationA, date("20200101")).getName());
        assertEquals("OTTAWA STATION A", service.get(stationA, date("20241231")).getName());
        assertEquals("OTTAWA STN A", service.get(stationA, date("20250101")).getName());
        // A day before the first version, or a postal code with no installation, gives null rather
        // than an exception.
        assertNull(service.get(stationA, date("20191231")));
        assertNull(service.get(new DeliveryInstallationId(new RegionCode("ON"), new PostalCode("K1A9Z9")), date("20250101")));
    }

    @Test
    public void aGroupsInstallationIsTheOneOfItsDeliveryStartDate() {
        DeliveryGroupService groups = StandIn.bean(DeliveryGroupService.class);
        // This overload takes a delivery group: the first group of the generated K1A request.
        assertEquals("OTTAWA STN A", service.get(groups.find(StandIn.generated("ON/OTTAWA/K1A").getId()).get(0)).getName());
    }
}
