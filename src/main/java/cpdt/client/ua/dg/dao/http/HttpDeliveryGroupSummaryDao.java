/*
 * Reads a delivery request's delivery group summary, optionally narrowed to one delivery spec, and
 * its mailing induction type, each through a remote service. All three lookups take the active
 * customer and workgroup from the shared client state at call time and send them with the ids as
 * strings, with null ids sent as null. Summaries and the induction type come from two separate
 * remote services, each injected through its own setter, and nothing here is cached or changed.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.HttpDao;
import cpdt.client.ua.dg.dao.DeliveryGroupSummaryDao;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.MailingInductionTypeCode;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.ua.deliverygroup.DeliveryGroupSummary;

import java.util.Objects;

/**
 * HTTP implementation of {@link DeliveryGroupSummaryDao}.
 */
public class HttpDeliveryGroupSummaryDao
    extends HttpDao<Object>
    implements DeliveryGroupSummaryDao {

    private DeliveryGroupSummaryRemoteService deliveryGroupSummaryRemoteService;
    
    /**
     * Used only by getMailingInductionType, so the summary getters work even when it was never
     * set.
     */
    private DeliveryGroupInductionTypeRemoteService deliveryGroupInductionTypeRemoteService;

    @Override
    public DeliveryGroupSummary
    get(DeliveryRequestId drId) {
    	
        return deliveryGroupSummaryRemoteService.get(
            Objects.toString(clientState.getActiveCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(drId, null)
        );
    }    
    
    @Override
    public DeliveryGroupSummary
    get(DeliveryRequestId drId, DeliverySpecId dsId) {
    	
        // The four-argument remote overload adds the delivery spec id after the delivery request
        // id; a null dsId is sent as null, not as the text "null".
        return deliveryGroupSummaryRemoteService.get(
            Objects.toString(clientState.getActiveCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(drId, null),
            Objects.toString(dsId, null)
        );
    }

    @Override
    public MailingInductionTypeCode getMailingInductionType(DeliveryRequestId drId) {
    	
    	// Uses the same customer and workgroup source as the summary getters, the active customer
    	// rather than the mobo customer.
    	return deliveryGroupInductionTypeRemoteService.getMailingInductionType(
    		Objects.toString(clientState.getActiveCustomer(), null),
            Objects.toString(clientState.getWorkgroup(), null),
            Objects.toString(drId, null)
    	);
    }
    
    /**
     * Sets the {@link #deliveryGroupSummaryRemoteService} property.
     *
     * @param deliveryGroupSummaryRemoteService
     *     Value to set the property to.
     */
    public void
    setDeliveryGroupSummaryRemoteService(
        DeliveryGroupSummaryRemoteService deliveryGroupSummaryRemoteService) {

        this.deliveryGroupSummaryRemoteService = deliveryGroupSummaryRemoteService;
    }

	public void setDeliveryGroupInductionTypeRemoteService(
			DeliveryGroupInductionTypeRemoteService deliveryGroupInductionTypeRemoteService) {
		this.deliveryGroupInductionTypeRemoteService = deliveryGroupInductionTypeRemoteService;
	}
}
