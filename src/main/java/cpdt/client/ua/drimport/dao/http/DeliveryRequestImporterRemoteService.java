package cpdt.client.ua.drimport.dao.http;

import cpdt.client.remote.service.BaseMailRemoteService;
import cpdt.domain.common.Message;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/**
 * Remote service for importing a delivery request file on the server.
 */
@Path("/{customer}/{workgroup}/uaimport")
public interface DeliveryRequestImporterRemoteService extends BaseMailRemoteService {
    
    /**
     * Uploads the given import file for the given delivery request and delivery spec.
     * @return the messages reported by the server for the import.
     */
    @POST
    @Produces({ "application/vnd.cpc.mail-v1+xml" })
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    List<Message> upload(@PathParam("customer") String customer,
                       @PathParam("workgroup") String workgroup,
                       @QueryParam("drid") String drId,
                       @QueryParam("dsid") String dsId,
                       @QueryParam("dwellingtypes") String dwellingTypes,
                       @QueryParam("allpointsofcall") String allPointsOfCall, 
                       @QueryParam("date") String date,
                       @QueryParam("delimeter") String delimiter,
                       @QueryParam("importformat") String importType,
                       @QueryParam("outletId") String outletId,
                       @QueryParam("specificStartDate") String specificStartDate,
                       @QueryParam("directToDI") String directToDI,
                       @FormParam("fileName") String fileName,
                       @FormParam("filePath") String filePath
    );
}
