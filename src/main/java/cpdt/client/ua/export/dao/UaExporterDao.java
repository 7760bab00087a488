/*
 * Declares two export lookups for a delivery request, one unfiltered and one narrowed by search
 * criteria, each returning a string.
 */
package cpdt.client.ua.export.dao;

import cpdt.client.ua.dg.SearchCriteria;
import cpdt.domain.common.DeliveryRequestId;

public interface UaExporterDao {

    String findAll(final DeliveryRequestId drId, final boolean pieceCounts);

    String find(final DeliveryRequestId drId, final SearchCriteria criteria, final boolean pieceCounts);
}
