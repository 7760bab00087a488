/*
 * Prints a set of artifacts on the printer named by PrintConfigLookup. The printer is found once
 * among the installed print services. Each artifact is then drawn by ArtifactPdfRenderer and sent
 * as its own silent print job. Both collaborators must be set through the setters before render is
 * called.
 */
package cpdt.artifact.rendering;

import cpdt.artifact.print.PrintConfigException;
import cpdt.artifact.print.PrintConfigLookup;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.util.Set;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * Prints artifacts, each as the page {@link ArtifactPdfRenderer} draws, on the configured printer.
 */
public class ArtifactRenderer {

    private PrintConfigLookup printConfigLookup;
    private ArtifactPdfRenderer artifactPdfRenderer;

    /**
     * @throws PrintConfigException when the configured printer is not installed
     */
    public void render(Set<Artifact> artifacts) throws PrintConfigException, IOException, PrinterException {
        // The lookup runs before the loop, so a missing printer fails the whole call before
        // anything prints.
        PrintService printer = findPrinter(printConfigLookup.getPrinterName());
        for (Artifact artifact : artifacts) {
            PDDocument document = artifactPdfRenderer.render(artifact);
            try {
                PrinterJob job = PrinterJob.getPrinterJob();
                job.setPrintService(printer);
                document.silentPrint(job);
            } finally {
                document.close();
            }
        }
    }

    private PrintService findPrinter(String printerName) throws PrintConfigException {
        for (PrintService printer : PrintServiceLookup.lookupPrintServices(null, null)) {
            // The name must match exactly, including case; a null configured name matches nothing,
            // and the method ends in PrintConfigException.
            if (printer.getName().equals(printerName)) {
                return printer;
            }
        }
        throw new PrintConfigException(printerName);
    }

    public void setPrintConfigLookup(PrintConfigLookup printConfigLookup) {
        this.printConfigLookup = printConfigLookup;
    }

    public void setArtifactPdfRenderer(ArtifactPdfRenderer artifactPdfRenderer) {
        this.artifactPdfRenderer = artifactPdfRenderer;
    }
}
