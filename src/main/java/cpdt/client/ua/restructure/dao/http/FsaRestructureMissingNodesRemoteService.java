/*
 * Declares one HTTP GET endpoint that returns a delivery request's missing geo nodes as versioned
 * mail XML. Customer, workgroup and request id fill the path, and the finalize action is sent as
 * the finalizeaction query parameter.
 */
package cpdt.client.ua.restructure.dao.http;

import cpdt.client.remote.service.BaseMailRemoteService;
import cpdt.domain.ua.restructure.FSARestructureMissingGeoNodes;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Path("/{customer}/{workgroup}/deliveryrequest/{drid}/fsamissingnodes")
public interface FsaRestructureMissingNodesRemoteService extends BaseMailRemoteService {

	/**
	 * The HTTP dao passes "true" here for a validity check and null for a plain lookup.
	 */
	@GET @Produces("application/vnd.cpc.mail-v1+xml")
	FSARestructureMissingGeoNodes get(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup, @PathParam("drid") String drId, 
			@QueryParam("finalizeaction") String finalizeAction);
	
}
