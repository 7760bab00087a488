/*
 * Recognises format-4 delivery-request files. canImport reads only the first CSV record with the
 * given delimiter and accepts the file when that record's first field passes the record-type check
 * against "04". Import tasks are then built by the inherited createImportTask with the UA_FORMAT4
 * code.
 */
package cpdt.client.ua.drimport.impl;

import cpdt.client.exception.ClientCommonException;
import cpdt.client.exception.ClientCommonExceptionId;
import cpdt.client.ua.drimport.MailingPlanImportFormat;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.util.csv.ExtendedCsvReader;
import cpdt.util.fileread.ANSIorUTF8InputStreamReader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DRFormat4ImportProvider extends AbstractDRImportProvider
{

    private final Logger logger = LoggerFactory.getLogger(DRFormat4ImportProvider.class);

    private final DRImportUtil util = new DRImportUtil();

    @Override
    public boolean canImport(File importFile, DeliveryRequest dr, Integer deliverSpecIndex, Character delim)
    {

        // Without a delimiter the file cannot be parsed as CSV, so the provider declines rather
        // than failing.
        if (delim == null)
        {
            return false;
        }

        if (!isFormat4(importFile, delim))
        {
            return false;
        }

        // A missing delivery request is reported only once the file is known to be format 4, so
        // files of other formats are still declined with false.
        if (dr == null)
        {
            throw new ClientCommonException(ClientCommonExceptionId.DELIVERY_REQUEST_NOT_FOUND);
        }

        return true;
    }

    @Override
    public MailingPlanImportFormat getImportTypeCode()
    {
        return MailingPlanImportFormat.UA_FORMAT4;
    }

    private boolean isFormat4(File importFile, Character delim)
    {
        try (FileInputStream fis = new FileInputStream(importFile);
             BufferedInputStream bis = new BufferedInputStream(fis);
             ANSIorUTF8InputStreamReader isr = new ANSIorUTF8InputStreamReader(bis);
             ExtendedCsvReader reader = new ExtendedCsvReader(isr, delim))
        {
            String[] fields = reader.readNext();
            return util.validateRecordType(util.getValue(fields, 0), "04");
        }
        catch (IOException e)
        {
            logger.debug("Encountered error parsing UAFormat4 file ", e);
            // A read error counts as "not format 4" instead of propagating.
            return false;
        }
    }
}
