/*
 * JAX-RS client contract that reads and replaces the walks of one delivery group; both methods use
 * the class path and differ only by HTTP method.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.service.BaseMailRemoteService;
import cpdt.domain.ua.deliverygroup.DeliveryGroupWalks;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

/**
 * The REST definition for services to work with delivery group walks.
 */
@Path(value = "/{customer}/{workgroup}/deliverygroup/{dgid}/walks")
public interface DeliveryGroupWalksRemoteService extends BaseMailRemoteService {

	/**
	 * GET returns the current DeliveryGroupWalks for the dgid.
	 */
	@GET
	@Produces("application/vnd.cpc.mail-v1+xml")
	DeliveryGroupWalks get(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup, 
			@PathParam("dgid") String dgID);

	/**
	 * PUT sends the full walks object as the body, replacing what the server holds; nothing is
	 * returned.
	 */
	@PUT
	@Produces("application/vnd.cpc.mail-v1+xml")
	@Consumes("application/vnd.cpc.mail-v1+xml")
	void update(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup, 
			@PathParam("dgid") String dgID,
			DeliveryGroupWalks walks);
}
