/*
 * JAX-RS client interface that fetches, by HTTP GET, one print set's artifact as text, filling
 * customer, workgroup and print set id into the path template.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.service.BaseMailRemoteService;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

@Path("/{customer}/{workgroup}/printset/{printsetid}/npsreportartifact")
public interface NpsReportArtifactRemoteService extends BaseMailRemoteService {

    /**
     * The body is returned as a plain String, negotiated under this vendor text media type.
     */
    @GET
    @Produces("application/vnd.cpc.mail-v1+text")
    public String getArtifact(@PathParam("customer") String customer,
            @PathParam("workgroup") String workgroup,
            @PathParam("printsetid") String printSetId
    ) ;
    
}
