/*
 * Runs as a threaded task that saves a delivery request, fetches it back, re-encodes a
 * mailing-plan file as gzip-compressed UTF-8, and passes it to the importer DAO. The DAO also
 * receives the selected delivery specification's id and deposit date, the optional geo filter, the
 * delimiter and the format. The result holds the refreshed request. One specific message is
 * attached to the result directly, and any other messages go to an error file that marks the
 * import UNSUCCESSFUL. Otherwise the status depends on whether the selected specification's target
 * area has a positive total count. The filter must be set before call runs.
 */
package cpdt.client.ua.drimport.impl;

import cpdt.client.dr.publish.Priority;
import cpdt.client.dr.service.DeliveryRequestService;
import cpdt.client.importexport.service.ImportExportStatus;
import cpdt.client.importexport.util.ImportUtil;
import cpdt.client.state.ClientState;
import cpdt.client.task.SimpleThreadedTask;
import cpdt.client.ua.drimport.DeliveryRequestImportResult;
import cpdt.client.ua.drimport.DeliveryRequestImportTask;
import cpdt.client.ua.drimport.MailingPlanImportFormat;
import cpdt.client.ua.drimport.dao.DeliveryRequestImporterDao;
import cpdt.domain.BusinessException;
import cpdt.domain.common.Message;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.domain.dr.DeliverySpecification;
import cpdt.domain.dr.GeoFilter;
import cpdt.rule.util.ApplicationMessages;
import cpdt.util.fileread.ANSIorUTF8InputStreamReader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeliveryRequestImportTaskImpl extends SimpleThreadedTask<DeliveryRequestImportResult> implements
        DeliveryRequestImportTask {

    private final Logger logger = LoggerFactory.getLogger(DeliveryRequestImportTaskImpl.class);
    
    private final File importFile;

    private final DeliveryRequest dr;

    /**
     * Index into the request's delivery specification list. Null or negative means no spec id or
     * date is passed to the DAO, yet the status check still falls back to index 0.
     */
    private Integer dsIndex;

    private final Character delimeter;

    private final MailingPlanImportFormat formatType;

    private final DeliveryRequestImporterDao drImporterDao;

    private final DeliveryRequestService drService;

    /**
     * The only configuration set after construction. It stays null unless setFilter is called, and
     * it is passed to the DAO unchanged.
     */
    private GeoFilter filter;

    private final ClientState clientState;

    public DeliveryRequestImportTaskImpl(final File importFile, final MailingPlanImportFormat formatType,
            final DeliveryRequest dr, final ClientState clientState,
            final DeliveryRequestImporterDao drImporterDao, final DeliveryRequestService drService,
            final Integer dsIndex, final Character delimeter) {
        super(clientState);
        this.importFile = importFile;
        this.dr = dr;
        this.dsIndex = dsIndex;
        this.delimeter = delimeter;
        this.formatType = formatType;
        this.drImporterDao = drImporterDao;
        this.drService = drService;
        this.clientState = clientState;
    }

    public File getImportFile() {
        return importFile;
    }

    public DeliveryRequest getDr() {
        return dr;
    }

    @Override
    public DeliveryRequestImportResult call() throws Exception {
        // The request is saved at high priority and then fetched by id, so the DAO works on the
        // stored state rather than the caller's object.
        this.drService.saveDeliveryRequest(dr, Priority.High);
        final DeliveryRequest updatedDr = this.drService.getWhenReady(dr.getId());
        DeliveryRequestImportResult result;
        try (final InputStream fis = new FileInputStream(importFile);
             final InputStream bis = new BufferedInputStream(fis);
             final Reader in = new ANSIorUTF8InputStreamReader(bis);) {
            // The characters read are rewritten as UTF-8 into a gzip temp file, so the DAO always
            // gets one encoding whatever the source file used.
            final File uploadFile = doGzip(in);
            final List<Message> messages = drImporterDao.process(uploadFile, updatedDr, getDsId(updatedDr, dsIndex),
                    getDate(updatedDr, dsIndex), filter, delimeter, formatType);
            // The request is fetched again after processing so the result reflects what the import
            // changed, not the pre-import copy.
            result = new DeliveryRequestImportResult(drService.getWhenReady(dr.getId()), getDsId(updatedDr, dsIndex));
            if (!messages.isEmpty()) {
                for (Message message : messages) {
                    // Only the first message with M7226's id moves onto the result. The break
                    // right after remove stops the for-each before it can throw
                    // ConcurrentModificationException, and the DAO's list must be mutable.
                    if (message.getMessageId().equals(ApplicationMessages.M7226.getMessageId())) {
                        result.setMessage(message);
                        messages.remove(message);
                        break;
                    }
                }
                // Example: three messages, one of them M7226. That one goes on the result, the
                // other two are written to the error file, and the status becomes UNSUCCESSFUL. If
                // M7226 is the only message, no error file is made.
                if (!messages.isEmpty()) {
                    logger.debug("found messages not write them to file");
                    final File errorFile = ImportUtil.createErrorFile(importFile);
                    ImportUtil.writeUAImportMessagesToFile(errorFile, messages, false, clientState.getLocale());
                    result.setErrorFilePath(errorFile.getAbsolutePath());
                    result.setStatus(ImportExportStatus.UNSUCCESSFUL.toString());
                }
            }
        } catch (final IOException e) {
            logger.error("Error parsing file", e);
            // Only IOException is wrapped with code 8013; other exceptions from the save, fetch or
            // DAO propagate as thrown.
            throw new BusinessException("8013", e);
        }
        // The early return keeps an error-file status from being overwritten by the target-area
        // check below.
        if (ImportExportStatus.UNSUCCESSFUL.toString().equalsIgnoreCase(result.getStatus())) {
            return result;
        }
        result.setStatus(getImportStatus(this.drService.getWhenReady(dr.getId()), dsIndex).toString());
        return result;
    }

    private File doGzip(Reader in) throws IOException {
        final File compressedFile = File.createTempFile("uaimport", ".gz");
        // The temp file is removed only when the JVM exits, not after the import finishes.
        compressedFile.deleteOnExit();
        logger.debug("compressing  to {}", compressedFile);
        try (OutputStream fos = new FileOutputStream(compressedFile);
             OutputStream bos = new BufferedOutputStream(fos);
             OutputStream out = new GZIPOutputStream(bos);) {
            IOUtils.copy(in, out, StandardCharsets.UTF_8);
        }
        return compressedFile;
    }

    private ImportExportStatus getImportStatus(DeliveryRequest dr, Integer dsIndex) {
        // Unlike getDsId, a null or negative index falls back to 0 here. For example, dsIndex -1
        // with two specs checks spec 0.
        final int dsIdx = ((dsIndex != null && dsIndex >= 0) ? dsIndex : 0);
        List<DeliverySpecification> dsList = dr.getDeliverySpecList();

        if (!dsList.isEmpty() && dsList.size() > dsIdx) {
            DeliverySpecification ds = dsList.get(dsIdx);
            // A null destination, target area or total count, or a count of 0, all give
            // UNSUCCESSFUL.
            if (ds.getDestination() != null && ds.getDestination().getTargetArea() != null
                    && ds.getDestination().getTargetArea().getTotalCount() != null
                    && ds.getDestination().getTargetArea().getTotalCount() > 0) {
                return ImportExportStatus.SUCCESSFUL;
            }
        }
        return  ImportExportStatus.UNSUCCESSFUL;
    }

    private DeliverySpecId getDsId(final DeliveryRequest dr, final Integer dsIndex) {
        // Returns null when the index is null, negative or past the end. For example, a size of 2
        // with index 2 gives null, and the DAO then receives a null id.
        if (dsIndex != null && dsIndex >= 0) {
            final List<DeliverySpecification> dsList = dr.getDeliverySpecList();
            if (!dsList.isEmpty() && dsList.size() > dsIndex) {
                return dsList.get(dsIndex).getId();
            }
        }
        return null;
    }

    private Date getDate(final DeliveryRequest dr, final Integer dsIndex) {
        final DeliverySpecId dsId = getDsId(dr, dsIndex);
        if (dsId != null) {
            // The spec is looked up again by the id from getDsId, and the method yields null when
            // no id or no matching spec exists.
            return dr.getDeliverySpec(dsId) != null ? dr.getDeliverySpec(dsId).getDepositSpecification().getDate() : null;
        }
        return null;
    }

    public Integer getDsIndex() {
        return dsIndex;
    }

    public Character getDelimeter() {
        return delimeter;
    }

    @Override
    public GeoFilter getFilter() {
        return filter;
    }

    @Override
    public void setFilter(GeoFilter filter) {
        this.filter = filter;
    }

    @Override
    public MailingPlanImportFormat getFormatType() {
        return formatType;
    }
}
