/*
 * Uploads a mailing-plan import file for a delivery request through the remote importer service.
 * process builds an AsyncHelper from its arguments and blocks on the helper's future until the
 * messages come back. The helper's exec turns the filter and the delivery spec's deposit details
 * into string parameters for a single upload call. Failures are converted into runtime exceptions.
 * The importer service must be injected through its setter before process runs.
 */
package cpdt.client.ua.drimport.dao.http;

import cpdt.client.remote.HttpDao;
import cpdt.client.remote.async.AsyncHelper;
import cpdt.client.ua.drimport.MailingPlanImportFormat;
import cpdt.client.ua.drimport.dao.DeliveryRequestImporterDao;
import cpdt.domain.common.DwellingTypeCode;
import cpdt.domain.common.Message;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.domain.dr.DepositDateType;
import cpdt.domain.dr.GeoFilter;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class HttpDeliveryRequestImporterDao extends HttpDao<Object> implements DeliveryRequestImporterDao {

    private DeliveryRequestImporterRemoteService drImporterRemoteService;
    
    public List<Message> process(File impFile, DeliveryRequest dr, DeliverySpecId dsId, Date date, GeoFilter filter, Character delimiter, final MailingPlanImportFormat importType) {
        
    	final UaImportAsyncHelper helper = new UaImportAsyncHelper(impFile, dr, dsId, date, filter, delimiter, importType); 
        final Future<List<Message>> f = helper.getFuture();
        try {
            // Blocks the calling thread until the future completes, so callers see a plain
            // synchronous call.
            return f.get();
        } catch (ExecutionException e) {
            // An ExecutionException only wraps the real failure, so its cause is what gets
            // converted and thrown.
            throw makeRuntimeException(e.getCause());
        } catch (Exception e) {
            // Any other exception, such as an interrupt while waiting in get, is converted as is.
            throw makeRuntimeException(e);
        }
    }

    private class UaImportAsyncHelper extends AsyncHelper<List<Message>> {

    	private final File impFile;
    	private final DeliveryRequest dr;
    	private final DeliverySpecId dsId;
    	private final Date date;
    	private final GeoFilter filter;
    	private final Character delimiter;
    	private final MailingPlanImportFormat importType;
    	
    	public UaImportAsyncHelper(File impFile, DeliveryRequest dr, DeliverySpecId dsId, Date date, GeoFilter filter, Character delimiter, MailingPlanImportFormat importType) {
    		// The mapper, error decoder and async task service come from the enclosing scope,
    		// because super arguments cannot use this helper's own fields.
    		super(javaXMLMapper, xmlErrorDecoder, asyncTaskMailRemoteService);
    		
    		this.impFile = impFile;
    		this.dr = dr;
    		this.dsId = dsId;
    		this.date = date;
    		this.filter = filter;	
    		this.delimiter = delimiter;
    		this.importType = importType;
    	}
    	
        @Override
        protected List<Message> exec() {
        	String dwellingtypes = null;
    		String allpointsofcall = null;
    		// With no filter, both dwelling types and all-points-of-call stay null and are sent as
    		// absent parameters.
    		if (filter != null) {
    			if (filter.getDwellingTypes() != null) {
    				// Joins the codes with commas and no trailing comma. For example, codes a, b,
    				// c give "a,b,c", while an empty collection gives an empty string rather than
    				// null.
    				StringBuilder str = new StringBuilder();
    				int counter = 0;
    				for (DwellingTypeCode code : filter.getDwellingTypes()) {
    					if (counter++ > 0) str.append(',');
    					str.append(code.toString());
    				}
    				dwellingtypes = str.toString();
    			}
    			
    			// Only an explicit true is sent; false or null both leave the parameter null.
    			if (filter.getAllPointsOfCall() != null && filter.getAllPointsOfCall()) {
    				allpointsofcall = "true";
    			}
    		}

    		// Formats 1 to 3 also send the deposit specification details of the delivery spec
    		if (MailingPlanImportFormat.UA_FORMAT1.equals(importType) || MailingPlanImportFormat.UA_FORMAT2.equals(importType) || MailingPlanImportFormat.UA_FORMAT3.equals(importType)) {
    			// The outlet id is null when dr has no spec for dsId or the spec has no outlet.
    			// The spec is looked up again on each read.
    			String outletId = (dr.getDeliverySpec(dsId) != null && dr.getDeliverySpec(dsId).getDepositSpecification().getOutletId() != null) ? dr.getDeliverySpec(dsId).getDepositSpecification().getOutletId().toString() : null;
    			// Both flags stay null when dr has no spec for dsId, so Objects.toString sends
    			// null instead of "false".
    			Boolean specificStartDate = (dr.getDeliverySpec(dsId) != null) ? dr.getDeliverySpec(dsId).getDepositSpecification().getDepositDateType() == DepositDateType.DELIVERY_START_DATE : null;
    			Boolean directToDi = (dr.getDeliverySpec(dsId) != null) ? dr.getDeliverySpec(dsId).getDepositSpecification().isDirectToDI() : null;

    			// Objects.toString with a null default turns each absent value into null rather
    			// than the text "null".
    			return drImporterRemoteService.upload(Objects.toString(clientState.getMoboCustomer(), null), Objects.toString(clientState.getWorkgroup(), null), Objects.toString(dr.getId(), null), Objects.toString(dsId, null), dwellingtypes, allpointsofcall, date == null ? null : DATE_PARAM_FORMAT.format(date), Objects.toString(delimiter, null), Objects.toString(importType, null), outletId, Objects.toString(specificStartDate, null), Objects.toString(directToDi, null), null, impFile.getAbsolutePath());
    		} else {
    			// Other formats leave the outlet, start-date and direct-to-DI slots null.
    			return drImporterRemoteService.upload(Objects.toString(clientState.getMoboCustomer(), null), Objects.toString(clientState.getWorkgroup(), null), Objects.toString(dr.getId(), null), Objects.toString(dsId, null), dwellingtypes, allpointsofcall, date == null ? null : DATE_PARAM_FORMAT.format(date), Objects.toString(delimiter, null), Objects.toString(importType, null), null, null, null, null, impFile.getAbsolutePath());
    		}
        }
    }
    
    public void setDrImporterRemoteService(DeliveryRequestImporterRemoteService drImporterRemoteService) {
        this.drImporterRemoteService = drImporterRemoteService;
    }

}
