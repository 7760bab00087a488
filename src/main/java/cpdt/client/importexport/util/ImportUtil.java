package cpdt.client.importexport.util;

import cpdt.domain.common.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * Writes the messages of an import to an error file beside the imported file.
 */
public final class ImportUtil {

    private ImportUtil() {
    }

    /**
     * @return an empty error file beside the import file, named after it
     */
    public static File createErrorFile(File importFile) throws IOException {
        File errorFile = new File(importFile.getAbsoluteFile().getParentFile(), importFile.getName() + ".errors.txt");
        new FileOutputStream(errorFile).close();
        return errorFile;
    }

    /**
     * Writes one line a message: its id, then its text.
     */
    public static void writeUAImportMessagesToFile(File errorFile, List<Message> messages, boolean append, Locale locale) throws IOException {
        try (PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(errorFile, append), StandardCharsets.UTF_8))) {
            for (Message message : messages) {
                out.println(String.format(locale, "%s %s", message.getMessageId(), message.getText()));
            }
        }
    }
}
