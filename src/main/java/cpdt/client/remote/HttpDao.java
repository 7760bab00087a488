package cpdt.client.remote;

import cpdt.client.exception.ClientCommonException;
import cpdt.client.exception.ClientCommonExceptionId;
import cpdt.client.remote.service.BaseMailRemoteService;
import cpdt.client.state.ClientState;
import cpdt.domain.common.Item;
import cpdt.domain.util.IDAndSortValue;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.time.FastDateFormat;

/**
 * Base of the DAOs that call the mail server through its remote services.
 *
 * @param <ID> the id of the entities whose lists the DAO reads
 */
public abstract class HttpDao<ID> {

    /** Dates in URLs: yyyyMMdd. */
    protected static final FastDateFormat DATE_PARAM_FORMAT = FastDateFormat.getInstance("yyyyMMdd");

    protected ClientState clientState;
    protected JavaXMLMapper javaXMLMapper;
    protected XmlErrorDecoder xmlErrorDecoder;
    protected BaseMailRemoteService asyncTaskMailRemoteService;

    /**
     * Maps an id the server sends to the DAO's id; DAOs that read lists of ids override it.
     */
    protected ID mapStringToId(String id) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " reads no ids");
    }

    /**
     * Maps an item of a sorted list to its id and sort value; DAOs that read sorted lists override it.
     */
    protected IDAndSortValue<ID> mapItemToIdAndSortValue(Item item) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " reads no sorted lists");
    }

    protected List<IDAndSortValue<ID>> extractIdAndSortValueList(List<Item> items) {
        List<IDAndSortValue<ID>> result = new ArrayList<IDAndSortValue<ID>>(items.size());
        for (Item item : items) {
            result.add(mapItemToIdAndSortValue(item));
        }
        return result;
    }

    /**
     * @return the failure as it is when unchecked, else wrapped as a server error
     */
    protected RuntimeException makeRuntimeException(Throwable failure) {
        if (failure instanceof RuntimeException) {
            return (RuntimeException) failure;
        }
        return new ClientCommonException(ClientCommonExceptionId.SERVER_ERROR, failure);
    }

    public void setClientState(ClientState clientState) {
        this.clientState = clientState;
    }

    public void setJavaXMLMapper(JavaXMLMapper javaXMLMapper) {
        this.javaXMLMapper = javaXMLMapper;
    }

    public void setXmlErrorDecoder(XmlErrorDecoder xmlErrorDecoder) {
        this.xmlErrorDecoder = xmlErrorDecoder;
    }

    public void setAsyncTaskMailRemoteService(BaseMailRemoteService asyncTaskMailRemoteService) {
        this.asyncTaskMailRemoteService = asyncTaskMailRemoteService;
    }
}
