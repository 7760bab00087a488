/*
 * A value object over a province and a postal code, compared by both fields. equals, hashCode and
 * toString all read those two fields, and either may be null, since Objects.equals and
 * Objects.hash accept null. Equal ids hash alike as long as RegionCode and PostalCode keep their
 * own equals and hashCode in step.
 */
package cpdt.domain.ua.di;

import cpdt.domain.common.PostalCode;
import cpdt.domain.common.RegionCode;

import java.io.Serializable;
import java.util.Objects;

/**
 * A delivery installation is known by its province and its postal code.
 */
public class DeliveryInstallationId implements Serializable {

    private final RegionCode province;
    private final PostalCode postalCode;

    public DeliveryInstallationId(RegionCode province, PostalCode postalCode) {
        this.province = province;
        this.postalCode = postalCode;
    }

    public RegionCode getProvince() {
        return province;
    }

    public PostalCode getPostalCode() {
        return postalCode;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DeliveryInstallationId && Objects.equals(province, ((DeliveryInstallationId) other).province)
                && Objects.equals(postalCode, ((DeliveryInstallationId) other).postalCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(province, postalCode);
    }

    @Override
    public String toString() {
        // Joins the two with one space; a null province prints as "null", then a space, then the
        // postal code.
        return province + " " + postalCode;
    }
}
