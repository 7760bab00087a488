/*
 * Built in one of two forms. One has specification ids and no action; the other has an action and
 * an empty id list. Both carry the mail prep info, and a reader tells the forms apart by whether
 * getAction returns null.
 */
package cpdt.domain.ua.deliverygroup;

import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.dr.MailPrepInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Calculates the delivery groups of the listed specifications, or overrides one delivery group
 * by an action.
 */
public class DeliveryGroupCalculateRequest implements Serializable {

    private final List<DeliverySpecId> deliverySpecIds;
    private final DeliveryGroupOverrideReducedContainersAction action;
    private final MailPrepInfo mailPrepInfo;

    public DeliveryGroupCalculateRequest(List<DeliverySpecId> deliverySpecIds, MailPrepInfo mailPrepInfo) {
        // Copies the list, so the caller may change its own list afterward; a null list throws
        // NullPointerException.
        this.deliverySpecIds = new ArrayList<DeliverySpecId>(deliverySpecIds);
        this.action = null;
        this.mailPrepInfo = mailPrepInfo;
    }

    public DeliveryGroupCalculateRequest(DeliveryGroupOverrideReducedContainersAction action, MailPrepInfo mailPrepInfo) {
        // Empty rather than null, so callers can iterate the ids in either form.
        this.deliverySpecIds = new ArrayList<DeliverySpecId>();
        this.action = action;
        this.mailPrepInfo = mailPrepInfo;
    }

    public List<DeliverySpecId> getDeliverySpecIds() {
        return deliverySpecIds;
    }

    public DeliveryGroupOverrideReducedContainersAction getAction() {
        return action;
    }

    public MailPrepInfo getMailPrepInfo() {
        return mailPrepInfo;
    }
}
