/*
 * JAX-RS client contract that fetches the delivery groups of one delivery request in bulk, either
 * for the whole request or narrowed to one dsid. Customer, workgroup and request id fill the
 * shared class path template, and both calls return a list parsed from vendor XML.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.service.BaseMailRemoteService;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

/**
 * The REST definition for services to find delivery groups for delivery request.
 */
@Path(value = "/{customer}/{workgroup}/deliveryrequest/{drid}")
public interface BulkDrDeliveryGroupRemoteService extends BaseMailRemoteService {

	/**
	 * Resolves to /{customer}/{workgroup}/deliveryrequest/{drid}/deliverygroupbulk; for example
	 * customer 12, workgroup 3 and drid 7 give /12/3/deliveryrequest/7/deliverygroupbulk.
	 */
	@Path(value = "/deliverygroupbulk")
	@GET
	@Produces("application/vnd.cpc.mail-v1+xml")
	List<DeliveryGroup> find(@PathParam("customer") String customer,
			@PathParam("workgroup") String workgroup,
			@PathParam("drid") String drID);

	/**
	 * Overload that puts the dsid segment before deliverygroupbulk, so only that dsid's groups are
	 * requested.
	 */
	@Path(value = "/{dsid}/deliverygroupbulk")
	@GET
	@Produces("application/vnd.cpc.mail-v1+xml")
	List<DeliveryGroup> find(@PathParam("customer") String customer,
			@PathParam("workgroup") String workgroup,
			@PathParam("drid") String drID, 
			@PathParam("dsid") String dsID);
}
