/*
 * JAX-RS provider that converts bodies of the mail server's XML media type to and from Java
 * objects with one shared XStream instance. It handles every type except String, which it declines
 * and so leaves to other providers.
 */
package cpdt.client.remote;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import javax.ws.rs.Consumes;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

import com.thoughtworks.xstream.XStream;

/**
 * Reads and writes the mail server's XML bodies ({@value #MEDIA_TYPE}) with XStream. A String
 * body is the XML itself, read and written as it is.
 */
@Provider
@Produces(JavaXMLMapper.MEDIA_TYPE)
@Consumes(JavaXMLMapper.MEDIA_TYPE)
public class JavaXMLMapper implements MessageBodyReader<Object>, MessageBodyWriter<Object> {

    public static final String MEDIA_TYPE = "application/vnd.cpc.mail-v1+xml";

    private static final MediaType MAIL_XML = MediaType.valueOf(MEDIA_TYPE);

    private final XStream xstream = new XStream();

    public JavaXMLMapper() {
        // Lets XStream build only types in the cpdt packages and their subpackages (the **
        // wildcard); XML that names any other class fails to read.
        xstream.allowTypesByWildcard(new String[] { "cpdt.**" });
    }

    @Override
    public boolean isReadable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        // isCompatible also accepts wildcard media types, so a request without a specific type
        // still selects this reader.
        return type != String.class && MAIL_XML.isCompatible(mediaType);
    }

    @Override
    public Object readFrom(Class<Object> type, Type genericType, Annotation[] annotations, MediaType mediaType,
            MultivaluedMap<String, String> httpHeaders, InputStream entityStream) {
        // The declared type is not checked: XStream builds whatever cpdt class the XML names, and
        // the caller casts the result.
        return xstream.fromXML(entityStream);
    }

    @Override
    public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        return type != String.class && MAIL_XML.isCompatible(mediaType);
    }

    @Override
    public long getSize(Object value, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        // -1 tells JAX-RS that the length is not known in advance.
        return -1;
    }

    @Override
    public void writeTo(Object value, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType,
            MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream) {
        // Always encodes the body as UTF-8, whatever charset parameter the media type carries.
        xstream.toXML(value, new OutputStreamWriter(entityStream, StandardCharsets.UTF_8));
    }
}
