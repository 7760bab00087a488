/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.ua.dg.dao.http.DeliveryGroupSummaryRemoteService;
import cpdt.domain.common.DemandTypeCode;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.DeliveryGroupSummary;

import java.util.List;

/**
 * Counts and states over the delivery groups of a delivery request or specification. Printed and
 * calculated are "completely" so when there are groups and all of them are; the demand type is
 * the groups' own, MX when they differ.
 */
public class DeliveryGroupSummaryResource implements DeliveryGroupSummaryRemoteService {

    private final StandInStore store;

    public DeliveryGroupSummaryResource(StandInStore store) {
        this.store = store;
    }

    @Override
    public DeliveryGroupSummary get(String customerNum, String workgroup, String drID) {
        return summarize(store.deliveryGroups(drID, null));
    }

    @Override
    public DeliveryGroupSummary get(String customerNum, String workgroup, String drid, String dsid) {
        return summarize(store.deliveryGroups(drid, dsid));
    }

    private DeliveryGroupSummary summarize(List<DeliveryGroup> groups) {
        DeliveryGroupSummary summary = new DeliveryGroupSummary();
        summary.setCount(groups.size());
        summary.setCompletelyPrinted(!groups.isEmpty());
        summary.setCompletelyCalculated(!groups.isEmpty());
        for (DeliveryGroup dg : groups) {
            summary.setErrorCount(summary.getErrorCount() + (dg.isValid() ? 0 : 1));
            summary.setCompletelyPrinted(summary.isCompletelyPrinted() && dg.isPrinted());
            summary.setAnyPrinted(summary.isAnyPrinted() || dg.isPrinted());
            summary.setCompletelyCalculated(summary.isCompletelyCalculated() && dg.isCalculated());
            if (dg.getDepositDate() != null) {
                if (summary.getEarliestDepositDate() == null || dg.getDepositDate().before(summary.getEarliestDepositDate())) {
                    summary.setEarliestDepositDate(dg.getDepositDate());
                }
                if (summary.getLatestDepositDate() == null || dg.getDepositDate().after(summary.getLatestDepositDate())) {
                    summary.setLatestDepositDate(dg.getDepositDate());
                }
            }
            DemandTypeCode demand = summary.getDemandTypeCode();
            summary.setDemandTypeCode(demand == null || demand == dg.getDemandTypeCode() ? dg.getDemandTypeCode() : DemandTypeCode.MX);
        }
        return summary;
    }
}
