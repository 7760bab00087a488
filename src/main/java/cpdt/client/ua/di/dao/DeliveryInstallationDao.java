/*
 * Contract for loading a region's delivery installations, grouped into lists by installation id.
 */
package cpdt.client.ua.di.dao;

import cpdt.domain.common.RegionCode;
import cpdt.domain.ua.di.DeliveryInstallation;
import cpdt.domain.ua.di.DeliveryInstallationId;

import java.util.List;
import java.util.Map;

public interface DeliveryInstallationDao {
	Map<DeliveryInstallationId, List<DeliveryInstallation>> getByProvince(RegionCode region);
}
