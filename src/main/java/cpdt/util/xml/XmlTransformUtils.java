/*
 * Static helpers built on the JAXP identity transform: a Transformer made with no stylesheet
 * copies its source to its result unchanged. sourceToDomNode and sourceToResult share that one
 * path.
 */
package cpdt.util.xml;

import java.io.StringReader;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Node;

/**
 * Moves XML between strings, sources, DOM nodes and results.
 */
public final class XmlTransformUtils {

    /**
     * Private so the class is never instantiated.
     */
    private XmlTransformUtils() {
    }

    public static Source stringToSource(String xml) {
        return new StreamSource(new StringReader(xml));
    }

    /**
     * Appends the source's content to the node.
     */
    public static void sourceToDomNode(Source source, Node node) throws TransformerException {
        sourceToResult(source, new DOMResult(node));
    }

    public static void sourceToResult(Source source, Result result) throws TransformerException {
        // Builds a new factory and transformer on every call. A StreamSource from stringToSource
        // reads its reader once, so it can be transformed only once.
        TransformerFactory.newInstance().newTransformer().transform(source, result);
    }
}
