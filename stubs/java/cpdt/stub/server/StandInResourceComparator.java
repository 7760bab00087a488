/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.cxf.jaxrs.ext.ResourceComparator;
import org.apache.cxf.jaxrs.impl.MetadataMap;
import org.apache.cxf.jaxrs.model.ClassResourceInfo;
import org.apache.cxf.jaxrs.model.OperationResourceInfo;
import org.apache.cxf.jaxrs.model.Parameter;
import org.apache.cxf.jaxrs.model.ParameterType;
import org.apache.cxf.jaxrs.model.URITemplate;
import org.apache.cxf.jaxrs.utils.HttpUtils;
import org.apache.cxf.message.Message;

/**
 * Picks the resource the mail server's interfaces mean, where JAX-RS alone would not:
 * <ul>
 * <li>of the resource classes whose paths match a request, one that has a method for it comes
 * first (the interfaces share path prefixes, e.g. /{customer}/{workgroup} and
 * /{customer}/{workgroup}/deliveryrequest/{drid});</li>
 * <li>of two methods on the same path, the one declaring more query parameters comes first: a list
 * and its search share a path, and a search with no criteria sends the list's very request.</li>
 * </ul>
 */
class StandInResourceComparator implements ResourceComparator {

    @Override
    public int compare(ClassResourceInfo cri1, ClassResourceInfo cri2, Message message) {
        return Boolean.compare(hasMethodFor(cri2, message), hasMethodFor(cri1, message));
    }

    @Override
    public int compare(OperationResourceInfo ori1, OperationResourceInfo ori2, Message message) {
        if (!ori1.getURITemplate().getValue().equals(ori2.getURITemplate().getValue())) {
            return 0;
        }
        return Integer.compare(queryParams(ori2), queryParams(ori1));
    }

    private boolean hasMethodFor(ClassResourceInfo cri, Message message) {
        MultivaluedMap<String, String> values = new MetadataMap<String, String>();
        if (!cri.getURITemplate().match(HttpUtils.getPathToMatch(message, true), values)) {
            return false;
        }
        String rest = values.getFirst(URITemplate.FINAL_MATCH_GROUP);
        for (OperationResourceInfo ori : cri.getMethodDispatcher().getOperationResourceInfos()) {
            MultivaluedMap<String, String> match = new MetadataMap<String, String>();
            if (ori.getHttpMethod().equals(message.get(Message.HTTP_REQUEST_METHOD)) && ori.getURITemplate().match(rest == null ? "/" : rest, match)) {
                String unmatched = match.getFirst(URITemplate.FINAL_MATCH_GROUP);
                if (unmatched == null || unmatched.isEmpty() || "/".equals(unmatched)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int queryParams(OperationResourceInfo ori) {
        int declared = 0;
        for (Parameter parameter : ori.getParameters()) {
            declared += parameter.getType() == ParameterType.QUERY ? 1 : 0;
        }
        return declared;
    }
}
