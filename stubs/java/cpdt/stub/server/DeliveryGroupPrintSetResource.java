/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.ua.dg.dao.http.DeliveryGroupPrintSetRemoteService;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.print.PrintSetId;
import cpdt.domain.ua.print.PrintSetRequest;

import java.util.List;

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
        store.checkOfRequest(request.getDeliveryGroupIds(), drid);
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
