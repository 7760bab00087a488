package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.service.BaseMailRemoteService;
import cpdt.domain.common.MailingInductionTypeCode;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

/**
 * The REST definition for services to get the induction type of a dr
 */
@Path(value = "/{customer}/{workgroup}/deliveryrequest/{drid}/deliverygroup/inductiontype")
public interface DeliveryGroupInductionTypeRemoteService extends BaseMailRemoteService {

	/**
	 * Returns the mailing induction type of the given delivery request.
	 * 
	 * @param customer the customer id.
	 * @param workgroup the workgroup id.
	 * @param drID the delivery request id.
	 * @return the mailing induction type code.
	 */
	@GET
	@Produces("application/vnd.cpc.mail-v1+xml")
	MailingInductionTypeCode getMailingInductionType(@PathParam("customer") String customer,
			@PathParam("workgroup") String workgroup, 
			@PathParam("drid") String drID);
}
