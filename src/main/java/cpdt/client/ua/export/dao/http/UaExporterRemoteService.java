/*
 * JAX-RS client contract for the CSV export of one delivery request, with customer, workgroup and
 * delivery request id taken from the path. Both methods issue a GET on the same path and produce
 * the same custom CSV media type. They differ only in the query parameters they carry.
 */
package cpdt.client.ua.export.dao.http;

import cpdt.client.remote.service.BaseMailRemoteService;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Path("/{customer}/{workgroup}/deliveryrequest/{drid}/mailingplanuaexport")
public interface UaExporterRemoteService extends BaseMailRemoteService {

    /**
     * Declares a default of "true" for allFinalized; the DAO sends "true" explicitly.
     */
    @GET
    @Produces("application/vnd.cpc.mail-v1+csv")
    String findAll(@PathParam("customer") String customer, @PathParam("workgroup") String workgroup, @PathParam("drid") String drid,
        @QueryParam("allFinalized") @DefaultValue("true") String allFinalized, @QueryParam("piececounts") String pieceCounts);

    /**
     * Each filter is a separate optional query parameter. The DAO sends state as "valid",
     * "invalid" or null, and sends allFinalized as "false", matching the declared default.
     */
    @GET
    @Produces("application/vnd.cpc.mail-v1+csv")
    String find(@PathParam("customer") String customer, @PathParam("workgroup") String workgroup, @PathParam("drid") String drid,
        @QueryParam("allFinalized") @DefaultValue("false") String allFinalized,
        @QueryParam("province") String province, @QueryParam("deliveryArea") String deliveryArea,
        @QueryParam("diName") String diName, @QueryParam("depositLocation") String depositLocation,
        @QueryParam("deliveryStartDate") String deliveryStartDate, @QueryParam("depositDate") String depositDate,
        @QueryParam("costCentre") String costCentre, @QueryParam("reference1") String reference1,
        @QueryParam("reference2") String reference2, @QueryParam("titleOfMailPiece") String titleOfMailPiece,
        @QueryParam("state") String state, @QueryParam("piececounts") String pieceCounts);
}
