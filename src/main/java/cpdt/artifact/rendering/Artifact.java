package cpdt.artifact.rendering;

import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Element;

/**
 * One document the server rendered, e.g. a container label: its type name and its XML.
 */
public class Artifact {

    private final String typeName;
    private final Element element;

    public Artifact(String typeName, Element element) {
        this.typeName = typeName;
        this.element = element;
    }

    public String getTypeName() {
        return typeName;
    }

    public Source getSource() {
        return new DOMSource(element);
    }
}
