/*
 * Mutable record of one delivery group: the mail of one delivery specification of a delivery
 * request for one delivery installation. The group id, delivery request id and delivery spec id
 * are fixed by the constructor. Every other field is set through a setter and starts at null, zero
 * or false, except valid, which starts true. None of the setters checks its value against the
 * other fields. The calculated flag is kept apart from the container counts, so a count of zero
 * does not by itself show whether the counts were ever set.
 */
package cpdt.domain.ua.deliverygroup;

import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.DemandTypeCode;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.dr.DepositDateType;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.di.DeliveryInstallationId;

import java.io.Serializable;
import java.util.Date;

/**
 * The mail of one delivery specification for one delivery installation: its pieces, where and
 * when it is deposited, its containers once calculated, and whether it is valid and printed.
 */
public class DeliveryGroup implements Serializable {

    /**
     * Like the two ids below it, this is final and only the constructor assigns it.
     */
    private final DeliveryGroupId id;
    private final DeliveryRequestId deliveryRequestId;
    private final DeliverySpecId deliverySpecId;
    /**
     * A plain int starting at 0, with no range check in its setter.
     */
    private int totalPieces;
    /**
     * The same id type GeoNode uses for the installation that serves a walk.
     */
    private DeliveryInstallationId deliveryInstallation;
    private String province;
    private String deliveryArea;
    private String diName;
    /**
     * A plain string. DepositSummary pairs such a location with a count of delivery groups.
     */
    private String depositLocation;
    private String costCentre;
    private String reference1;
    private String reference2;
    private String titleOfMailPiece;
    /**
     * Both dates are held side by side. specifiedDateType tells which of the two was the one
     * specified.
     */
    private Date depositDate;
    private Date deliveryStartDate;
    /**
     * Null until set, which is distinct from either DepositDateType value.
     */
    private DepositDateType specifiedDateType;
    /**
     * One of SD, HD or MX, or null until set.
     */
    private DemandTypeCode demandTypeCode;
    /**
     * These four counts start at 0 and are neither summed nor checked against one another here.
     */
    private int containerCount;
    private int diContainerCount;
    private int npsContainerCount;
    private int monoSkidCount;
    /**
     * False until setCalculated(true). Nothing in this class sets it from the counts or clears it
     * when they change.
     */
    private boolean calculated;
    /**
     * Starts true, so a new group counts as valid until setValid(false) is called.
     */
    private boolean valid = true;
    /**
     * False until setPrinted(true). Nothing here resets it when other fields change.
     */
    private boolean printed;

    /**
     * The three ids are stored as given, and none is checked for null.
     */
    public DeliveryGroup(DeliveryGroupId id, DeliveryRequestId deliveryRequestId, DeliverySpecId deliverySpecId) {
        this.id = id;
        this.deliveryRequestId = deliveryRequestId;
        this.deliverySpecId = deliverySpecId;
    }

    public DeliveryGroupId getId() {
        return id;
    }

    public DeliveryRequestId getDeliveryRequestId() {
        return deliveryRequestId;
    }

    public DeliverySpecId getDeliverySpecId() {
        return deliverySpecId;
    }

    public int getTotalPieces() {
        return totalPieces;
    }

    public void setTotalPieces(int totalPieces) {
        this.totalPieces = totalPieces;
    }

    public DeliveryInstallationId getDeliveryInstallation() {
        return deliveryInstallation;
    }

    public void setDeliveryInstallation(DeliveryInstallationId deliveryInstallation) {
        this.deliveryInstallation = deliveryInstallation;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    public String getDiName() {
        return diName;
    }

    public void setDiName(String diName) {
        this.diName = diName;
    }

    public String getDepositLocation() {
        return depositLocation;
    }

    public void setDepositLocation(String depositLocation) {
        this.depositLocation = depositLocation;
    }

    public String getCostCentre() {
        return costCentre;
    }

    public void setCostCentre(String costCentre) {
        this.costCentre = costCentre;
    }

    public String getReference1() {
        return reference1;
    }

    public void setReference1(String reference1) {
        this.reference1 = reference1;
    }

    public String getReference2() {
        return reference2;
    }

    public void setReference2(String reference2) {
        this.reference2 = reference2;
    }

    public String getTitleOfMailPiece() {
        return titleOfMailPiece;
    }

    public void setTitleOfMailPiece(String titleOfMailPiece) {
        this.titleOfMailPiece = titleOfMailPiece;
    }

    public Date getDepositDate() {
        return depositDate;
    }

    /**
     * The Date object given is stored, not copied. The same holds for setDeliveryStartDate.
     */
    public void setDepositDate(Date depositDate) {
        this.depositDate = depositDate;
    }

    public Date getDeliveryStartDate() {
        return deliveryStartDate;
    }

    public void setDeliveryStartDate(Date deliveryStartDate) {
        this.deliveryStartDate = deliveryStartDate;
    }

    public DepositDateType getSpecifiedDateType() {
        return specifiedDateType;
    }

    public void setSpecifiedDateType(DepositDateType specifiedDateType) {
        this.specifiedDateType = specifiedDateType;
    }

    public DemandTypeCode getDemandTypeCode() {
        return demandTypeCode;
    }

    public void setDemandTypeCode(DemandTypeCode demandTypeCode) {
        this.demandTypeCode = demandTypeCode;
    }

    public int getContainerCount() {
        return containerCount;
    }

    public void setContainerCount(int containerCount) {
        this.containerCount = containerCount;
    }

    public int getDiContainerCount() {
        return diContainerCount;
    }

    public void setDiContainerCount(int diContainerCount) {
        this.diContainerCount = diContainerCount;
    }

    public int getNpsContainerCount() {
        return npsContainerCount;
    }

    public void setNpsContainerCount(int npsContainerCount) {
        this.npsContainerCount = npsContainerCount;
    }

    public int getMonoSkidCount() {
        return monoSkidCount;
    }

    public void setMonoSkidCount(int monoSkidCount) {
        this.monoSkidCount = monoSkidCount;
    }

    public boolean isCalculated() {
        return calculated;
    }

    public void setCalculated(boolean calculated) {
        this.calculated = calculated;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isPrinted() {
        return printed;
    }

    public void setPrinted(boolean printed) {
        this.printed = printed;
    }
}
