/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.ua.di.dao.http.DeliveryInstallationRemoteService;
import cpdt.domain.ua.di.DeliveryInstallation;

import java.util.ArrayList;
import java.util.List;

/**
 * Every version of the delivery installations of a province.
 */
public class DeliveryInstallationResource implements DeliveryInstallationRemoteService {

    private final StandInStore store;

    public DeliveryInstallationResource(StandInStore store) {
        this.store = store;
    }

    @Override
    public List<DeliveryInstallation> getByProvince(String province) {
        List<DeliveryInstallation> found = new ArrayList<DeliveryInstallation>();
        for (DeliveryInstallation di : store.installations()) {
            if (di.getId().getProvince().toString().equals(province)) {
                found.add(di);
            }
        }
        return found;
    }
}
