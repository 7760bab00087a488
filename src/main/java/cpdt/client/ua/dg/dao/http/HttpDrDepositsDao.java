/*
 * Fetches deposit information for a delivery request, namely its deposit summaries and its
 * province count, from one remote service. Both methods read the active customer and workgroup
 * from the shared client state at call time and send them with the delivery request id as strings.
 * Results are returned as the remote service gives them, without caching.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.HttpDao;
import cpdt.client.ua.dg.dao.DrDepositsDao;
import cpdt.domain.common.CustomerId;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.WorkgroupId;
import cpdt.domain.ua.DepositSummary;

import java.util.List;
import java.util.Objects;

/**
 * HTTP implementation of {@link DrDepositsDao}.
 */
public class HttpDrDepositsDao
    extends HttpDao<Object>
    implements DrDepositsDao {

    private DrDepositsRemoteService drDepositsRemoteService;


    /**
     * {@inheritDoc}
     */
    @Override
    public List<DepositSummary>
    getDepositSummaries(DeliveryRequestId drID) {

        CustomerId customer = clientState.getActiveCustomer();
        WorkgroupId workgroupId = clientState.getWorkgroup();

        // Objects.toString with a null default sends null for a missing customer, workgroup or id
        // rather than the text "null".
        return drDepositsRemoteService
            .getDepositSummaries(Objects.toString(customer, null),
                                 Objects.toString(workgroupId, null),
                                 Objects.toString(drID, null));
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Integer
    getProvinceCount(DeliveryRequestId drID) {

        CustomerId customer = clientState.getActiveCustomer();
        WorkgroupId workgroupId = clientState.getWorkgroup();

        // Same argument order as getDepositSummaries: customer, workgroup, then delivery request
        // id.
        return drDepositsRemoteService
            .getProvinceCount(Objects.toString(customer, null),
                              Objects.toString(workgroupId, null),
                              Objects.toString(drID, null));
    }


    /**
     * Sets the drDepositsRemoteService property.
     *
     * @param drDepositsRemoteService
     *     Value to set the property to.
     */
    public void
    setDrDepositsRemoteService(DrDepositsRemoteService drDepositsRemoteService) {

        this.drDepositsRemoteService = drDepositsRemoteService;
    }

}
