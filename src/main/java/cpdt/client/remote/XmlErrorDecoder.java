/*
 * Turns an HTTP error response into a ClientCommonException with id SERVER_ERROR. The body is read
 * once as a string and parsed as XML, and the root element's text becomes the message. When
 * parsing fails, the raw body is used, or the status reason phrase if the body is empty.
 */
package cpdt.client.remote;

import cpdt.client.exception.ClientCommonException;
import cpdt.client.exception.ClientCommonExceptionId;

import java.io.StringReader;

import javax.ws.rs.core.Response;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.cxf.jaxrs.client.ResponseExceptionMapper;
import org.xml.sax.InputSource;

/**
 * Turns an HTTP error of the mail server into a {@link ClientCommonException} carrying the
 * message the server sent as XML.
 */
public class XmlErrorDecoder implements ResponseExceptionMapper<RuntimeException> {

    @Override
    public ClientCommonException fromResponse(Response response) {
        // With no entity the body is an empty string, which fails to parse and so falls through to
        // the reason phrase.
        String body = response.hasEntity() ? response.readEntity(String.class) : "";
        String message;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // A body that declares a DOCTYPE fails to parse and is used as raw text.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            message = factory.newDocumentBuilder()
                    .parse(new InputSource(new StringReader(body))).getDocumentElement().getTextContent();
        } catch (Exception notXml) {
            // For example, a plain-text body "Quota exceeded" becomes the message unchanged.
            message = body.isEmpty() ? response.getStatusInfo().getReasonPhrase() : body;
        }
        return new ClientCommonException(ClientCommonExceptionId.SERVER_ERROR, message);
    }
}
