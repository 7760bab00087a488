/*
 * JAX-RS client contract that submits one bulk edit for the delivery groups of a delivery request.
 * It returns a PollInfo rather than the edited groups.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.service.BaseMailRemoteService;
import cpdt.domain.ua.deliverygroup.DeliveryGroupBulkEditRequest;
import cpdt.domain.util.PollInfo;

import javax.ws.rs.Consumes;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * The REST definition for services to perform a bulk edit on delivery groups of a delivery request.
 */
@Path(value = "/{customer}/{workgroup}/deliveryrequest/{drid}/dg-bulkedit/")
public interface DeliveryGroupBulkEditRemoteService extends BaseMailRemoteService {

	/**
	 * PUTs the edit request as vendor XML to the class path. The client registration id travels as
	 * the regid query parameter, while customer, workgroup and drid fill the path.
	 */
	@PUT
	@Produces("application/vnd.cpc.mail-v1+xml")
	@Consumes("application/vnd.cpc.mail-v1+xml")
	PollInfo bulkEdit(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup,
			@PathParam("drid") String drId,
			@QueryParam("regid") String clientRegId,
			DeliveryGroupBulkEditRequest bulkEditRequest);
}
