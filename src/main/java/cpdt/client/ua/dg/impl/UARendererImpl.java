/*
 * Renders extracted artifacts asynchronously into a PDF, an XML document and/or a printer, as
 * chosen by a PrintConfiguration that also holds the shared output document and the first recorded
 * error. render queues a RenderTask on a single-threaded render executor. That task extracts the
 * artifacts, sends file work to a single-threaded file executor and sends print work to an
 * injected print executor. finish queues a completion task through the same render executor that
 * saves the accumulated document. Both internal executors run tasks one at a time in submission
 * order, so a completion task follows the file tasks of every earlier render call.
 */
package cpdt.client.ua.dg.impl;

import cpdt.artifact.print.PrintConfigException;
import cpdt.artifact.rendering.Artifact;
import cpdt.artifact.rendering.ArtifactPdfRenderer;
import cpdt.artifact.rendering.ArtifactRenderer;
import cpdt.artifact.rendering.ArtifactUtil;
import cpdt.client.exception.ClientCommonException;
import cpdt.client.exception.ClientCommonExceptionId;
import cpdt.client.notification.ClientNotification;
import cpdt.client.notification.NotificationCategory;
import cpdt.client.notification.NotificationService;
import cpdt.util.xml.XmlTransformUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.util.PDFMergerUtility;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class UARendererImpl implements UARenderer {

    private final Logger logger = LoggerFactory.getLogger(getClass()) ;

    private ArtifactPdfRenderer artifactPdfRenderer;
    private ArtifactRenderer artifactRenderer ;
    private Executor deliveryGroupPrintExecutor;
    /**
     * One thread, so append tasks and completion tasks run in the order they were queued and never
     * touch a shared document at the same time.
     */
    private final Executor deliveryGroupFileExecutor = Executors.newSingleThreadExecutor();
    /**
     * One thread, so RenderTasks run in call order and the forwarding runnable from finish waits
     * behind every RenderTask queued before it.
     */
    private final Executor renderExecutor = Executors.newSingleThreadExecutor();

    private NotificationService notificationService;


    /**
     * PDF takes precedence over XML, the same choice RenderTask makes, and nothing is queued when
     * neither is required.
     */
    public void finish(PrintConfiguration printConfiguration) {
        Runnable afterRenderTask = null ;

        if(printConfiguration.isPDFRenderRequired()) {
            afterRenderTask = new PDFCompletionTask(printConfiguration) ;
        } else if(printConfiguration.isXMLRenderRequired()) {
            afterRenderTask = new XMLCompletionTask(printConfiguration) ;
        }
        
        if(afterRenderTask != null) {
            final Runnable task = afterRenderTask ;
            // This goes through the render executor so the completion task reaches the file
            // executor only after earlier RenderTasks have queued their append tasks there.
            // Submitting it to the file executor directly could save the document before pending
            // artifacts were appended.
            renderExecutor.execute(new Runnable() {
                public void run() {
                    deliveryGroupFileExecutor.execute(task) ;
                }
            }) ;
        }

    }


    /**
     * Returns without waiting, because extraction and all output happen on executor threads.
     */
    public void render(Source artifactSource, PrintConfiguration printConfiguration) {
        renderExecutor.execute(new RenderTask(artifactSource, printConfiguration)) ;
    }

    private class RenderTask implements Runnable {
        private final Source artifactSource ;
        private final PrintConfiguration printConfiguration ;

        private RenderTask(Source artifactSource, PrintConfiguration printConfiguration) {
            this.artifactSource = artifactSource;
            this.printConfiguration = printConfiguration;
        }


        /**
         * Artifacts are extracted once, and the same set is shared by the file task and the print
         * task. Printing can be combined with PDF or XML output, but PDF and XML exclude each
         * other here.
         */
        public void run() {
            Set<Artifact> artifacts = ArtifactUtil.extractArtifacts(artifactSource);

            if(printConfiguration.isPDFRenderRequired()) {
                deliveryGroupFileExecutor.execute(new PDFRenderTask(artifacts, printConfiguration));
            } else if(printConfiguration.isXMLRenderRequired()) {
                deliveryGroupFileExecutor.execute(new XMLRenderTask(artifacts, printConfiguration));
            }

            if(printConfiguration.isPrintRenderRequired()) {
                deliveryGroupPrintExecutor.execute(new PrintRenderTask(artifacts)) ;
            }
        }

    }


    private class PrintRenderTask implements Runnable {
        private final Set<Artifact> artifacts ;

        private PrintRenderTask(Set<Artifact> artifacts) {
            this.artifacts = artifacts;
        }

        /**
         * Print failures never set the configuration's exception, so they do not stop PDF or XML
         * output. A printer configuration error is sent to listeners under DRPRINT with the
         * printer name, and any other error is only logged.
         */
        public void run() {
            try {
                artifactRenderer.render(artifacts);
            } catch(PrintConfigException pce) {
                notificationService.notifyListeners(new ClientNotification(NotificationCategory.DRPRINT, new ClientCommonException(ClientCommonExceptionId.PRINTER_CONFIG_ERROR, new Object[]{ pce.getPrinterName() }))) ;
            } catch(Exception ex) {
                logger.error("Error occurred rendering artifact", ex);
            }
        }
    }


    /**
     * Appends each matching artifact's rendered PDF to the configuration's shared PDDocument,
     * which is taken from the configuration when the task is built.
     */
    private class PDFRenderTask implements Runnable {

        private final Set<Artifact> artifacts ;
        private final PrintConfiguration printConfiguration ;
        private final String artifactType ;
        private final PDDocument pdf ;

        private PDFRenderTask(Set<Artifact> artifacts, PrintConfiguration printConfiguration) {
            this.artifacts = artifacts;
            this.printConfiguration = printConfiguration;
            this.artifactType = printConfiguration.getArtifactType();
            this.pdf = printConfiguration.getPDFDoc();
        }

        @SuppressWarnings("unchecked")
        public void run() {
            // Once an earlier append has failed, later tasks for the same configuration skip their
            // work and the completion task skips the save, so no partial file is written.
            if(printConfiguration.getException() != null) {
                return;
            }

            PDFMergerUtility merger = new PDFMergerUtility() ;

            try {
                for (Artifact artifact : artifacts) {
                    if (isMatchingArtifactType(artifact)) {
                        addArtifact(merger, artifact);
                    }
                }
            } catch (Exception ex) {
                // The first failing artifact ends this batch. Artifacts merged before it stay in
                // the document, and the recorded exception prevents PDFCompletionTask from saving.
                logger.error("Error occurred adding artifact to PDF", ex);
                printConfiguration.setException(ex);
            }
        }


        /**
         * A null type selects every artifact; otherwise only exact name matches pass, e.g. type
         * "A" keeps artifacts named "A" and skips "B".
         */
        private boolean isMatchingArtifactType(Artifact artifact) {
            return ((artifactType == null) || (artifactType.equals(artifact.getTypeName())));
        }


        /**
         * Each artifact is rendered into its own PDDocument, merged into the shared one, and then
         * closed in the finally block, so a failed merge still releases it.
         */
        private void addArtifact(PDFMergerUtility merger, Artifact artifact) throws IOException {
            PDDocument thisArtifactPDF = artifactPdfRenderer.render(artifact) ;

            try {
                merger.appendDocument(pdf, thisArtifactPDF);
            } finally {
                try {
                    thisArtifactPDF.close();
                } catch(Exception ex) {
                    // ignore problems cleaning up, so they don't mask the outcome of the merge.
                }
            }
        }

    }


    /**
     * XML counterpart of PDFRenderTask: it copies matching artifact sources into the shared DOM
     * Document and follows the same skip-after-error and record-first-error rules.
     */
    private class XMLRenderTask implements Runnable {

        private final Set<Artifact> artifacts ;
        private final PrintConfiguration printConfiguration ;
        private final String artifactType ;
        private final Document xmlDoc ;

        private XMLRenderTask(Set<Artifact> artifacts, PrintConfiguration printConfiguration) {
            this.artifacts = artifacts;
            this.printConfiguration = printConfiguration;
            this.artifactType = printConfiguration.getArtifactType();
            this.xmlDoc = printConfiguration.getXMLDoc();
        }

        public void run() {
            if(printConfiguration.getException() != null) {
                return;
            }

            try {
                for (Artifact artifact : artifacts) {
                    if (isMatchingArtifactType(artifact)) {
                        addArtifact(artifact);
                    }
                }
            } catch (Exception ex) {
                logger.error("Error occurred adding artifact to XML", ex);
                printConfiguration.setException(ex);
            }
        }


        private boolean isMatchingArtifactType(Artifact artifact) {
            return ((artifactType == null) || (artifactType.equals(artifact.getTypeName())));
        }


        private void addArtifact(Artifact artifact) throws TransformerException {
            // The document's first child serves as the list root. The first call on an empty
            // document creates it, and later artifacts are placed under that same element.
            Node artifactListRoot = xmlDoc.getFirstChild() ;
            if(artifactListRoot == null) {
                artifactListRoot = xmlDoc.createElement("artifact-entries-for-render") ;
                xmlDoc.appendChild(artifactListRoot) ;
            }

            // The artifact's Source is handed to XmlTransformUtils with the list root as the
            // target node, and a TransformerException here ends the batch through the catch in
            // run.
            XmlTransformUtils.sourceToDomNode(artifact.getSource(), artifactListRoot) ;
        }

    }



    private class PDFCompletionTask implements Runnable {

        private final PrintConfiguration printConfiguration ;

        private PDFCompletionTask(PrintConfiguration printConfiguration) {
            this.printConfiguration = printConfiguration;
        }

        /**
         * When PDF output is wanted, the document is closed in the finally block whether the save
         * succeeded, failed or was skipped after an error. This task must therefore be the last
         * one to use it.
         */
        public void run() {
            if(printConfiguration.isPDFOutput()) {
                PDDocument pdf = printConfiguration.getPDFDoc() ;

                try {
                    if(printConfiguration.getException() == null) {
                        File outFile = printConfiguration.getFileLocation();
                        pdf.save(outFile.getAbsolutePath()) ;
                    }
                } catch(Exception ex) {
                    logger.error("Error occurred saving PDF file", ex) ;
                } finally {
                    try {
                        pdf.close();
                    } catch(IOException ioex) {
                    }
                }
            }
        }
    }


    private class XMLCompletionTask implements Runnable {

        private final PrintConfiguration printConfiguration ;

        private XMLCompletionTask(PrintConfiguration printConfiguration) {
            this.printConfiguration = printConfiguration;
        }

        public void run() {
            // Writing happens only when XML output is wanted and no append failed. Unlike the PDF
            // path, there is no document to close afterwards.
            if((printConfiguration.isXMLOutput()) && (printConfiguration.getException() == null)) {
                Document xmlDoc = printConfiguration.getXMLDoc() ;
                File outFile = printConfiguration.getFileLocation() ;
                DOMSource source = new DOMSource(xmlDoc) ;

                try {
                    // Nested try-with-resources closes the buffered stream first, which flushes
                    // it, and then the file stream. Opening the file creates it or truncates an
                    // existing one.
                    try(FileOutputStream fo = new FileOutputStream(outFile)) {
                        try(BufferedOutputStream out = new BufferedOutputStream(fo)) {
                            Result result = new StreamResult(out);
                            Transformer transformer = printConfiguration.getTransformer() ;
                            // A Transformer from the configuration is used when one is present;
                            // otherwise the DOM is passed unchanged to
                            // XmlTransformUtils.sourceToResult.
                            if(transformer == null) {
                                XmlTransformUtils.sourceToResult(source, result) ;
                            } else {
                                transformer.transform(source, result);
                            }
                        }
                    }
                } catch(Exception ex) {
                    // Save failures are logged only and are not stored as the configuration's
                    // exception.
                    logger.error("Error occurred saving XML file", ex);
                }
            }
        }
    }


    @Autowired
    public void setArtifactPdfRenderer(ArtifactPdfRenderer artifactPdfRenderer) {
        this.artifactPdfRenderer = artifactPdfRenderer;
    }

    @Autowired
    public void setArtifactRenderer(ArtifactRenderer artifactRenderer) {
        this.artifactRenderer = artifactRenderer;
    }

    /**
     * The print executor comes from outside, unlike the two internal ones, so print tasks have no
     * ordering relative to finish or the file tasks.
     */
    public void setDeliveryGroupPrintExecutor(Executor deliveryGroupPrintExecutor) {
        this.deliveryGroupPrintExecutor = deliveryGroupPrintExecutor;
    }

    public void setNotificationService(NotificationService notificationService) {
        this.notificationService = notificationService;
    }
}
