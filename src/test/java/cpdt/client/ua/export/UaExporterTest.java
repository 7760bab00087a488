/*
 * Exports the groups of the generated K1A request to CSV through UaExporter tasks, checking each
 * returned TaskResult and the lines written. The boolean argument chooses piece counts (true) or
 * record counts (false) as the last column. A destination that cannot be written makes the
 * exporter throw FILE_ACCESS_ERROR before any task runs.
 */
package cpdt.client.ua.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cpdt.client.exception.ClientCommonException;
import cpdt.client.exception.ClientCommonExceptionId;
import cpdt.client.task.TaskResult;
import cpdt.client.task.TaskStatus;
import cpdt.client.ua.StandIn;
import cpdt.client.ua.dg.SearchCriteria;
import cpdt.client.ua.dg.SearchField;
import cpdt.client.ua.export.service.UaExporter;
import cpdt.domain.dr.DeliveryRequest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Exporting a delivery request's groups to CSV.
 */
public class UaExporterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final UaExporter exporter = StandIn.bean(UaExporter.class);

    private DeliveryRequest dr;

    /**
     * Ottawa STN A: 382 pieces on 3 walks; STN B: 100 pieces on 1 walk.
     */
    @Before
    public void generateGroups() {
        // A fresh request is generated before each test, so its groups come out the same in every
        // test.
        dr = StandIn.generated("ON/OTTAWA/K1A");
    }

    @Test
    public void mailingPlanHoldsALineAGroupWithItsPiecesOrRecords() throws Exception {
        File pieces = folder.newFile();
        TaskResult result = exporter.exportUaMailingPlan(pieces, dr, true).call();
        assertEquals(TaskStatus.SUCCESSFUL.toString(), result.getStatus());
        // Total and success counts both equal the number of groups, 2.
        assertEquals(2, result.getTotalCount());
        assertEquals(2, result.getSuccessCount());
        List<String> lines = Files.readAllLines(pieces.toPath(), StandardCharsets.UTF_8);
        assertEquals(2, lines.size());
        // The first line is STN A's group, ending in its 382 pieces.
        assertTrue(lines.get(0), lines.get(0).contains("OTTAWA STN A") && lines.get(0).endsWith(",382"));

        File records = folder.newFile();
        exporter.exportUaMailingPlan(records, dr, false).call();
        // With records instead of pieces, STN A's line ends in its 3 walks.
        assertTrue(Files.readAllLines(records.toPath(), StandardCharsets.UTF_8).get(0).endsWith(",3"));
    }

    @Test
    public void groupsOfASearchAreExported() throws Exception {
        SearchCriteria criteria = new SearchCriteria();
        criteria.setSearchField(SearchField.diName);
        // Searching installation names for "STN B" leaves one group, whose line ends in its 100
        // pieces.
        criteria.setQueryString("STN B");
        File file = folder.newFile();
        TaskResult result = exporter.exportDeliveryGroups(file, dr, criteria, true).call();
        assertEquals(1, result.getSuccessCount());
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertEquals(1, lines.size());
        assertTrue(lines.get(0), lines.get(0).endsWith(",100"));
    }

    @Test
    public void aFileThatCantBeWrittenIsRefused() {
        try {
            // The folder root is a directory, so exportUaMailingPlan throws itself and call() is
            // never reached.
            exporter.exportUaMailingPlan(folder.getRoot(), dr, true);
            fail();
        } catch (ClientCommonException e) {
            assertEquals(ClientCommonExceptionId.FILE_ACCESS_ERROR, e.getId());
        }
    }
}
