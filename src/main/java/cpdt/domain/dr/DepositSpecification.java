/*
 * Mutable holder of a deposit's outlet id, date, date type and direct-to-DI flag.
 */
package cpdt.domain.dr;

import java.io.Serializable;
import java.util.Date;

/**
 * Where and when the mail of a delivery specification is deposited.
 */
public class DepositSpecification implements Serializable {

    private String outletId;
    /**
     * Tells whether date is read as the deposit date or as the delivery start date.
     */
    private DepositDateType depositDateType;
    /**
     * A primitive that starts false, so unlike GeoFilter's Boolean it has no unset state.
     */
    private boolean directToDI;
    private Date date;

    public String getOutletId() {
        return outletId;
    }

    public void setOutletId(String outletId) {
        this.outletId = outletId;
    }

    public DepositDateType getDepositDateType() {
        return depositDateType;
    }

    public void setDepositDateType(DepositDateType depositDateType) {
        this.depositDateType = depositDateType;
    }

    public boolean isDirectToDI() {
        return directToDI;
    }

    public void setDirectToDI(boolean directToDI) {
        this.directToDI = directToDI;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
