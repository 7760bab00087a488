/*
 * JAX-RS client contract that returns a DeliveryGroupSummary for a delivery request, either for
 * the whole request or for one dsid.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.service.BaseMailRemoteService;
import cpdt.domain.ua.deliverygroup.DeliveryGroupSummary;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

/**
 * The REST definition for services to work with delivery group summary.
 */
@Path(value = "/{customer}/{workgroup}/deliveryrequest")
public interface DeliveryGroupSummaryRemoteService extends BaseMailRemoteService {

	/**
	 * Whole-request summary at .../deliveryrequest/{drid}/deliverygroup/summary.
	 */
	@Path("/{drid}/deliverygroup/summary")
	@GET
	@Produces("application/vnd.cpc.mail-v1+xml")
	DeliveryGroupSummary get(@PathParam("customer") String customerNum, 
			@PathParam("workgroup") String workgroup, 
			@PathParam("drid") String drID);
	
	/**
	 * The missing leading slash changes nothing, since JAX-RS ignores it; the path resolves to
	 * .../deliveryrequest/{drid}/{dsid}/deliverygroup/summary.
	 */
	@Path(value = "{drid}/{dsid}/deliverygroup/summary")
	@GET
	@Produces("application/vnd.cpc.mail-v1+xml")
	DeliveryGroupSummary get(@PathParam("customer") String customerNum, 
			@PathParam("workgroup") String workgroup,  
			@PathParam("drid") String drid,
			@PathParam("dsid") String dsid);
}
