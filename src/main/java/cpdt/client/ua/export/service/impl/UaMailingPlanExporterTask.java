/*
 * Runs as a threaded task that fetches one block of export text from the DAO and copies it line by
 * line into a file stream, reporting progress as it goes. The stream, delivery request,
 * piece-count flag and DAO must all be set before call() runs. The constructor decides the scope
 * of the export: all data for the request, or only the data matching the search criteria. The
 * first fetched line is a count that becomes the progress maximum and the result total. The writer
 * is closed on every exit path.
 */
package cpdt.client.ua.export.service.impl;

import cpdt.client.exception.ClientCommonException;
import cpdt.client.exception.ClientCommonExceptionId;
import cpdt.client.state.ClientState;
import cpdt.client.task.SimpleThreadedTask;
import cpdt.client.task.TaskResult;
import cpdt.client.task.TaskStatus;
import cpdt.client.ua.dg.SearchCriteria;
import cpdt.client.ua.export.dao.UaExporterDao;
import cpdt.domain.dr.DeliveryRequest;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Export Task to write out UA data to a csv file.
 */
public class UaMailingPlanExporterTask extends SimpleThreadedTask<TaskResult> {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /** Source of the exported data. */
    private UaExporterDao uaExporterDao;

    /** The output stream to be written to  */
    private FileWriter stream;

    private DeliveryRequest deliveryRequest;

    private boolean pieceCounts;

    private final SearchCriteria searchCriteria;

    public UaMailingPlanExporterTask(ClientState clientState) {
        super(clientState);
        // A null criteria makes call() use findAll instead of find.
        searchCriteria = null;
    }

    public UaMailingPlanExporterTask(ClientState clientState, SearchCriteria searchCriteria) {
        super(clientState);
        this.searchCriteria = searchCriteria;
    }

    /**
     * @return result of export
     */
    @Override
    public TaskResult call() throws ClientCommonException {
        TaskResult taskResult = new TaskResult();

        PrintWriter writer = new PrintWriter(stream);
        String outputFile;
        try {
            // A RuntimeException from the lookup closes the file and propagates unwrapped, while
            // later failures are wrapped.
            outputFile = searchCriteria == null ? uaExporterDao.findAll(deliveryRequest.getId(), pieceCounts)
                    : uaExporterDao.find(deliveryRequest.getId(), searchCriteria, pieceCounts);
        } catch (RuntimeException e) {
            writer.close();
            throw e;
        }

        try {
            StringReader sr = new StringReader(outputFile);
            BufferedReader in = new BufferedReader(sr);
            // The first line holds the number of data lines that follow
            String lineCountStr = in.readLine();

            if (lineCountStr == null) {
                throw new IOException("Missing data for ua export");
            }

            int lineCount;

            // A non-numeric header becomes -1, so the same negative check rejects it; for example,
            // "abc" becomes -1 and throws an IOException.
            try {
                lineCount = Integer.valueOf(lineCountStr);
            } catch (NumberFormatException ex) {
                lineCount = -1;
            }

            if (lineCount < 0) {
                throw new IOException("Invalid line count for ua export");
            }

            // The total comes from the header, but the success count counts the lines actually
            // copied. A header of "3" followed by two lines gives total 3, success 2, and still
            // SUCCESSFUL.
            taskResult.setTotalCount(lineCount);
            setMaxProgress(lineCount);

            int successCount = 0;

            setCurrentProgress(successCount);
            logger.debug("Write mailing plan to csv export file");

            String line;

            while ((line = in.readLine()) != null) {
                writer.println(line);
                successCount++;
                setCurrentProgress(successCount);
            }

            // PrintWriter swallows write IOExceptions, so checkError, which also flushes, is the
            // only way to detect a failed write.
            if (writer.checkError()) {
                throw new IOException("Error writing ua export");
            }
            taskResult.setSuccessCount(successCount);
            taskResult.setStatus(TaskStatus.SUCCESSFUL.toString());

            return taskResult;
        } catch (Exception e) {
            // Read, parse and write failures all surface as one file-access error that wraps the
            // cause.
            throw new ClientCommonException(ClientCommonExceptionId.FILE_ACCESS_ERROR, e);
        } finally {
            // The writer is also closed on success.
            writer.close();
        }
    }

    public void setStream(FileWriter stream) {
        this.stream = stream;
    }

    public void setDeliveryRequest(DeliveryRequest deliveryRequest) {
        this.deliveryRequest = deliveryRequest;
    }

    public void setPieceCounts(boolean pieceCounts) {
        this.pieceCounts = pieceCounts;
    }

    public void setUaExporterDao(UaExporterDao uaExporterDao) {
        this.uaExporterDao = uaExporterDao;
    }
}
