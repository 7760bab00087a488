package cpdt.client.ua.dg;

import static cpdt.client.ua.StandIn.date;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cpdt.client.exception.ClientCommonException;
import cpdt.client.ua.StandIn;
import cpdt.client.ua.dg.impl.DeliveryGroupServiceImpl;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.GeoNode;
import cpdt.domain.common.MailingInductionTypeCode;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.DepositSummary;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.DeliveryGroupWalks;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Generating delivery groups on the stand-in server and reading, changing and summing them up.
 */
public class DeliveryGroupServiceTest {

    private static final DeliverySpecId SPEC = new DeliverySpecId(StandIn.SPEC);

    private final DeliveryGroupServiceImpl service = StandIn.bean(DeliveryGroupServiceImpl.class);

    @Test
    public void generationGroupsTheSelectedWalksByDeliveryInstallation() {
        DeliveryRequestId drId = StandIn.save(StandIn.newDeliveryRequest("ON/OTTAWA/K1A")).getId();
        assertFalse(service.hasDeliveryGroups(drId));
        service.generateDeliveryGroups(drId, false);
        assertTrue(service.hasDeliveryGroups(drId));
        assertEquals(2, service.getDeliveryGroupCount(drId));
    }

    @Test
    public void groupsAreFoundByRequestSpecificationAndId() {
        DeliveryRequestId drId = StandIn.generated("ON/OTTAWA/K1A").getId();
        List<DeliveryGroup> groups = service.find(drId);
        assertEquals(Arrays.asList(382, 100), Arrays.asList(groups.get(0).getTotalPieces(), groups.get(1).getTotalPieces()));
        assertEquals(2, service.find(drId, SPEC).size());
        assertEquals(0, service.find(drId, new DeliverySpecId("DS9")).size());
        assertEquals("OTTAWA STN A", service.getDeliveryGroup(groups.get(0).getId()).getDiName());
        List<DeliveryGroup> fetched = service.getDeliveryGroups(Arrays.asList(groups.get(1).getId(), new DeliveryGroupId("999999")));
        assertEquals(1, fetched.size());
        assertEquals(groups.get(1).getId(), fetched.get(0).getId());
    }

    @Test
    public void groupsAreUpdatedAndDeleted() {
        DeliveryRequestId drId = StandIn.generated("ON/OTTAWA/K1A").getId();
        DeliveryGroup group = service.find(drId).get(0);
        group.setReference1("CAMPAIGN 7");
        service.updateDeliveryGroup(group);
        assertEquals("CAMPAIGN 7", service.getDeliveryGroup(group.getId()).getReference1());

        DeliveryGroupId unknown = new DeliveryGroupId("999999");
        assertEquals(Collections.singletonList(unknown), service.delete(Arrays.asList(group.getId(), unknown)));
        assertEquals(1, service.getDeliveryGroupCount(drId));
        service.deleteAll(drId);
        assertFalse(service.hasDeliveryGroups(drId));
    }

    @Test
    public void walksTakenOutOfAGroupNoLongerCount() {
        DeliveryGroupId dgId = service.find(StandIn.generated("ON/OTTAWA/K1A").getId()).get(0).getId();
        DeliveryGroupWalks walks = service.getDeliveryGroupWalks(dgId);
        assertEquals(3, walks.getWalks().size());
        assertEquals(17, walks.getTotalCounts().getBusinessCount());
        GeoNode ruralRoute = walks.getWalks().remove(2);
        assertEquals("RR0001", ruralRoute.getId().getWalk());
        service.updateDeliveryGroupWalks(walks);
        assertEquals(2, service.getDeliveryGroupWalks(dgId).getWalks().size());
        assertEquals(382 - 57, service.getDeliveryGroup(dgId).getTotalPieces());
    }

    @Test
    public void summaryAnswersThePrintCalculationAndDateQuestions() {
        DeliveryRequestId drId = StandIn.generated("ON/OTTAWA/K1A").getId();
        List<DeliveryGroup> groups = service.find(drId);
        assertFalse(service.hasPrinted(drId));
        assertFalse(service.hasPrinted(drId, SPEC));
        assertTrue(service.hasUnprinted(drId));
        assertEquals(0, service.getDeliveryGroupWithErrorsCount(drId));
        assertFalse(service.isCalculated(drId));
        assertFalse(service.isCalculated(drId, SPEC));
        assertFalse(service.isDeliverySpecEmpty(drId, SPEC));
        assertTrue(service.isDeliverySpecEmpty(drId, new DeliverySpecId("DS9")));
        assertEquals(MailingInductionTypeCode.PLANT, service.getMailingInductionType(drId));

        groups.get(1).setDepositDate(date("20250320"));
        service.updateDeliveryGroup(groups.get(1));
        assertEquals(date("20250315"), service.getEarliestDateDepositDate(drId));
        assertEquals(date("20250320"), service.getLatestDepositDate(drId));

        service.makePrinted(groups.get(0).getId());
        assertTrue(service.hasPrinted(drId));
        assertTrue(service.hasUnprinted(drId));
    }

    @Test
    public void depositsAreCountedByLocationAndProvince() {
        DeliveryRequestId drId = StandIn.generated("ON/OTTAWA", "QC").getId();
        List<DepositSummary> deposits = service.getDepositSummaries(drId);
        assertEquals(1, deposits.size());
        assertEquals("OUTLET 1", deposits.get(0).getDepositLocation());
        assertEquals(4, deposits.get(0).getCount());
        assertEquals(Integer.valueOf(2), service.getProvinceCount(drId));
    }

    @Test
    public void unknownGroupEndsInTheServersMessage() {
        try {
            service.getDeliveryGroup(new DeliveryGroupId("999999"));
            fail();
        } catch (ClientCommonException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Delivery group 999999 not found"));
        }
    }
}
