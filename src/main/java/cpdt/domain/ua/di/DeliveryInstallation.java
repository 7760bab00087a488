package cpdt.domain.ua.di;

import java.io.Serializable;

/**
 * One version of a delivery installation, valid from its effective date to its expiry date
 * (both yyyyMMdd, both included).
 */
public class DeliveryInstallation implements Serializable {

    private final DeliveryInstallationId id;
    private final String name;
    private final String effectiveDate;
    private final String expiryDate;

    public DeliveryInstallation(DeliveryInstallationId id, String name, String effectiveDate, String expiryDate) {
        this.id = id;
        this.name = name;
        this.effectiveDate = effectiveDate;
        this.expiryDate = expiryDate;
    }

    public DeliveryInstallationId getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
