package cpdt.client.ua.dg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cpdt.client.ua.StandIn;
import cpdt.domain.common.DemandTypeCode;
import cpdt.domain.common.SizeClassCode;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.domain.dr.DeliverySpecification;
import cpdt.domain.dr.DepositDateType;
import cpdt.domain.dr.MailPrepInfo;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.DeliveryGroupBulkEditTemplate;
import cpdt.domain.ua.deliverygroup.DeliveryGroupOverrideReducedContainersAction;
import cpdt.domain.ua.deliverygroup.PremiumType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;

/**
 * Calculating delivery groups, the mail prep info they need, and the premium and demand rules.
 */
public class DeliveryGroupCalculationTest {

    private static final DeliverySpecId SPEC = new DeliverySpecId(StandIn.SPEC);

    private final DeliveryGroupService service = StandIn.bean(DeliveryGroupService.class);

    private DeliveryRequest dr;
    private DeliverySpecification spec;
    private MailPrepInfo prepInfo;

    /**
     * Ottawa STN A: 382 pieces and business walks; STN B: 100 pieces, no business.
     */
    @Before
    public void generateGroups() {
        dr = StandIn.generated("ON/OTTAWA/K1A");
        spec = dr.getDeliverySpecList().get(0);
        prepInfo = prepInfo(50, 3);
    }

    @Test
    public void calculationGivesEachGroupItsContainers() {
        service.calculate(dr.getId(), prepInfo, dr.getDeliverySpecList());
        assertTrue(service.isCalculated(dr.getId()));
        assertTrue(service.isCalculated(dr.getId(), SPEC));
        DeliveryGroup stationA = group(0);
        assertEquals(Arrays.asList(8, 2, 0, 2), Arrays.asList(stationA.getContainerCount(), stationA.getMonoSkidCount(),
                stationA.getDiContainerCount(), stationA.getNpsContainerCount()));
        assertEquals(2, group(1).getNpsContainerCount());
    }

    @Test
    public void missingMandatoryFieldsAreNamedAndNothingIsCalculated() {
        MailPrepInfo incomplete = prepInfo(50, null);
        service.calculate(dr.getId(), incomplete, dr.getDeliverySpecList());
        assertFalse(service.isCalculated(dr.getId()));
        assertEquals(Collections.singleton("containersPerSkid"), service.validateMandatory(incomplete, dr.getDeliverySpecList()));
        DeliveryGroup undated = group(0);
        undated.setDepositDate(null);
        assertEquals(new TreeSet<String>(Arrays.asList("containersPerSkid", "depositDate")),
                new TreeSet<String>(service.validateMandatory(incomplete, undated)));
        assertTrue(service.validateMandatory(prepInfo, dr.getDeliverySpecList()).isEmpty());
    }

    @Test
    public void groupsAreUncalculatedOverriddenAndValidated() {
        service.calculate(dr.getId(), prepInfo, dr.getDeliverySpecList());
        service.makeUncalculated(dr.getId(), SPEC);
        assertFalse(service.isCalculated(dr.getId(), SPEC));

        service.override(group(0), prepInfo(50, null), DeliveryGroupOverrideReducedContainersAction.MERGE_REDUCED);
        assertFalse(group(0).isCalculated());
        service.override(group(0), prepInfo, DeliveryGroupOverrideReducedContainersAction.MERGE_REDUCED);
        assertEquals(7, group(0).getContainerCount());
        assertTrue(group(0).isCalculated());

        DeliveryGroup undated = group(1);
        undated.setDepositDate(null);
        service.updateDeliveryGroup(undated);
        List<DeliveryGroupId> ids = Collections.singletonList(undated.getId());
        assertTrue(service.getDeliveryGroups(ids).get(0).isValid());
        assertEquals(0, service.getDeliveryGroupWithErrorsCount(dr.getId()));
        service.validateAll(dr.getId(), prepInfo, spec);
        assertEquals(1, service.getDeliveryGroupWithErrorsCount(dr.getId()));
        assertFalse(service.getDeliveryGroups(ids).get(0).isValid());
    }

    @Test
    public void bulkEditChangesTheListedGroupsOnly() {
        DeliveryGroupBulkEditTemplate template = new DeliveryGroupBulkEditTemplate();
        template.setReference1("BULK");
        template.setCostCentre("CC9");
        service.bulkUpdateDeliveryGroup(dr.getId(), Collections.singletonList(group(0).getId()), template, false);
        assertEquals(Arrays.asList("BULK", "CC9"), Arrays.asList(group(0).getReference1(), group(0).getCostCentre()));
        assertNull(group(1).getReference1());
    }

    @Test
    public void premiumFeaturesComeFromOversizeBusinessesOrDeliveryStartDate() {
        for (SizeClassCode size : SizeClassCode.values()) {
            spec.setSizeClassCode(size);
            assertEquals(size == SizeClassCode.STANDARD ? PremiumType.NO : PremiumType.YES, service.isPremiumFeature(spec, dr.getId()));
        }
        spec.setSizeClassCode(SizeClassCode.STANDARD);
        assertTrue(service.isDeliveryGroupPremiumFeatured(spec, dr.getId(), group(0).getId()));
        DeliveryGroup noBusiness = group(1);
        assertFalse(service.isDeliveryGroupPremiumFeatured(spec, dr.getId(), noBusiness));
        noBusiness.setSpecifiedDateType(DepositDateType.DELIVERY_START_DATE);
        assertTrue(service.isDeliveryGroupPremiumFeatured(spec, dr.getId(), noBusiness));
        spec.setSizeClassCode(SizeClassCode.OS2);
        assertTrue(service.isDeliveryGroupPremiumFeatured(spec, dr.getId(), group(1).getId()));

        assertFalse(service.isSSD(spec, dr.getId()));
        spec.getDepositSpecification().setDepositDateType(DepositDateType.DELIVERY_START_DATE);
        assertTrue(service.isSSD(spec, dr.getId()));
        spec.getDepositSpecification().setDepositDateType(null);
        assertFalse(service.isSSD(spec, dr.getId()));
    }

    @Test
    public void highDemandComesFromTheFilterUntilTheSpecificationHasGroups() {
        DeliveryRequest ungenerated = StandIn.save(StandIn.newDeliveryRequest("ON/OTTAWA/K1A"));
        DeliverySpecification highDemand = ungenerated.getDeliverySpecList().get(0);
        highDemand.getDestination().getTargetArea().getGeoFilter().setDemandType(DemandTypeCode.HD);
        assertEquals(DemandTypeCode.HD, service.isHighDemand(highDemand, ungenerated.getId()));
        spec.getDestination().getTargetArea().getGeoFilter().setDemandType(DemandTypeCode.HD);
        assertEquals(DemandTypeCode.SD, service.isHighDemand(spec, dr.getId()));

        List<Boolean> highDemands = new ArrayList<Boolean>();
        for (DemandTypeCode demand : Arrays.asList(DemandTypeCode.HD, DemandTypeCode.MX, DemandTypeCode.SD, null)) {
            DeliveryGroup dg = group(0);
            dg.setDemandTypeCode(demand);
            highDemands.add(service.isDeliveryGroupHighDemand(dg));
        }
        assertEquals(Arrays.asList(true, true, false, false), highDemands);
    }

    private DeliveryGroup group(int index) {
        return service.find(dr.getId()).get(index);
    }

    private static MailPrepInfo prepInfo(Integer piecesPerContainer, Integer containersPerSkid) {
        MailPrepInfo info = new MailPrepInfo();
        info.setPiecesPerContainer(piecesPerContainer);
        info.setContainersPerSkid(containersPerSkid);
        return info;
    }
}
