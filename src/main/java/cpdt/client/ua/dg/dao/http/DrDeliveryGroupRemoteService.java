/*
 * Declares a JAX-RS client interface for working with the delivery groups of one delivery request.
 * Every endpoint sits under the customer and workgroup prefix, and each method's own path is
 * appended to it. Create and calculate answer with a PollInfo, the same type that the task-status
 * endpoint returns for a delivery request and task id. Override alone is addressed by delivery
 * group id instead of delivery request id.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.service.BaseMailRemoteService;
import cpdt.domain.common.Item;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.deliverygroup.DeliveryGroupCalculateRequest;
import cpdt.domain.util.PollInfo;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * The REST definition for services to work with delivery groups of a delivery request.
 */
@Path(value = "/{customer}/{workgroup}")
public interface DrDeliveryGroupRemoteService extends BaseMailRemoteService {

	/**
	 * The force flag is a primitive boolean, so a value is always supplied. The clientregId
	 * argument goes out as the regid query parameter.
	 */
	@Path(value = "/deliveryrequest/{drid}/deliverygroup")
	@POST
	@Produces("application/vnd.cpc.mail-v1+xml")
	@Consumes("application/vnd.cpc.mail-v1+xml")
	PollInfo create(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup, 
			@PathParam("drid") String drid,
			@QueryParam("force") boolean force,
			@QueryParam("regid") String clientregId);
	
	/**
	 * This method shares its path and verb with the filtered find below. Java overloading tells
	 * the two apart by their argument lists, but both reach the same URL.
	 */
	@Path(value = "/deliveryrequest/{drid}/deliverygroup")
	@GET
	@Produces("application/vnd.cpc.mail-v1+xml")
	List<DeliveryGroupId> find(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup, 
			@PathParam("drid") String drid);

	/**
	 * Returns Item rows instead of DeliveryGroupId values, with the filters and sortcriteria
	 * carried in the query string.
	 */
	@Path(value = "/deliveryrequest/{drid}/deliverygroup")
	@GET
	@Produces("application/vnd.cpc.mail-v1+xml")
	List<Item> find(@PathParam("customer") String customer, 
	@PathParam("workgroup") String workgroup,
			@PathParam("drid") String drid,
			@QueryParam("province") String province, 
			@QueryParam("deliveryArea") String deliveryArea, 
			@QueryParam("diName") String diName, 
			@QueryParam("depositLocation") String depositLocation, 
			@QueryParam("deliveryStartDate") String deliveryStartDate, 
			@QueryParam("depositDate") String depositDate, 
			@QueryParam("costCentre") String costCentre, 
			@QueryParam("reference1") String reference1, 
			@QueryParam("reference2") String reference2, 
			@QueryParam("titleOfMailPiece") String titleOfMailPiece, 
			@QueryParam("state") String state, 
			@QueryParam("sortcriteria") String sortCriteria);
	
	/**
	 * Addressed at the collection path with only the delivery request id, with no delivery group
	 * id.
	 */
	@Path(value = "/deliveryrequest/{drid}/deliverygroup")
	@DELETE
	@Produces("application/vnd.cpc.mail-v1+xml")
	void delete(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup, 
			@PathParam("drid") String drid);

	/**
	 * Declares an XML request type but has no body parameter.
	 */
	@Path(value = "/deliveryrequest/{drid}/deliverygroup/validateAll")
	@POST
	@Produces("application/vnd.cpc.mail-v1+xml")
	@Consumes("application/vnd.cpc.mail-v1+xml")
	void validateAll(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup, 
			@PathParam("drid") String drid);

	/**
	 * The calculateRequest parameter has no annotation, so it is sent as the XML request body.
	 */
	@Path(value = "/deliveryrequest/{drid}/deliverygroup/calculate")
	@POST
	@Produces("application/vnd.cpc.mail-v1+xml")
	@Consumes("application/vnd.cpc.mail-v1+xml")
	PollInfo calculate(@PathParam("customer") String customerID, 
			@PathParam("workgroup") String workgroup, 
			@PathParam("drid") String drID,
			DeliveryGroupCalculateRequest calculateRequest);

	@Path(value = "/deliveryrequest/{drid}/deliverygroup/taskstatus/{taskid}")
	@GET
	@Produces("application/vnd.cpc.mail-v1+xml")
	PollInfo getTaskStatus(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup, 
			@PathParam("drid") String deliveryRequestId, 
			@PathParam("taskid") String taskId);

	/**
	 * Reuses the calculate request type as its body, but returns nothing.
	 */
	@Path(value = "/deliverygroup/{dgid}/override")
	@POST
	@Produces("application/vnd.cpc.mail-v1+xml")
	@Consumes("application/vnd.cpc.mail-v1+xml")
	void override(@PathParam("customer") String customer, 
			@PathParam("workgroup") String workgroup, 
			@PathParam("dgid") String dgID, 
			DeliveryGroupCalculateRequest calculateRequest);
}
