/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.ua.dg.SearchField;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.SortCriteria;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The search of a delivery request's groups, shared by the search and the export: a group matches
 * when the value of each field searched contains the query (case ignored; dates as yyyyMMdd), and
 * its state is the one asked for ("valid" or "invalid") if any.
 */
final class DeliveryGroupSearch {

    private DeliveryGroupSearch() {
    }

    /**
     * @return the queries by field, in the order the remote services take them, empty ones left out
     */
    static Map<SearchField, String> queries(String province, String deliveryArea, String diName, String depositLocation,
            String deliveryStartDate, String depositDate, String costCentre, String reference1, String reference2, String titleOfMailPiece) {
        String[] values = { province, deliveryArea, diName, depositLocation, deliveryStartDate, depositDate, costCentre, reference1, reference2, titleOfMailPiece };
        SearchField[] fields = { SearchField.province, SearchField.deliveryArea, SearchField.diName, SearchField.depositLocation,
            SearchField.deliveryStartDate, SearchField.depositDate, SearchField.costCentre, SearchField.reference1, SearchField.reference2, SearchField.titleOfMailPiece };
        Map<SearchField, String> queries = new EnumMap<SearchField, String>(SearchField.class);
        for (int i = 0; i < fields.length; i++) {
            if (values[i] != null && !values[i].isEmpty()) {
                queries.put(fields[i], values[i]);
            }
        }
        return queries;
    }

    static List<DeliveryGroup> find(StandInStore store, String drid, Map<SearchField, String> queries, String state) {
        List<DeliveryGroup> found = new ArrayList<DeliveryGroup>();
        for (DeliveryGroup dg : store.deliveryGroups(drid, null)) {
            boolean matches = state == null || dg.isValid() == "valid".equals(state);
            for (Map.Entry<SearchField, String> query : queries.entrySet()) {
                matches &= value(dg, query.getKey()).toLowerCase().contains(query.getValue().toLowerCase());
            }
            if (matches) {
                found.add(dg);
            }
        }
        return found;
    }

    static String value(DeliveryGroup dg, SearchField field) {
        switch (field) {
            case province: return text(dg.getProvince());
            case deliveryArea: return text(dg.getDeliveryArea());
            case diName: return text(dg.getDiName());
            case depositLocation: return text(dg.getDepositLocation());
            case depositDate: return StandInStore.format(dg.getDepositDate());
            case deliveryStartDate: return StandInStore.format(dg.getDeliveryStartDate());
            case titleOfMailPiece: return text(dg.getTitleOfMailPiece());
            case reference1: return text(dg.getReference1());
            case reference2: return text(dg.getReference2());
            default: return text(dg.getCostCentre());
        }
    }

    /**
     * @return the group's sort value as the client reads it: pieces, postal code, reference, yyyyMMdd date
     */
    static String sortValue(DeliveryGroup dg, SortCriteria criteria) {
        switch (criteria) {
            case Pieces: return String.valueOf(dg.getTotalPieces());
            case PostalCode: return dg.getDeliveryInstallation() == null ? "" : dg.getDeliveryInstallation().getPostalCode().toString();
            case Reference1: return text(dg.getReference1());
            case Reference2: return text(dg.getReference2());
            case DepositDate: return StandInStore.format(dg.getDepositDate());
            default: return "";
        }
    }

    /**
     * Orders the groups by their sort values: numbers as numbers, the rest as text.
     */
    static void sort(List<DeliveryGroup> groups, SortCriteria criteria) {
        Comparator<DeliveryGroup> order = criteria == SortCriteria.Pieces
                ? Comparator.comparingInt(DeliveryGroup::getTotalPieces)
                : Comparator.comparing(dg -> sortValue(dg, criteria));
        groups.sort(order);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
