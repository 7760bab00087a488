/*
 * Contract for looking up one delivery installation, either for a delivery group or by
 * installation id at a mailing date.
 */
package cpdt.client.ua.di.service;

import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.di.DeliveryInstallation;
import cpdt.domain.ua.di.DeliveryInstallationId;

import java.util.Date;

public interface DeliveryInstallationService {
	DeliveryInstallation get(DeliveryGroup dg);
	DeliveryInstallation get(DeliveryInstallationId id, Date mailingDate);
}
