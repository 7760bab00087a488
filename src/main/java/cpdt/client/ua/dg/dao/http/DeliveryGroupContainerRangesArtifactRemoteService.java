package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.service.BaseMailRemoteService;
import cpdt.domain.ua.deliverygroup.DeliveryGroupContainerRange;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

/**
 * The REST definition for services to display the artifacts for delivery group container ranges.
 */
@Path(value = "/{customer}/{workgroup}/dgcontainerrangeartifact")
public interface DeliveryGroupContainerRangesArtifactRemoteService extends BaseMailRemoteService {

	/**
	 * Returns the artifact for the given delivery group container ranges.
	 * 
	 * @param customer the customer id.
	 * @param workgroup the workgroup id. 
	 * @param containerRanges the list of container ranges. 
	 * @return the artifact content for the given delivery group container ranges.
	 */
	@POST
	@Produces("application/vnd.cpc.mail-v1+text")
	@Consumes("application/vnd.cpc.mail-v1+xml")
	String getArtifact(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup, 
			List<DeliveryGroupContainerRange> containerRanges);
}
