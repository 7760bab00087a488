/*
 * JAX-RS client contract for deposit data of one delivery request: a list of deposit summaries and
 * a province count.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.service.BaseMailRemoteService;
import cpdt.domain.ua.DepositSummary;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

/**
 * The REST definition for services to work with deposits of a delivery request.
 */
@Path(value = "/{customer}/{workgroup}/deliveryrequest/{drid}")
public interface DrDepositsRemoteService extends BaseMailRemoteService {

	/**
	 * Returns one DepositSummary per deposit from /deposits under the request.
	 */
	@Path(value = "/deposits")
	@GET
	@Produces("application/vnd.cpc.mail-v1+xml")
	List<DepositSummary> getDepositSummaries(@PathParam("customer") String customer,
			@PathParam("workgroup") String workgroup, 
			@PathParam("drid") String drid);
	
	/**
	 * Returns a boxed Integer from /provincecount; the parameter named id binds to the drid path
	 * segment.
	 */
	@Path(value = "/provincecount")
	@GET
	@Produces("application/vnd.cpc.mail-v1+xml")
	Integer getProvinceCount(@PathParam("customer") String customer,
			@PathParam("workgroup") String workgroup,
			@PathParam("drid") String id);
}
