/*
 * Builds one artifact into a one-page PDF in memory. Its type name goes in bold at the top left,
 * followed by one line for each child element of its XML, written as the element name and its
 * trimmed text. ArtifactRenderer prints the result and then closes it.
 */
package cpdt.artifact.rendering;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Draws an artifact on a PDF page: its type, then a line for each of its fields.
 */
public class ArtifactPdfRenderer {

    private static final float MARGIN = 50;
    private static final float LINE_HEIGHT = 16;

    /**
     * @return a one-page document; the caller closes it
     */
    public PDDocument render(Artifact artifact) throws IOException {
        PDDocument document = new PDDocument();
        PDPage page = new PDPage();
        document.addPage(page);
        PDPageContentStream content = new PDPageContentStream(document, page);
        content.beginText();
        content.setFont(PDType1Font.HELVETICA_BOLD, 14);
        // Starts one margin in from the left and below the top; PDF y grows upward, so each later
        // line moves down by LINE_HEIGHT.
        content.moveTextPositionByAmount(MARGIN, page.getMediaBox().getHeight() - MARGIN);
        content.drawString(artifact.getTypeName());
        content.setFont(PDType1Font.HELVETICA, 11);
        for (Node field = ArtifactUtil.toElement(artifact.getSource()).getFirstChild(); field != null; field = field.getNextSibling()) {
            // Only element children become lines; text and comment nodes between them are skipped.
            if (field instanceof Element) {
                content.moveTextPositionByAmount(0, -LINE_HEIGHT);
                content.drawString(field.getNodeName() + ": " + field.getTextContent().trim());
            }
        }
        content.endText();
        content.close();
        return document;
    }
}
