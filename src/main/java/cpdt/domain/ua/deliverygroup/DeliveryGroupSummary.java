/*
 * A mutable bean of eight fields, filled through setters by whoever computes the summary; it
 * derives nothing itself. Until they are set, the counts are zero, the flags false, and the dates
 * and demand type null.
 */
package cpdt.domain.ua.deliverygroup;

import cpdt.domain.common.DemandTypeCode;

import java.io.Serializable;
import java.util.Date;

/**
 * Counts and states over the delivery groups of a delivery request, or of one of its specifications.
 */
public class DeliveryGroupSummary implements Serializable {

    /**
     * Plain ints with no checks. Zero is both the default and a valid count, so a summary nobody
     * filled reads the same as one with no groups.
     */
    private int count;
    private int errorCount;
    /**
     * completelyPrinted and anyPrinted have separate setters, and this class does not tie one to
     * the other, so whoever sets one sets the other as a separate step.
     */
    private boolean completelyPrinted;
    private boolean anyPrinted;
    private boolean completelyCalculated;
    /**
     * The earliest and latest dates are set on their own; this class never compares or orders
     * them. Each getter returns the same Date instance it was given.
     */
    private Date earliestDepositDate;
    private Date latestDepositDate;
    private DemandTypeCode demandTypeCode;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public boolean isCompletelyPrinted() {
        return completelyPrinted;
    }

    public void setCompletelyPrinted(boolean completelyPrinted) {
        this.completelyPrinted = completelyPrinted;
    }

    public boolean isAnyPrinted() {
        return anyPrinted;
    }

    public void setAnyPrinted(boolean anyPrinted) {
        this.anyPrinted = anyPrinted;
    }

    public boolean isCompletelyCalculated() {
        return completelyCalculated;
    }

    public void setCompletelyCalculated(boolean completelyCalculated) {
        this.completelyCalculated = completelyCalculated;
    }

    public Date getEarliestDepositDate() {
        return earliestDepositDate;
    }

    public void setEarliestDepositDate(Date earliestDepositDate) {
        this.earliestDepositDate = earliestDepositDate;
    }

    public Date getLatestDepositDate() {
        return latestDepositDate;
    }

    public void setLatestDepositDate(Date latestDepositDate) {
        this.latestDepositDate = latestDepositDate;
    }

    public DemandTypeCode getDemandTypeCode() {
        return demandTypeCode;
    }

    public void setDemandTypeCode(DemandTypeCode demandTypeCode) {
        this.demandTypeCode = demandTypeCode;
    }
}
