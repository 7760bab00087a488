package cpdt.domain.ua;

import java.io.Serializable;

/**
 * A deposit location of a delivery request and how many of its delivery groups are deposited there.
 */
public class DepositSummary implements Serializable {

    private final String depositLocation;
    private final int count;

    public DepositSummary(String depositLocation, int count) {
        this.depositLocation = depositLocation;
        this.count = count;
    }

    public String getDepositLocation() {
        return depositLocation;
    }

    public int getCount() {
        return count;
    }
}
