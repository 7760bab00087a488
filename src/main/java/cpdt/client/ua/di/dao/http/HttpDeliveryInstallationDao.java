/*
 * Fetches a province's delivery installations through the injected remote service and groups them
 * by id into a read-only map. The remote service must be set through the setter before
 * getByProvince is called.
 */
package cpdt.client.ua.di.dao.http;

import cpdt.client.ua.di.dao.DeliveryInstallationDao;
import cpdt.domain.common.RegionCode;
import cpdt.domain.ua.di.DeliveryInstallation;
import cpdt.domain.ua.di.DeliveryInstallationId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpDeliveryInstallationDao implements DeliveryInstallationDao {

	private DeliveryInstallationRemoteService deliveryInstallationRemoteService;
	
	public Map<DeliveryInstallationId, List<DeliveryInstallation>> getByProvince(RegionCode prov) {
		// A null region is passed on as a null path parameter rather than as the text "null".
		final List<DeliveryInstallation> installations = deliveryInstallationRemoteService.getByProvince(prov != null ? prov.toString() : null);

		return diListToMap(installations);
	}

	private Map<DeliveryInstallationId, List<DeliveryInstallation>> diListToMap(List<DeliveryInstallation> installations) {
		// Groups in one pass, so installations sharing an id land in one list in the order
		// received. For example, ids A, B, A give {A=[first, third], B=[second]}.
		Map<DeliveryInstallationId, List<DeliveryInstallation>> result = new HashMap<DeliveryInstallationId, List<DeliveryInstallation>>(installations.size());
		for (DeliveryInstallation di : installations) {
			List<DeliveryInstallation> deliveryInstallations = result.get(di.getId());
			if (deliveryInstallations == null) {				
				List<DeliveryInstallation> installationList = new ArrayList<DeliveryInstallation>();
				installationList.add(di);
				result.put(di.getId(), installationList);
			} else {
				deliveryInstallations.add(di);
			}
		}
		
		// Only the map is wrapped; the lists inside it stay modifiable ArrayLists.
		return Collections.unmodifiableMap(result);
	}
	
	public void setDeliveryInstallationRemoteService(DeliveryInstallationRemoteService deliveryInstallationRemoteService) {
		this.deliveryInstallationRemoteService = deliveryInstallationRemoteService;
	}
}
