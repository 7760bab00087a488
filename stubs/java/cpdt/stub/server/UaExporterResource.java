/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.ua.export.dao.http.UaExporterRemoteService;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;

import java.util.List;

/**
 * The mailing plan of a delivery request as CSV: first the number of data lines, then one line a
 * delivery group (of the search's groups when search parameters are given): its searchable
 * columns, then its pieces, or with piececounts off, its record count (its walks).
 */
public class UaExporterResource implements UaExporterRemoteService {

    private final StandInStore store;

    public UaExporterResource(StandInStore store) {
        this.store = store;
    }

    @Override
    public String findAll(String customer, String workgroup, String drid, String allFinalized, String pieceCounts) {
        return csv(store.deliveryGroups(drid, null), "true".equals(pieceCounts));
    }

    @Override
    public String find(String customer, String workgroup, String drid, String allFinalized, String province, String deliveryArea,
            String diName, String depositLocation, String deliveryStartDate, String depositDate, String costCentre,
            String reference1, String reference2, String titleOfMailPiece, String state, String pieceCounts) {
        return csv(DeliveryGroupSearch.find(store, drid, DeliveryGroupSearch.queries(province, deliveryArea, diName, depositLocation,
                deliveryStartDate, depositDate, costCentre, reference1, reference2, titleOfMailPiece), state), "true".equals(pieceCounts));
    }

    private String csv(List<DeliveryGroup> groups, boolean pieceCounts) {
        StringBuilder csv = new StringBuilder().append(groups.size()).append('\n');
        for (DeliveryGroup dg : groups) {
            String[] values = { dg.getId().toString(), dg.getProvince(), dg.getDeliveryArea(), dg.getDiName(), dg.getDepositLocation(),
                StandInStore.format(dg.getDepositDate()), StandInStore.format(dg.getDeliveryStartDate()), dg.getTitleOfMailPiece(),
                dg.getReference1(), dg.getReference2(), dg.getCostCentre(),
                String.valueOf(pieceCounts ? dg.getTotalPieces() : store.walksOf(dg.getId().toString()).size()) };
            for (int i = 0; i < values.length; i++) {
                String value = values[i] == null ? "" : values[i];
                csv.append(i == 0 ? "" : ",").append(value.contains(",") || value.contains("\"") ? '"' + value.replace("\"", "\"\"") + '"' : value);
            }
            csv.append('\n');
        }
        return csv.toString();
    }
}
