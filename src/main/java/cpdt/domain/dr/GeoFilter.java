/*
 * Mutable filter settings, each null until set. The flags are Boolean objects, so null means
 * unset, which is distinct from false. Both list setters copy the list given, so later changes to
 * the caller's list do not reach the filter. The getters return the stored list itself, so changes
 * made through a getter do reach it.
 */
package cpdt.domain.dr;

import cpdt.domain.common.DeliveryModeCode;
import cpdt.domain.common.DemandTypeCode;
import cpdt.domain.common.DwellingTypeCode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Which points of call a search of the points-of-call tree, or an import, takes.
 */
public class GeoFilter implements Serializable {

    /**
     * The Date object given is stored, not copied, so changing that Date later changes the filter.
     */
    private Date searchDate;
    private String origin;
    private Boolean specificStartDate;
    private Boolean directToDI;
    private DemandTypeCode demandType;
    private List<DeliveryModeCode> deliveryModes;
    private Boolean allPointsOfCall;
    private List<DwellingTypeCode> dwellingTypes;
    private Boolean autoCompleteSplitWalk;

    public Date getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(Date searchDate) {
        this.searchDate = searchDate;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public Boolean getSpecificStartDate() {
        return specificStartDate;
    }

    public void setSpecificStartDate(Boolean specificStartDate) {
        this.specificStartDate = specificStartDate;
    }

    public Boolean getDirectToDI() {
        return directToDI;
    }

    public void setDirectToDI(Boolean directToDI) {
        this.directToDI = directToDI;
    }

    public DemandTypeCode getDemandType() {
        return demandType;
    }

    public void setDemandType(DemandTypeCode demandType) {
        this.demandType = demandType;
    }

    public List<DeliveryModeCode> getDeliveryModes() {
        return deliveryModes;
    }

    public void setDeliveryModes(List<DeliveryModeCode> deliveryModes) {
        // A null list is kept as null rather than turned into an empty list, so unset stays
        // distinct from no delivery modes.
        this.deliveryModes = deliveryModes == null ? null : new ArrayList<DeliveryModeCode>(deliveryModes);
    }

    public Boolean getAllPointsOfCall() {
        return allPointsOfCall;
    }

    public void setAllPointsOfCall(Boolean allPointsOfCall) {
        this.allPointsOfCall = allPointsOfCall;
    }

    public List<DwellingTypeCode> getDwellingTypes() {
        return dwellingTypes;
    }

    public void setDwellingTypes(List<DwellingTypeCode> dwellingTypes) {
        // A null list stays null, as with the delivery modes, so unset stays distinct from no
        // dwelling types.
        this.dwellingTypes = dwellingTypes == null ? null : new ArrayList<DwellingTypeCode>(dwellingTypes);
    }

    public Boolean getAutoCompleteSplitWalk() {
        return autoCompleteSplitWalk;
    }

    public void setAutoCompleteSplitWalk(Boolean autoCompleteSplitWalk) {
        this.autoCompleteSplitWalk = autoCompleteSplitWalk;
    }
}
