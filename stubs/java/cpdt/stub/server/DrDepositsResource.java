/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.ua.dg.dao.http.DrDepositsRemoteService;
import cpdt.domain.ua.DepositSummary;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The deposit locations of a delivery request's groups, with how many groups each, and the
 * number of provinces the groups are in.
 */
public class DrDepositsResource implements DrDepositsRemoteService {

    private final StandInStore store;

    public DrDepositsResource(StandInStore store) {
        this.store = store;
    }

    @Override
    public List<DepositSummary> getDepositSummaries(String customer, String workgroup, String drid) {
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (DeliveryGroup dg : store.deliveryGroups(drid, null)) {
            counts.merge(dg.getDepositLocation(), 1, Integer::sum);
        }
        List<DepositSummary> summaries = new ArrayList<DepositSummary>();
        counts.forEach((location, count) -> summaries.add(new DepositSummary(location, count)));
        return summaries;
    }

    @Override
    public Integer getProvinceCount(String customer, String workgroup, String id) {
        TreeSet<String> provinces = new TreeSet<String>();
        for (DeliveryGroup dg : store.deliveryGroups(id, null)) {
            provinces.add(dg.getProvince());
        }
        return provinces.size();
    }
}
