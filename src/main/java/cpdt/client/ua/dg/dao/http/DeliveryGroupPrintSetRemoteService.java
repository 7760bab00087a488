/*
 * JAX-RS client contract for print sets. One call creates a print set under a delivery request,
 * another lists the delivery group ids a print set holds, and a third closes it. Listing and
 * closing are addressed by printsetid directly under the workgroup, not under the delivery
 * request.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.service.BaseMailRemoteService;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.print.PrintSetId;
import cpdt.domain.ua.print.PrintSetRequest;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

/**
 * The REST definition for services to work with delivery group print sets.
 */
@Path(value = "/{customer}/{workgroup}")
public interface DeliveryGroupPrintSetRemoteService extends BaseMailRemoteService {

	/**
	 * POSTs the PrintSetRequest under /deliveryrequest/{drid}/printset and returns the new
	 * PrintSetId.
	 */
	@Path(value = "/deliveryrequest/{drid}/printset")
	@POST
	@Produces("application/vnd.cpc.mail-v1+xml")
	@Consumes("application/vnd.cpc.mail-v1+xml")
	PrintSetId createPrintSetId(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup, 
			@PathParam("drid") String drid,
			PrintSetRequest printSetRequest);
	
	/**
	 * GET on the print set resource returns the ids of the delivery groups it holds, not the
	 * groups themselves.
	 */
	@Path(value = "/printset/{printsetid}")
	@GET
	@Produces("application/vnd.cpc.mail-v1+xml")
	List<DeliveryGroupId> getDeliveryGroupIds(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup, 
			@PathParam("printsetid") String printSetId);

	@Path(value = "/printset/{printsetid}/close")
	@PUT
	@Produces("application/vnd.cpc.mail-v1+xml")
	@Consumes("application/vnd.cpc.mail-v1+xml")
	void close(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup, 
			@PathParam("printsetid") String printsetid);
}
