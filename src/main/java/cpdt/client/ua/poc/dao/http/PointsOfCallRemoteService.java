package cpdt.client.ua.poc.dao.http;

import cpdt.client.remote.service.BaseMailRemoteService;
import cpdt.domain.common.GeoNode;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * cpdt.client/server service definition.
 */
public interface PointsOfCallRemoteService extends BaseMailRemoteService {

    /**
     * Returns a list of Points.
     *
     * @param mailingDate mailing date of delivery request
     * @param geoNodeId (optional) point id
     * @param outletId (optional) outlet id
     * @param specificStartDate specific start date
     * @param directToDI direct to delivery installation
     * @param demandTypeCode
     * @param deliveryModeCodesArray list
     * @param allPointsOfCall all points of call or passes
     * @param splitWalks split walks
     * @param searchArea search area
     * @return list of points
     */
    @Path("/pointsofcallchildren/{mailingdate}")
    @GET
    @Produces("application/vnd.cpc.mail-v1+xml")
    List<GeoNode> getPointOfCallChildren(
            @PathParam("mailingdate") String mailingDate,
            @QueryParam("geonodeid") String geoNodeId,
            @QueryParam("outletId") String outletId,
            @QueryParam("specificStartDate") boolean specificStartDate,
            @QueryParam("directToDI") boolean directToDI,
            @QueryParam("demandTypeCode") String demandTypeCode,
            @QueryParam("deliverymodes") String deliveryModeCodesArray,
            @QueryParam("allpointsofcall") String allPointsOfCall,
            @QueryParam("splitwalk") String splitWalks,
            @QueryParam("searcharea") String searchArea);

    /**
     * Returns the point for the given point id.  This includes a list of nodes, between the root and the
     * node for the given point id.
     *
     * @param mailingDate of delivery request
     * @param geoNodeId of point
     * @param outletId of point
     * @param specificStartDate specific start date
     * @param directToDI direct to delivery installation
     * @param demandTypeCode
     * @param deliveryModeCodesArray list
     * @param allPointsOfCall all points of call or passes
     * @param splitWalks split walks
     * @param searchArea search area
     * @return list of nodes - contains children at end of list if they exist
     */
    @Path("/pointsofcall/{mailingdate}")
    @GET
    @Produces("application/vnd.cpc.mail-v1+xml")
    List<GeoNode> getPointOfCall(
            @PathParam("mailingdate") String mailingDate,
            @QueryParam("geonodeid") String geoNodeId,
            @QueryParam("outletId") String outletId,
            @QueryParam("specificStartDate") boolean specificStartDate,
            @QueryParam("directToDI") boolean directToDI,
            @QueryParam("demandTypeCode") String demandTypeCode,
            @QueryParam("deliverymodes") String deliveryModeCodesArray,
            @QueryParam("allpointsofcall") String allPointsOfCall,
            @QueryParam("splitwalk") String splitWalks,
            @QueryParam("searcharea") String searchArea);
}
