/*
 * Runs whole import tasks, createImportTask then call, against plans written to plan.csv, and
 * checks the result's status, selected walks, total count, message and error file. The run helper
 * sets a geo filter on the task only when a dwelling type is given, so the counts can be limited
 * to that type. Lines that name no walk go to an error file written next to the plan, and a plan
 * that reaches no point of call fails without one.
 */
package cpdt.client.ua.drimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cpdt.client.importexport.service.ImportExportStatus;
import cpdt.client.ua.StandIn;
import cpdt.domain.common.DwellingTypeCode;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.domain.dr.GeoFilter;
import cpdt.domain.dr.TargetArea;
import cpdt.rule.util.ApplicationMessages;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Importing mailing plans into a delivery specification on the stand-in server.
 */
public class MailingPlanImportTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final DeliveryRequestImporterService importer = StandIn.bean(DeliveryRequestImporterService.class);

    @Test
    public void importedWalksAreSelectedAndCounted() throws Exception {
        DeliveryRequest dr = StandIn.newDeliveryRequest();
        // Both lines name walks under K1A, one by FSA and one by full postal code.
        DeliveryRequestImportResult result = run(dr, "K1A,LC0001\nK1A 0A1,LC0002\n", null);
        assertEquals(ImportExportStatus.SUCCESSFUL.toString(), result.getStatus());
        assertEquals(dr.getDeliverySpecList().get(0).getId(), result.getDsId());
        TargetArea area = result.getDeliveryRequest().getDeliverySpecList().get(0).getDestination().getTargetArea();
        assertEquals(2, area.getSelectedNodes().size());
        // The total is the sum of the two walks' counts: 175 + 150 = 325.
        assertEquals(Integer.valueOf(175 + 150), area.getTotalCount());
        assertEquals(ApplicationMessages.M7226.getMessageId(), result.getMessage().getMessageId());
        // A fully successful import leaves no error file.
        assertNull(result.getErrorFilePath());
    }

    @Test
    public void linesNamingNoWalkGoToTheErrorFile() throws Exception {
        DeliveryRequestImportResult result = run(StandIn.newDeliveryRequest(), "K1ALC0001\nZ9ZLC0001,Élan\nK1ALC9999\n", null);
        assertEquals(ImportExportStatus.UNSUCCESSFUL.toString(), result.getStatus());
        File errorFile = new File(result.getErrorFilePath());
        // The error file is written into the same directory as the plan.
        assertEquals(folder.getRoot(), errorFile.getParentFile());
        List<String> errors = Files.readAllLines(errorFile.toPath(), StandardCharsets.UTF_8);
        assertEquals(2, errors.size());
        assertTrue(errors.get(0), errors.get(0).contains("Line 2"));
        assertTrue(errors.get(0), errors.get(0).contains("Z9ZLC0001,Élan"));
        assertTrue(errors.get(1), errors.get(1).contains("Line 3"));
        // The message starts with the count of lines imported: 3 lines minus 2 errors gives 1.
        assertTrue(result.getMessage().getText().startsWith("1 "));
    }

    @Test
    public void onlyTheFiltersDwellingTypesAreCounted() throws Exception {
        DeliveryRequestImportResult result = run(StandIn.newDeliveryRequest(), "04,K1A,LC0001\n04,K1A,RR0001\n", DwellingTypeCode.BUSINESSES);
        assertEquals(ImportExportStatus.SUCCESSFUL.toString(), result.getStatus());
        // With the BUSINESSES filter only business counts add up: 15 from LC0001 and 2 from
        // RR0001.
        assertEquals(Integer.valueOf(15 + 2), result.getDeliveryRequest().getDeliverySpecList().get(0).getDestination().getTargetArea().getTotalCount());
    }

    @Test
    public void aPlanThatReachesNoPointOfCallIsUnsuccessful() throws Exception {
        DeliveryRequestImportResult result = run(StandIn.newDeliveryRequest(), "03,K1ALC0001\n", DwellingTypeCode.FARMS);
        assertEquals(ImportExportStatus.UNSUCCESSFUL.toString(), result.getStatus());
        // No line fails, so there is no error file even though the status is unsuccessful.
        assertNull(result.getErrorFilePath());
    }

    private DeliveryRequestImportResult run(DeliveryRequest dr, String plan, DwellingTypeCode dwellingType) throws Exception {
        DeliveryRequestImportTask task = importer.createImportTask(write(plan), dr, 0, ',');
        // With no dwelling type given, the task keeps whatever filter it was created with.
        if (dwellingType != null) {
            GeoFilter filter = new GeoFilter();
            filter.setDwellingTypes(Collections.singletonList(dwellingType));
            task.setFilter(filter);
        }
        return task.call();
    }

    private File write(String content) throws IOException {
        // newFile fails if the name already exists, so write is called once per test.
        File file = folder.newFile("plan.csv");
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
