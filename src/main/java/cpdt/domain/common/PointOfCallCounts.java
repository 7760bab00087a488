/*
 * Immutable counts of points of call, one per dwelling type. getCount picks one count by
 * DwellingTypeCode. plus returns a new object holding the sums and leaves both operands unchanged.
 */
package cpdt.domain.common;

import java.io.Serializable;

/**
 * The points of call of a walk, or of several walks, by dwelling type.
 */
public class PointOfCallCounts implements Serializable {

    private final int houseCount;
    private final int apartmentCount;
    private final int farmCount;
    private final int businessCount;

    public PointOfCallCounts(int houseCount, int apartmentCount, int farmCount, int businessCount) {
        this.houseCount = houseCount;
        this.apartmentCount = apartmentCount;
        this.farmCount = farmCount;
        this.businessCount = businessCount;
    }

    public int getHouseCount() {
        return houseCount;
    }

    public int getApartmentCount() {
        return apartmentCount;
    }

    public int getFarmCount() {
        return farmCount;
    }

    public int getBusinessCount() {
        return businessCount;
    }

    public int getCount(DwellingTypeCode dwellingType) {
        switch (dwellingType) {
            case HOUSES: return houseCount;
            case APARTMENTS: return apartmentCount;
            case FARMS: return farmCount;
            // BUSINESSES reaches this default branch. A null dwellingType throws
            // NullPointerException at the switch.
            default: return businessCount;
        }
    }

    /**
     * Adds field by field: (1,2,0,3) plus (4,0,1,1) gives (5,2,1,4). A sum past Integer.MAX_VALUE
     * wraps around, and a null other throws NullPointerException.
     */
    public PointOfCallCounts plus(PointOfCallCounts other) {
        return new PointOfCallCounts(houseCount + other.houseCount, apartmentCount + other.apartmentCount,
                farmCount + other.farmCount, businessCount + other.businessCount);
    }
}
