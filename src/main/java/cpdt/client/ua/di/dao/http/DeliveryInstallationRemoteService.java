/*
 * REST client contract that fetches the delivery installations of one province. The province
 * string fills the path segment, and replies use the vendor XML media type.
 */
package cpdt.client.ua.di.dao.http;

import cpdt.client.remote.service.BaseMailRemoteService;
import cpdt.domain.ua.di.DeliveryInstallation;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

@Path("/deliveryinstallation/province/{province}")
public interface DeliveryInstallationRemoteService extends BaseMailRemoteService {
	
	@GET
    @Produces({ "application/vnd.cpc.mail-v1+xml" })
    List<DeliveryInstallation> getByProvince(@PathParam("province") String province);

}
