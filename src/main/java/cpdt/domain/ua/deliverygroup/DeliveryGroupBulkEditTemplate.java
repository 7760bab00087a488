/*
 * A mutable bean built empty and filled through its setters, so every field stays null until it is
 * set. A reader tells set values from empty ones by checking each getter.
 */
package cpdt.domain.ua.deliverygroup;

import java.io.Serializable;
import java.util.Date;

/**
 * The values a bulk edit gives to every delivery group it lists; an empty field is left as it is.
 */
public class DeliveryGroupBulkEditTemplate implements Serializable {

    private String costCentre;
    private String reference1;
    private String reference2;
    private String titleOfMailPiece;
    /**
     * The same Date instance is kept and returned with no copy, so changing that object later also
     * changes the template.
     */
    private Date depositDate;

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

    public void setDepositDate(Date depositDate) {
        this.depositDate = depositDate;
    }
}
