/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.client.ua.dg.dao.http.DeliveryGroupInductionTypeRemoteService;
import cpdt.domain.common.MailingInductionTypeCode;
import cpdt.domain.dr.DeliverySpecification;

/**
 * Where a delivery request's mail enters the network: DI when all its specifications go direct to
 * their delivery installations, PLANT when none does, MIXED otherwise.
 */
public class DeliveryGroupInductionTypeResource implements DeliveryGroupInductionTypeRemoteService {

    private final StandInStore store;

    public DeliveryGroupInductionTypeResource(StandInStore store) {
        this.store = store;
    }

    @Override
    public MailingInductionTypeCode getMailingInductionType(String customer, String workgroup, String drID) {
        int direct = 0;
        int specs = 0;
        for (DeliverySpecification ds : store.deliveryRequest(drID).getDeliverySpecList()) {
            specs++;
            direct += ds.getDepositSpecification() != null && ds.getDepositSpecification().isDirectToDI() ? 1 : 0;
        }
        return direct == 0 ? MailingInductionTypeCode.PLANT : direct == specs ? MailingInductionTypeCode.DI : MailingInductionTypeCode.MIXED;
    }
}
