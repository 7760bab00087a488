/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.ua.dg.dao.http.DeliveryGroupPrintSetRemoteService;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.print.PrintSetId;
import cpdt.domain.ua.print.PrintSetRequest;

import java.util.List;

import javax.ws.rs.core.Response;

/**
 * Print sets: delivery groups of one delivery request printed together, until the set is closed.
 */
public class DeliveryGroupPrintSetResource implements DeliveryGroupPrintSetRemoteService {

    private final StandInStore store;

    public DeliveryGroupPrintSetResource(StandInStore store) {
        this.store = store;
    }

    @Override
    public PrintSetId createPrintSetId(String customer, String workgroup, String drid, PrintSetRequest request) {
        for (DeliveryGroupId dgId : request.getDeliveryGroupIds()) {
            if (!store.deliveryGroup(dgId.toString()).getDeliveryRequestId().toString().equals(drid)) {
                throw StandInStore.error(Response.Status.BAD_REQUEST, "Delivery group " + dgId + " is not of delivery request " + drid);
            }
        }
        return new PrintSetId(store.createPrintSet(request.getDeliveryGroupIds()));
    }

    @Override
    public List<DeliveryGroupId> getDeliveryGroupIds(String customer, String workgroup, String printSetId) {
        return store.printSet(printSetId);
    }

    @Override
    public void close(String customer, String workgroup, String printsetid) {
        store.closePrintSet(printsetid);
    }
}
