/*
 * Looks up NAME.xsl as a classpath resource and compiles it into a new Transformer on every call,
 * with no caching.
 */
package cpdt.util.xml;

import java.net.URL;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

/**
 * Gives the XSLT transformers of the stylesheets on the classpath, under /stylesheets/NAME.xsl.
 */
public class StylesheetSource {

    public Transformer getTransformer(String name) {
        URL stylesheet = getClass().getResource("/stylesheets/" + name + ".xsl");
        // A missing resource is reported as IllegalArgumentException naming the stylesheet.
        if (stylesheet == null) {
            throw new IllegalArgumentException("No stylesheet " + name);
        }
        try {
            // Giving the URL as a string system id lets relative imports and includes resolve
            // against the stylesheet's own location.
            return TransformerFactory.newInstance().newTransformer(new StreamSource(stylesheet.toString()));
        } catch (TransformerConfigurationException e) {
            // Compile errors become an unchecked IllegalStateException that keeps the cause.
            throw new IllegalStateException("Stylesheet " + name + " does not compile", e);
        }
    }
}
