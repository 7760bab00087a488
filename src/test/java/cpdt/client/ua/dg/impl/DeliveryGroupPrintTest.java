/*
 * Renders container labels, mono-skid labels and NPS reports for the delivery groups of one
 * generated delivery request, then checks each output by counting XML "label" elements or PDF
 * pages. Before each test, createPrintSet calculates groups with fixed prep values and opens one
 * print set over all of them, which every test then renders through the shared service. Tests also
 * check how hasPrinted and hasUnprinted change as labels are rendered, voided and the set is
 * closed. Every output file comes from the TemporaryFolder and goes through StandIn.awaitFile
 * before it is parsed.
 */
package cpdt.client.ua.dg.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cpdt.artifact.print.PrintConfigLookup;
import cpdt.client.dr.service.DeliveryRequestService;
import cpdt.client.exception.ClientCommonException;
import cpdt.client.exception.ClientCommonExceptionId;
import cpdt.client.notification.ClientNotification;
import cpdt.client.notification.NotificationCategory;
import cpdt.client.notification.NotificationService;
import cpdt.client.ua.StandIn;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.dr.MailPrepInfo;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.print.DocumentType;
import cpdt.domain.print.PaperTypeId;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;
import cpdt.domain.ua.deliverygroup.DeliveryGroupContainerRange;
import cpdt.domain.ua.print.PrintSetId;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Print sets, and their labels and reports rendered to PDF, XML and the printer.
 */
public class DeliveryGroupPrintTest {

    /**
     * JUnit makes a fresh directory for each test and deletes it afterwards, so files from newFile
     * never collide between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final DeliveryGroupServiceImpl service = StandIn.bean(DeliveryGroupServiceImpl.class);

    /**
     * drId, dgIds and printSet are filled by createPrintSet before each test and read by every
     * test.
     */
    private DeliveryRequestId drId;
    private List<DeliveryGroupId> dgIds;
    private PrintSetId printSet;

    /**
     * Calculated at 50 pieces a container, 3 containers a skid: Ottawa STN A has 8 containers, 6
     * of them on 2 mono skids; STN B has 2 containers.
     */
    @Before
    public void createPrintSet() {
        drId = StandIn.generated("ON/OTTAWA/K1A").getId();
        MailPrepInfo prepInfo = new MailPrepInfo();
        prepInfo.setPiecesPerContainer(50);
        prepInfo.setContainersPerSkid(3);
        // calculate needs the request's delivery spec list, which is read through getWhenReady;
        // find below returns the groups this call produced.
        service.calculate(drId, prepInfo, StandIn.bean(DeliveryRequestService.class).getWhenReady(drId).getDeliverySpecList());
        dgIds = new ArrayList<DeliveryGroupId>();
        for (DeliveryGroup dg : service.find(drId)) {
            dgIds.add(dg.getId());
        }
        // The print set covers every group found, so rendering printSet reaches the groups of both
        // installations.
        printSet = service.createPrintSet(drId, dgIds, false);
    }

    @Test
    public void containerLabelsAsXmlThenTheGroupsArePrinted() throws Exception {
        assertFalse(service.hasPrinted(drId));
        // Without all containers only those off the mono skids get labels: (8 - 6) for STN A plus
        // 2 for STN B gives 4.
        assertEquals(4, xmlLabels(render(PrintMode.XMLOnly, false)));
        assertTrue(service.hasPrinted(drId));
        // After the first render no group is unprinted, yet rendering with allContainers true
        // still gives all 8 + 2 = 10 labels.
        assertFalse(service.hasUnprinted(drId));
        assertEquals(10, xmlLabels(render(PrintMode.XMLOnly, true)));
    }

    @Test
    public void containerLabelsAsPdfOnPlainAndLabelPaper() throws Exception {
        PrintConfigLookup printConfig = StandIn.bean(PrintConfigLookup.class);
        PaperTypeId labelPaper = printConfig.getPaperType(DocumentType.CONTAINER_LABEL);
        try {
            // The paper type lives in the shared PrintConfigLookup bean, so the finally block
            // restores label paper even when the assertion fails, keeping later tests on label
            // paper.
            printConfig.setPaperTypes(Collections.singletonMap(DocumentType.CONTAINER_LABEL, PaperTypeId.PLAIN_PAPER_TYPE));
            assertEquals(4, pdfPages(render(PrintMode.PDFOnly, false)));
        } finally {
            printConfig.setPaperTypes(Collections.singletonMap(DocumentType.CONTAINER_LABEL, labelPaper));
        }
        // The page count is 4 on label paper as on plain paper.
        assertEquals(4, pdfPages(render(PrintMode.PDFOnly, false)));
        assertEquals(10, pdfPages(render(PrintMode.PDFOnly, true)));
        assertTrue(service.hasPrinted(drId));
    }

    @Test
    public void monoSkidLabelsOfTheGroupsThatHaveMonoSkids() throws Exception {
        assertTrue(service.isMonoSkidRenderRequired(dgIds));
        // The group at index 1 alone needs no mono-skid render, while the whole list does.
        assertFalse(service.isMonoSkidRenderRequired(dgIds.subList(1, 2)));
        File pdf = folder.newFile("skids.pdf");
        service.renderMonoSkids(printSet, new PrintConfiguration(PrintMode.PDFOnly, pdf, null));
        // One page per mono skid: STN A's 6 skidded containers fill 2 skids of 3.
        assertEquals(2, pdfPages(pdf));
        File xml = folder.newFile("skids.xml");
        service.renderMonoSkids(printSet, new PrintConfiguration(PrintMode.XMLOnly, xml, null));
        assertEquals(2, xmlLabels(xml));
    }

    @Test
    public void npsReportKeepsOnlyTheArtifactTypeAsked() throws Exception {
        File report = folder.newFile("nps.pdf");
        service.renderNpsReport(printSet, new PrintConfiguration(PrintMode.PDFOnly, report, null));
        assertEquals(1, pdfPages(report));
        File labelsOnly = folder.newFile("nps-labels.pdf");
        // The third argument keeps only artifacts of the named type; this report holds none of
        // that type, so its PDF has no pages.
        service.renderNpsReport(printSet, new PrintConfiguration(PrintMode.PDFOnly, labelsOnly, "CTN_UA"));
        assertEquals(0, pdfPages(labelsOnly));
    }

    @Test
    public void printingWithoutThePrinterNotifiesTheUser() throws InterruptedException {
        // The queue holds up to 10 notifications; add throws once it is full.
        BlockingQueue<ClientNotification> notifications = new ArrayBlockingQueue<ClientNotification>(10);
        StandIn.bean(NotificationService.class).addListener(notifications::add);
        // PrintOnly with no file sends the report to the printer, and the failure comes back as a
        // notification rather than an exception.
        service.renderNpsReport(printSet, new PrintConfiguration(PrintMode.PrintOnly, null, null));
        // poll waits up to 20 seconds and returns null if nothing arrives, which then fails the
        // test at getCategory.
        ClientNotification notification = notifications.poll(20, TimeUnit.SECONDS);
        assertEquals(NotificationCategory.DRPRINT, notification.getCategory());
        ClientCommonException failure = (ClientCommonException) notification.getException();
        assertEquals(ClientCommonExceptionId.PRINTER_CONFIG_ERROR, failure.getId());
        // The failure's first parameter is the configured printer name.
        assertEquals(StandIn.bean(PrintConfigLookup.class).getPrinterName(), failure.getParams()[0]);
    }

    @Test
    public void voidedLabelsAreUnprintedAndAClosedSetIsGone() throws Exception {
        // Labels are rendered first so that there is something printed to void.
        render(PrintMode.XMLOnly, false);
        // Voiding only the first group makes it unprinted while the other group stays printed, so
        // both checks below hold.
        service.voidLabels(drId, Collections.<DeliverySpecId>emptyList(), dgIds.subList(0, 1));
        assertTrue(service.hasUnprinted(drId));
        assertTrue(service.hasPrinted(drId));
        // Voiding by delivery spec clears the remaining printed labels, leaving nothing printed.
        service.voidLabels(drId, Collections.singletonList(new DeliverySpecId(StandIn.SPEC)), Collections.<DeliveryGroupId>emptyList());
        assertFalse(service.hasPrinted(drId));

        // Once closed, the print set refuses to render; fail() is reached only if no exception is
        // thrown.
        service.close(printSet);
        try {
            service.renderContainers(printSet, new PrintConfiguration(PrintMode.XMLOnly, folder.newFile(), null), false);
            fail();
        } catch (ClientCommonException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("closed"));
        }
    }

    @Test
    public void containersAreSplitIntoRangesOfAnArtifactEach() throws Exception {
        DeliveryRequestId threeGroups = StandIn.generated("ON/OTTAWA").getId();
        List<DeliveryGroupId> ids = new ArrayList<DeliveryGroupId>();
        // Counts are assigned in find order, but add(0, ...) reverses ids: after three passes ids
        // is [0-container group, 1-container group, 4-container group].
        int[] containers = { 4, 1, 0 };
        for (DeliveryGroup dg : service.find(threeGroups)) {
            dg.setNpsContainerCount(containers[ids.size()]);
            service.updateDeliveryGroup(dg);
            ids.add(0, dg.getId());
        }
        // With 3 containers an artifact, the single container of ids[1] and sequences 1-2 of
        // ids[2] fill artifact 1 (1 + 2 = 3); ids[2]'s sequences 3-4 start artifact 2; ids[0],
        // with no containers, gets an empty range 0-0 alone in artifact 0.
        List<DeliveryGroupContainerRange> ranges = service.splitDeliveryGroupsIntoRanges(ids, 3, false);
        assertEquals(Arrays.asList(
                Arrays.asList(ids.get(0), 0, 0, 0, 0),
                Arrays.asList(ids.get(1), 1, 1, 1, 2),
                Arrays.asList(ids.get(2), 1, 2, 2, 2),
                Arrays.asList(ids.get(2), 3, 4, 2, 2)), describe(ranges));

        File pdf = folder.newFile("ranges.pdf");
        service.renderDeliveryGroupContainerRanges(3, ranges, new PrintConfiguration(PrintMode.PDFOnly, pdf, null));
        // The artifact indexes 0, 1, 1, 2 are checked after rendering.
        assertEquals(Arrays.asList(0, 1, 1, 2), Arrays.asList(ranges.get(0).getArtifactIndex(), ranges.get(1).getArtifactIndex(),
                ranges.get(2).getArtifactIndex(), ranges.get(3).getArtifactIndex()));
        assertEquals(5, pdfPages(pdf));
        // Rendering the ranges leaves no group of the request unprinted.
        assertFalse(service.hasUnprinted(threeGroups));
    }

    /**
     * Flattens each range to [group id, start, end, size, artifact count] so one assertEquals
     * compares every field and a failure shows them all.
     */
    private List<List<Object>> describe(List<DeliveryGroupContainerRange> ranges) {
        List<List<Object>> described = new ArrayList<List<Object>>();
        for (DeliveryGroupContainerRange range : ranges) {
            described.add(Arrays.<Object>asList(range.getDeliveryGroupId(), range.getStartSequence(), range.getEndSequence(),
                    range.size(), range.getArtifactCount()));
        }
        return described;
    }

    /**
     * Each call renders into a new unnamed file, so several renders within one test never
     * overwrite each other.
     */
    private File render(PrintMode mode, boolean allContainers) throws Exception {
        File file = folder.newFile();
        service.renderContainers(printSet, new PrintConfiguration(mode, file, null), allContainers);
        return file;
    }

    private int xmlLabels(File file) throws Exception {
        // Counts "label" elements at any depth of the document.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(StandIn.awaitFile(file)).getElementsByTagName("label").getLength();
    }

    private int pdfPages(File file) throws Exception {
        // try-with-resources closes the PDF after its pages are counted.
        try (PDDocument pdf = PDDocument.load(StandIn.awaitFile(file))) {
            return pdf.getNumberOfPages();
        }
    }
}
