/*
 * Answers the export lookups by calling the remote service with the active customer and workgroup
 * from the inherited client state, plus the delivery request id. findAll asks for the full export
 * with allFinalized true. find turns one search criterion into at most one filter parameter and an
 * optional validity state, and sends allFinalized false. The remote service must be set through
 * its setter before either lookup is called.
 */
package cpdt.client.ua.export.dao.http;

import cpdt.client.remote.HttpDao;
import cpdt.client.ua.dg.SearchCriteria;
import cpdt.client.ua.export.dao.UaExporterDao;
import cpdt.domain.common.DeliveryRequestId;

import java.util.Objects;

import org.springframework.dao.DataIntegrityViolationException;

public class HttpUaExporterDao extends HttpDao<Object> implements UaExporterDao {

    private UaExporterRemoteService uaExporterRemoteService;

    @Override
    public String findAll(final DeliveryRequestId drId, final boolean pieceCounts) throws DataIntegrityViolationException {
        // Objects.toString with a null default passes null, not the text "null", when a customer,
        // workgroup or id is absent.
        return uaExporterRemoteService.findAll(Objects.toString(clientState.getActiveCustomer(), null),
                Objects.toString(clientState.getWorkgroup(), null), Objects.toString(drId, null),
                String.valueOf(Boolean.TRUE), String.valueOf(pieceCounts));
    }

    @Override
    public String find(final DeliveryRequestId drId, final SearchCriteria criteria, final boolean pieceCounts)
            throws DataIntegrityViolationException {
        // Every filter starts as null and at most one is set below, so the rest reach the remote
        // call as null.
        String province = null;
        String deliveryArea = null;
        String diName = null;
        String depositLocation = null;
        String deliveryStartDate = null;
        String depositDate = null;
        String costCentre = null;
        String reference1 = null;
        String reference2 = null;
        String titleOfMailPiece = null;
        String state = null;

        if (null != criteria) {
            // The string form of the search field picks which filter gets the query string. For
            // example, a field whose toString is "costCentre" with query "A12" sets only
            // costCentre to "A12". A name matching no case sets no filter.
            switch (criteria.getSearchField().toString()) {
                case "province":
                    province = criteria.getQueryString();
                    break;
                case "deliveryArea":
                    deliveryArea = criteria.getQueryString();
                    break;
                case "diName":
                    diName = criteria.getQueryString();
                    break;
                case "depositLocation":
                    depositLocation = criteria.getQueryString();
                    break;
                case "deliveryStartDate":
                    deliveryStartDate = criteria.getQueryString();
                    break;
                case "depositDate":
                    depositDate = criteria.getQueryString();
                    break;
                case "costCentre":
                    costCentre = criteria.getQueryString();
                    break;
                case "reference1":
                    reference1 = criteria.getQueryString();
                    break;
                case "reference2":
                    reference2 = criteria.getQueryString();
                    break;
                case "titleOfMailPiece":
                    titleOfMailPiece = criteria.getQueryString();
                    break;
                default:
                    break;
            }

            // Excluding invalid entries asks for valid ones, and the reverse. The
            // invalid-exclusion flag is checked first, so with both flags set the state is
            // "valid"; with neither set, state stays null.
            if (criteria.isInvalidExcluded()) {
                state = "valid";
            } else if (criteria.isValidExcluded()) {
                state = "invalid";
            }
        }

        // Arguments follow the parameter order of the remote find method, so adding a filter means
        // changing both in step.
        return uaExporterRemoteService.find(Objects.toString(clientState.getActiveCustomer(), null),
                Objects.toString(clientState.getWorkgroup(), null), Objects.toString(drId, null), String.valueOf(Boolean.FALSE),
                province, deliveryArea, diName, depositLocation, deliveryStartDate, depositDate, costCentre, reference1, reference2,
                titleOfMailPiece, state, String.valueOf(pieceCounts));
    }

    public void setUaExporterRemoteService(final UaExporterRemoteService uaExporterRemoteService) {
        this.uaExporterRemoteService = uaExporterRemoteService;
    }
}
