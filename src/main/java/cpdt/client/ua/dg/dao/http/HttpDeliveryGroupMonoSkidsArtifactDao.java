/*
 * Fetches the mono skids artifact of one delivery group from a remote service and returns it as an
 * XML transform Source. Each call reads the active customer and workgroup from the shared client
 * state, sends them with the delivery group id as strings, and passes the string reply to
 * XmlTransformUtils.stringToSource.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.HttpDao;
import cpdt.client.ua.dg.dao.DeliveryGroupMonoSkidsArtifactDao;
import cpdt.domain.common.CustomerId;
import cpdt.domain.common.WorkgroupId;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.util.xml.XmlTransformUtils;

import java.util.Objects;

import javax.xml.transform.Source;

/**
 * HTTP implementation of {@link DeliveryGroupMonoSkidsArtifactDao}.
 */
public class HttpDeliveryGroupMonoSkidsArtifactDao
    extends HttpDao<Object>
    implements DeliveryGroupMonoSkidsArtifactDao {

    /**
     * Set only through its setter, and getArtifact uses it on every call, so it must be set first.
     */
    private DeliveryGroupMonoSkidsArtifactRemoteService deliveryGroupMonoSkidsArtifactRemoteService;

    /**
     * {@inheritDoc}
     */
    @Override
    public Source
    getArtifact(DeliveryGroupId deliveryGroupId) {

        // Read on each call, so a change of active customer or workgroup applies to the next
        // request.
        CustomerId customer = clientState.getActiveCustomer();
        WorkgroupId workgroupId = clientState.getWorkgroup();

        // Objects.toString with a null default sends null for a missing id instead of the text
        // "null".
        return XmlTransformUtils.stringToSource(deliveryGroupMonoSkidsArtifactRemoteService
            .getArtifact(Objects.toString(customer, null),
                         Objects.toString(workgroupId, null),
                         Objects.toString(deliveryGroupId, null)));
    }


    /**
     * Sets the {@link #deliveryGroupMonoSkidsArtifactRemoteService} property.
     *
     * @param deliveryGroupMonoSkidsArtifactRemoteService
     *     Value to set the property to.
     */
    public void
    setDeliveryGroupMonoSkidsArtifactRemoteService(
        DeliveryGroupMonoSkidsArtifactRemoteService deliveryGroupMonoSkidsArtifactRemoteService) {

        this.deliveryGroupMonoSkidsArtifactRemoteService = deliveryGroupMonoSkidsArtifactRemoteService;
    }
}
