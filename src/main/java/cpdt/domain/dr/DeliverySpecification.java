/*
 * One specification of a delivery request. It has a fixed id, plus a mutable deposit
 * specification, destination and size class, each null until set.
 */
package cpdt.domain.dr;

import cpdt.domain.common.SizeClassCode;
import cpdt.domain.common.mailing.DeliverySpecId;

import java.io.Serializable;

/**
 * What is delivered where and when: one specification of a delivery request.
 */
public class DeliverySpecification implements Serializable {

    /**
     * Set only by the constructor. DeliveryRequest.getDeliverySpec calls equals on it, so a null
     * id there throws NullPointerException.
     */
    private final DeliverySpecId id;
    private DepositSpecification depositSpecification;
    private Destination destination;
    private SizeClassCode sizeClassCode;

    public DeliverySpecification(DeliverySpecId id) {
        this.id = id;
    }

    public DeliverySpecId getId() {
        return id;
    }

    public DepositSpecification getDepositSpecification() {
        return depositSpecification;
    }

    public void setDepositSpecification(DepositSpecification depositSpecification) {
        this.depositSpecification = depositSpecification;
    }

    public Destination getDestination() {
        return destination;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public SizeClassCode getSizeClassCode() {
        return sizeClassCode;
    }

    public void setSizeClassCode(SizeClassCode sizeClassCode) {
        this.sizeClassCode = sizeClassCode;
    }
}
