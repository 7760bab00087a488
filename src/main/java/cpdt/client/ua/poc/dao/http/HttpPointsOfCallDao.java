/*
 * Translates a GeoFilter, node id and search text into flat string and boolean arguments for a
 * remote points-of-call service and returns the node list that service gives back. Both lookups
 * build the same argument list. getPointOfCall differs only in passing its node id as the id and
 * null as the search string. Nullable Boolean flags collapse to false, two optional flags are sent
 * as "true" or null, and delivery modes are joined by convertDeliveryModes. The date converter and
 * remote service come from setters.
 */
package cpdt.client.ua.poc.dao.http;

import cpdt.client.remote.service.LocalDateConverter;
import cpdt.client.ua.poc.dao.PointsOfCallDao;
import cpdt.domain.common.DeliveryModeCode;
import cpdt.domain.common.GeoNode;
import cpdt.domain.common.GeoNodeId;
import cpdt.domain.dr.GeoFilter;

import java.util.List;
import java.util.Objects;

/**
 * Data access object implementation for points over the http client-server layer.
 */
public class HttpPointsOfCallDao implements PointsOfCallDao {

    private LocalDateConverter localDateConverter;
    private PointsOfCallRemoteService pointsOfCallRemoteService;

    @Override
    public List<GeoNode> getPointOfCallChildren(GeoNodeId id, GeoFilter geoFilter, String searchStr) {
        // Objects.toString(x, null) keeps absent values as null rather than the text "null".
        // Boolean.TRUE.equals turns a null flag into false. getDemandType().name() is called
        // directly, so the filter's demand type must be non-null.
        return pointsOfCallRemoteService.getPointOfCallChildren(localDateConverter.format(geoFilter.getSearchDate()),
                Objects.toString(id, null),
                Objects.toString(geoFilter.getOrigin(), null),
                Boolean.TRUE.equals(geoFilter.getSpecificStartDate()),
                Boolean.TRUE.equals(geoFilter.getDirectToDI()),
                Objects.toString(geoFilter.getDemandType().name(), null),
                Objects.toString(convertDeliveryModes(geoFilter.getDeliveryModes()), null),
                Boolean.TRUE.equals(geoFilter.getAllPointsOfCall()) ? "true" : null,
                Boolean.TRUE.equals(geoFilter.getAutoCompleteSplitWalk()) ? "true" : null,
                Objects.toString(searchStr, null));
    }

    @Override
    public List<GeoNode> getPointOfCall(GeoFilter geoFilter, GeoNodeId geoNodeId) {
        // The argument mapping is the same as getPointOfCallChildren, but the trailing search
        // argument is always null.
        return pointsOfCallRemoteService.getPointOfCall(localDateConverter.format(geoFilter.getSearchDate()),
                Objects.toString(geoNodeId, null),
                Objects.toString(geoFilter.getOrigin(), null),
                Boolean.TRUE.equals(geoFilter.getSpecificStartDate()),
                Boolean.TRUE.equals(geoFilter.getDirectToDI()),
                Objects.toString(geoFilter.getDemandType().name(), null),
                Objects.toString(convertDeliveryModes(geoFilter.getDeliveryModes()), null),
                Boolean.TRUE.equals(geoFilter.getAllPointsOfCall()) ? "true" : null,
                Boolean.TRUE.equals(geoFilter.getAutoCompleteSplitWalk()) ? "true" : null,
                null);
    }

    /**
     * Joins codes with commas, for example [A, B] gives "A,B" and an empty list gives ""; a null
     * list returns null, which Objects.toString then passes on as null.
     */
    private String convertDeliveryModes(List<DeliveryModeCode> deliveryModeCodes) {

        if (deliveryModeCodes != null) {

            // Convert the delivery mode list into a comma-separated list of code options
            StringBuilder str = new StringBuilder();
            // The counter only decides whether a comma goes before the current element, so there
            // is none before the first and none trailing.
            int counter = 0;
            for (DeliveryModeCode code : deliveryModeCodes) {
                if (counter > 0) {
                    str.append(',');
                }
                // Each code is written using its own toString() form.
                str.append(code.toString());
                counter++;
            }
            return str.toString();
        }

        return null;
    }
    
    public void setLocalDateConverter(LocalDateConverter localDateConverter) {
        this.localDateConverter = localDateConverter;
    }

    public void setPointsOfCallRemoteService(PointsOfCallRemoteService pointsOfCallRemoteService) {
        this.pointsOfCallRemoteService = pointsOfCallRemoteService;
    }
}
