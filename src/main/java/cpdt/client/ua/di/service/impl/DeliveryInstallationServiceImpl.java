/*
 * Finds the delivery installation that is in force on a given date. It loads a province's
 * installations from the DAO, keeps those filed under the requested id, and returns the first
 * whose yyyyMMdd effective-to-expiry range covers the date, with both ends included. The DAO must
 * be set through the setter before any lookup.
 */
package cpdt.client.ua.di.service.impl;

import cpdt.client.ua.di.dao.DeliveryInstallationDao;
import cpdt.client.ua.di.service.DeliveryInstallationService;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.di.DeliveryInstallation;
import cpdt.domain.ua.di.DeliveryInstallationId;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DeliveryInstallationServiceImpl implements DeliveryInstallationService {

	private DeliveryInstallationDao deliveryInstallationDao;
	
	public DeliveryInstallation get(DeliveryGroup dg) {
		return get(dg.getDeliveryInstallation(), dg.getDeliveryStartDate());
	}

	public DeliveryInstallation get(DeliveryInstallationId id, Date mailingDate) {
		Map<DeliveryInstallationId, List<DeliveryInstallation>> map = deliveryInstallationDao.getByProvince(id.getProvince());
		// An id with no entry for its province gives an empty list, so the method returns null.
		List<DeliveryInstallation> installations = map.getOrDefault(id, Collections.<DeliveryInstallation>emptyList());
		// A new formatter is built on each call, because SimpleDateFormat instances are not safe
		// to share across threads.
		DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		for (DeliveryInstallation installation : installations) {
			Date effectiveDate;
			Date expiryDate;
			try {
				effectiveDate = dateFormat.parse(installation.getEffectiveDate());
				expiryDate = dateFormat.parse(installation.getExpiryDate());
				// The equality checks make both endpoints count, and parsed dates fall at
				// midnight.
				if (effectiveDate.equals(mailingDate) || expiryDate.equals(mailingDate) || (effectiveDate.before(mailingDate) && expiryDate.after(mailingDate)))
					return installation;
			} catch (ParseException e) {
				// An entry whose date text cannot be parsed is skipped after the trace is printed,
				// and the search goes on.
				e.printStackTrace();
			}
		}
		return null;
	}

	public void setDeliveryInstallationDao(DeliveryInstallationDao deliveryInstallationDao) {
		this.deliveryInstallationDao = deliveryInstallationDao;
	}
	
}
