/*
 * Fetches the report artifact for a print set from a remote service and returns it as an XML
 * transform Source. The call is scoped by the mobo customer and workgroup from the shared client
 * state, whereas the mono skids artifact DAO uses the active customer. The remote service must be
 * injected before getArtifact runs.
 */
package cpdt.client.ua.dg.dao.http;

import cpdt.client.remote.HttpDao;
import cpdt.client.ua.dg.dao.NpsReportArtifactDao;
import cpdt.domain.common.CustomerId;
import cpdt.domain.common.WorkgroupId;
import cpdt.domain.ua.print.PrintSetId;
import cpdt.util.xml.XmlTransformUtils;

import java.util.Objects;

import javax.xml.transform.Source;

/**
 * HTTP implementation of {@link NpsReportArtifactDao}.
 */
public class HttpNpsReportArtifactDao
    extends HttpDao<Object>
    implements NpsReportArtifactDao {

    // Properties:

    private NpsReportArtifactRemoteService npsReportArtifactRemoteService;


    /**
     * {@inheritDoc}
     */
    @Override
    public Source
    getArtifact(PrintSetId printSetId) {

        CustomerId mobo = clientState.getMoboCustomer();
        WorkgroupId workgroupId = clientState.getWorkgroup();

        // Null ids are sent as null; the remote service's string reply is passed to
        // XmlTransformUtils.stringToSource.
        return XmlTransformUtils.stringToSource(npsReportArtifactRemoteService.getArtifact(
                                  Objects.toString(mobo, null),
                                  Objects.toString(workgroupId, null),
                                  Objects.toString(printSetId, null)));
    }


    /**
     * Sets the npsReportArtifactRemoteService property.
     *
     * @param npsReportArtifactRemoteService
     *     Value to set the property to.
     */
    public void setNpsReportArtifactRemoteService(
        NpsReportArtifactRemoteService npsReportArtifactRemoteService) {
        this.npsReportArtifactRemoteService = npsReportArtifactRemoteService;
    }

}
