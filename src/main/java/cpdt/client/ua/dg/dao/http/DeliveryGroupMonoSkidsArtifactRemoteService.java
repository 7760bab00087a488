package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.service.BaseMailRemoteService;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

/**
 * The REST definition for services to display the artifacts for delivery group mono skids labels.
 */
@Path(value = "/{customer}/{workgroup}/deliverygroup/{dgid}/monoskidsartifact")
public interface DeliveryGroupMonoSkidsArtifactRemoteService extends BaseMailRemoteService {

	/**
	 * Returns the artifact for the given delivery group.
	 * 
	 * @param customer the customer id.
	 * @param workgroup the workgroup id.
	 * @param dgID the delivery group to generate the print for. 
	 * @return the artifact content.
	 */
	@GET
	@Produces("application/vnd.cpc.mail-v1+text")
	String getArtifact(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup, 
			@PathParam("dgid") String dgID);
}
