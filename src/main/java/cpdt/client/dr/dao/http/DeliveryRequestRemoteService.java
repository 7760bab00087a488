/*
 * JAX-RS interface for one delivery request at customer/workgroup/deliveryrequest/id. PUT stores
 * the request sent as the body and GET returns it, both in the mail server's XML media type, which
 * JavaXMLMapper reads and writes.
 */
package cpdt.client.dr.dao.http;

import cpdt.client.remote.service.BaseMailRemoteService;
import cpdt.domain.dr.DeliveryRequest;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

/**
 * The REST definition for services to save and read delivery requests.
 */
@Path(value = "/{customer}/{workgroup}/deliveryrequest/{drid}")
public interface DeliveryRequestRemoteService extends BaseMailRemoteService {

    @PUT
    @Consumes("application/vnd.cpc.mail-v1+xml")
    void save(@PathParam("customer") String customer,
            @PathParam("workgroup") String workgroup,
            @PathParam("drid") String drid,
            DeliveryRequest deliveryRequest);

    /**
     * Uses the same three path values as save.
     */
    @GET
    @Produces("application/vnd.cpc.mail-v1+xml")
    DeliveryRequest get(@PathParam("customer") String customer,
            @PathParam("workgroup") String workgroup,
            @PathParam("drid") String drid);
}
