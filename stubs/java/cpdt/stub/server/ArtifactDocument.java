/*
 * STAND-IN: part of the stand-in for the mail server, which can't be had here.
 */
package cpdt.stub.server;

import cpdt.domain.ua.deliverygroup.DeliveryGroup;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * An artifact document as the client splits it: a root element whose child elements are the
 * artifacts, each naming its type in a "type" attribute and holding its fields as elements.
 */
final class ArtifactDocument {

    private final StringBuilder xml = new StringBuilder("<artifacts>");

    /**
     * Adds an artifact of the type, with the fields given as name, value, name, value...
     */
    ArtifactDocument add(String element, String type, String... fields) {
        xml.append('<').append(element).append(" type=\"").append(type).append("\">");
        for (int i = 0; i < fields.length; i += 2) {
            xml.append('<').append(fields[i]).append('>').append(StringEscapeUtils.escapeXml(fields[i + 1]))
                .append("</").append(fields[i]).append('>');
        }
        xml.append("</").append(element).append('>');
        return this;
    }

    static String installation(DeliveryGroup dg) {
        return dg.getDiName() + " " + dg.getDeliveryInstallation().getPostalCode();
    }

    @Override
    public String toString() {
        return xml + "</artifacts>";
    }
}
