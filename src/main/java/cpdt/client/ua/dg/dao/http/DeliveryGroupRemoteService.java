/*
 * JAX-RS client contract for single delivery groups and for state changes applied to groups of a
 * delivery request. Reading, updating, deleting and marking printed address one group by dgid.
 * Voiding labels and uncalculating are scoped to a delivery request, and uncalculating also to a
 * dsid. All calls declare vendor XML.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.service.BaseMailRemoteService;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.DeliveryGroupVoidLabelsRequest;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

/**
 * The REST definition for services to work with delivery groups.
 */
@Path(value = "/{customer}/{workgroup}")
public interface DeliveryGroupRemoteService extends BaseMailRemoteService {

	/**
	 * Shares /deliverygroup/{dgid} with delete and update; the three are told apart only by HTTP
	 * method.
	 */
	@Path(value = "/deliverygroup/{dgid}")
	@GET
	@Produces("application/vnd.cpc.mail-v1+xml")
	DeliveryGroup get(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup,
			@PathParam("dgid") String dgid);

	/**
	 * Deletes the group by dgid; returns nothing.
	 */
	@Path(value = "/deliverygroup/{dgid}")
	@DELETE
	@Produces("application/vnd.cpc.mail-v1+xml")
	void delete(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup,
			@PathParam("dgid") String dgid);

	/**
	 * Sends the whole DeliveryGroup as the PUT body and returns nothing, so callers must read the
	 * group again to see server-side changes.
	 */
	@Path(value = "/deliverygroup/{dgid}")
	@PUT
	@Consumes("application/vnd.cpc.mail-v1+xml")
	@Produces("application/vnd.cpc.mail-v1+xml")
	void update(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup,
			@PathParam("dgid") String dgid,
			DeliveryGroup deliveryGroup);

	/**
	 * POST to .../deliverygroup/unprint under the delivery request; which groups lose their labels
	 * is carried in the DeliveryGroupVoidLabelsRequest body.
	 */
	@Path(value = "/deliveryrequest/{drid}/deliverygroup/unprint")
	@POST
	@Consumes("application/vnd.cpc.mail-v1+xml")
	@Produces("application/vnd.cpc.mail-v1+xml")
	void voidLabels(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup, 
			@PathParam("drid") String drid,
			DeliveryGroupVoidLabelsRequest deliveryGroupVoidLabelsRequest);

	/**
	 * Takes no body; the drid and dsid path segments alone select the groups to uncalculate.
	 */
	@Path(value = "/deliveryrequest/{drid}/{dsid}/deliverygroup/uncalculate")
	@POST
	@Consumes("application/vnd.cpc.mail-v1+xml")
	@Produces("application/vnd.cpc.mail-v1+xml")
	void makeUncalculated(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup, 
			@PathParam("drid") String drid,
			@PathParam("dsid") String dsid);
	
	/**
	 * Marks one group printed by POST with no body, addressed by dgid alone.
	 */
	@Path(value = "/deliverygroup/{dgid}/printed")
	@POST
	@Consumes("application/vnd.cpc.mail-v1+xml")
	@Produces("application/vnd.cpc.mail-v1+xml")
	void makePrinted(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup, 
			@PathParam("dgid") String dgid);
}
