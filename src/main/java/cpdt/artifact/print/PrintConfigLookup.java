/*
 * Holds the print settings: a paper type for each document type, kept in an EnumMap, and the name
 * of the printer that ArtifactRenderer looks up.
 */
package cpdt.artifact.print;

import cpdt.domain.print.DocumentType;
import cpdt.domain.print.PaperTypeId;

import java.util.EnumMap;
import java.util.Map;

/**
 * The print settings: the paper each document type is printed on, and the printer's name.
 */
public class PrintConfigLookup {

    private final Map<DocumentType, PaperTypeId> paperTypes = new EnumMap<DocumentType, PaperTypeId>(DocumentType.class);
    private String printerName;

    public PaperTypeId getPaperType(DocumentType documentType) {
        return paperTypes.get(documentType);
    }

    public void setPaperTypes(Map<DocumentType, PaperTypeId> paperTypes) {
        // Merges into the existing map rather than replacing it, so entries for other document
        // types stay.
        this.paperTypes.putAll(paperTypes);
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }
}
