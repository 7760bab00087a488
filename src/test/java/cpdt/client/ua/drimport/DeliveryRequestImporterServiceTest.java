/*
 * Checks how createImportTask picks a mailing-plan format from a file's first line, under both
 * encodings, and which errors it throws. A file with no recognised format, or a null delimiter,
 * ends in a ClientCommonException carrying M7083; a recognised file with no delivery request ends
 * in DELIVERY_REQUEST_NOT_FOUND. Each helper writes content to a temporary file, then calls
 * createImportTask with row 0 and the delimiter given.
 */
package cpdt.client.ua.drimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cpdt.client.exception.ClientCommonException;
import cpdt.client.exception.ClientCommonExceptionId;
import cpdt.client.ua.StandIn;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.rule.util.ApplicationMessages;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Choosing the mailing-plan format of a file, through the providers the context joins.
 */
public class DeliveryRequestImporterServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final DeliveryRequestImporterService importer = StandIn.bean(DeliveryRequestImporterService.class);
    /**
     * JUnit makes a new instance for each test, so each test gets its own delivery request.
     */
    private final DeliveryRequest dr = StandIn.newDeliveryRequest();

    @Test
    public void eachFormatIsRecognisedByItsFirstLine() throws IOException {
        assertEquals(MailingPlanImportFormat.UA_FORMAT1, formatOf("K1ALC0001,120\nK1ALC0002,90\n"));
        assertEquals(MailingPlanImportFormat.UA_FORMAT2, formatOf("K1A 0A1,LC0001\n"));
        // The samples differ in first-line shape; a leading "03" or "04" field selects formats 3
        // and 4.
        assertEquals(MailingPlanImportFormat.UA_FORMAT3, formatOf("03,K1ALC0001\n"));
        assertEquals(MailingPlanImportFormat.UA_FORMAT4, formatOf("04,K1A,LC0001\n"));
    }

    @Test
    public void windows1252AndUtf8WithByteOrderMarkAreBothRead() throws IOException {
        // In windows-1252 the accented letters are single bytes that are not valid UTF-8, so the
        // file can only be read by allowing for that encoding.
        File ansi = write("K1ALC0001,École Sainte-Thérèse\n", Charset.forName("windows-1252"));
        assertEquals(MailingPlanImportFormat.UA_FORMAT1, importer.createImportTask(ansi, dr, 0, ',').getFormatType());
        // A leading U+FEFF byte order mark must not hide the first field from format detection.
        File utf8 = write("\uFEFFK1ALC0001,École\n", StandardCharsets.UTF_8);
        assertEquals(MailingPlanImportFormat.UA_FORMAT1, importer.createImportTask(utf8, dr, 0, ',').getFormatType());
    }

    @Test
    public void noFormatOrNoDelimiterEndsInM7083() throws IOException {
        assertUnknown(write("hello,world\n", StandardCharsets.UTF_8), ',');
        // The delimiter is a boxed Character, so null reaches the importer as is.
        assertUnknown(write("K1ALC0001,120\n", StandardCharsets.UTF_8), null);
    }

    @Test
    public void recognisedFileWithoutDeliveryRequestIsRefused() throws IOException {
        try {
            // This line's format is recognised, so the refusal comes from the null delivery
            // request.
            importer.createImportTask(write("K1A,LC0001\n", StandardCharsets.UTF_8), null, 0, ',');
            fail();
        } catch (ClientCommonException e) {
            assertEquals(ClientCommonExceptionId.DELIVERY_REQUEST_NOT_FOUND, e.getId());
        }
    }

    private MailingPlanImportFormat formatOf(String content) throws IOException {
        DeliveryRequestImportTask task = importer.createImportTask(write(content, StandardCharsets.UTF_8), dr, 0, ',');
        return task.getFormatType();
    }

    /**
     * fail() is reached only when no exception is thrown; the test then compares the application
     * message, not the exception id.
     */
    private void assertUnknown(File file, Character delimiter) {
        try {
            importer.createImportTask(file, dr, 0, delimiter);
            fail();
        } catch (ClientCommonException e) {
            assertEquals(ApplicationMessages.M7083, e.getApplicationMessage());
        }
    }

    /**
     * Encoding with the given charset lets each test control the exact bytes on disk.
     */
    private File write(String content, Charset charset) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), content.getBytes(charset));
        return file;
    }
}
