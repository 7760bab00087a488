/*
 * Holds the settings for one rendering run: the print mode, target file and artifact type, plus
 * lazily created PDF and XML output documents, a stored exception and a Transformer. The mode
 * decides which render paths are required. Each output-document getter creates its document on
 * first call, and only when the mode calls for it. The matching isPDFOutput or isXMLOutput check
 * then reports whether that document exists.
 */
package cpdt.client.ua.dg.impl;

import cpdt.artifact.rendering.ArtifactRenderException;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.w3c.dom.Document;

public class PrintConfiguration {
    private final PrintMode printMode ;
    private final File fileLocation ;
    /**
     * Stays null until getPDFDoc creates it.
     */
    private PDDocument pdfDoc ;
    /**
     * Stays null until getXMLDoc creates it.
     */
    private Document xmlDoc ;
    private final String artifactType ;
    
    /**
     * Only setException assigns this, so a failure can be recorded and read back later instead of
     * being thrown here.
     */
    private Exception exception ;

    private Transformer transformer ;


    public PrintConfiguration(PrintMode printMode, File fileLocation, String artifactType) {
        this.printMode = printMode;
        this.fileLocation = fileLocation;
        this.artifactType = artifactType ;
    }

    public void setTransformer(Transformer transformer) {
        this.transformer = transformer;
    }

    public Transformer getTransformer() {
        return transformer;
    }





    /**
     * PrintAndPDF needs both PDF and print output, while XMLOnly needs neither and is true only in
     * isXMLRenderRequired.
     */
    public boolean isPDFRenderRequired() {
        switch(printMode) {
            case PDFOnly: return true ;
            case PrintAndPDF: return true ;
            case PrintOnly: return false ;
            case XMLOnly: return false ;
            // Reached only for a PrintMode constant with no case here; a null printMode fails
            // earlier with NullPointerException at the switch.
            default: throw new IllegalArgumentException() ;
        }
    }

    public boolean isPrintRenderRequired() {
        switch(printMode) {
            case PDFOnly: return false ;
            case PrintAndPDF: return true ;
            case PrintOnly: return true ;
            case XMLOnly: return false ;
            default: throw new IllegalArgumentException() ;
        }
    }

    public boolean isXMLRenderRequired() {
        switch(printMode) {
            case PDFOnly: return false ;
            case PrintAndPDF: return false ;
            case PrintOnly: return false ;
            case XMLOnly: return true ;
            default: throw new IllegalArgumentException() ;
        }
    }


    public boolean isPDFOutput() {
        return pdfDoc != null ;
    }

    /**
     * On the first call it creates an empty PDDocument if the mode needs PDF, and later calls
     * return that same instance. For PrintOnly or XMLOnly it throws IllegalStateException.
     */
    public PDDocument getPDFDoc() {
        if(pdfDoc == null) {
            if(isPDFRenderRequired()) {
                try {
                    pdfDoc = new PDDocument() ;
                } catch(Exception ex) {
                    throw new ArtifactRenderException(ex) ;
                }
            } else {
                throw new IllegalStateException() ;
            }
        }

        return pdfDoc ;
    }

    /**
     * True only after getXMLDoc has run successfully at least once.
     */
    public boolean isXMLOutput() {
        return xmlDoc != null ;
    }

    public Document getXMLDoc() {
        if(xmlDoc == null) {
            if(isXMLRenderRequired()) {
                try {
                    // Builds an empty DOM from a default factory, and it is kept so that later
                    // calls share it.
                    xmlDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                } catch(ParserConfigurationException ex) {
                    throw new RuntimeException(ex) ;
                }

            } else {
                throw new IllegalStateException() ;
            }
        }

        return xmlDoc ;
    }

    public File getFileLocation() {
        return fileLocation;
    }

    public String getArtifactType() {
        return artifactType;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

}
