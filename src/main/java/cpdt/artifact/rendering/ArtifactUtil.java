package cpdt.artifact.rendering;

import cpdt.util.xml.XmlTransformUtils;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Splits the server's artifact document into its artifacts: each child element of the root is
 * one, its type named by its "type" attribute.
 */
public final class ArtifactUtil {

    private ArtifactUtil() {
    }

    /**
     * @return the artifacts, in the document's order
     */
    public static Set<Artifact> extractArtifacts(Source source) {
        Set<Artifact> artifacts = new LinkedHashSet<Artifact>();
        for (Node node = toElement(source).getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                artifacts.add(new Artifact(((Element) node).getAttribute("type"), (Element) node));
            }
        }
        return artifacts;
    }

    /**
     * @return the root element of the source, read into a DOM
     */
    static Element toElement(Source source) {
        DOMResult result = new DOMResult();
        try {
            XmlTransformUtils.sourceToResult(source, result);
        } catch (TransformerException e) {
            throw new ArtifactRenderException(e);
        }
        return ((Document) result.getNode()).getDocumentElement();
    }
}
