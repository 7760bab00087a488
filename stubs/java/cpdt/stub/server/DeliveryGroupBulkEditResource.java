/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.ua.dg.dao.http.DeliveryGroupBulkEditRemoteService;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.DeliveryGroupBulkEditRequest;
import cpdt.domain.ua.deliverygroup.DeliveryGroupBulkEditTemplate;
import cpdt.domain.util.PollInfo;

/**
 * Gives the template's non-empty fields to each listed group of the delivery request, as a task.
 */
public class DeliveryGroupBulkEditResource implements DeliveryGroupBulkEditRemoteService {

    private final StandInStore store;

    public DeliveryGroupBulkEditResource(StandInStore store) {
        this.store = store;
    }

    @Override
    public PollInfo bulkEdit(String customer, String workgroup, String drId, String clientRegId, DeliveryGroupBulkEditRequest request) {
        store.checkOfRequest(request.getDeliveryGroupIds(), drId);
        return store.startTask(() -> {
            DeliveryGroupBulkEditTemplate template = request.getTemplate();
            for (DeliveryGroupId dgId : request.getDeliveryGroupIds()) {
                DeliveryGroup dg = store.deliveryGroup(dgId.toString());
                dg.setCostCentre(given(template.getCostCentre(), dg.getCostCentre()));
                dg.setReference1(given(template.getReference1(), dg.getReference1()));
                dg.setReference2(given(template.getReference2(), dg.getReference2()));
                dg.setTitleOfMailPiece(given(template.getTitleOfMailPiece(), dg.getTitleOfMailPiece()));
                dg.setDepositDate(template.getDepositDate() == null ? dg.getDepositDate() : template.getDepositDate());
            }
        });
    }

    private String given(String value, String current) {
        return value == null || value.isEmpty() ? current : value;
    }
}
