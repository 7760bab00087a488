package cpdt.client.remote.service;

import java.util.Date;

import org.apache.commons.lang.time.FastDateFormat;

/**
 * Writes dates as the server reads them: yyyyMMdd.
 */
public class LocalDateConverter {

    private static final FastDateFormat FORMAT = FastDateFormat.getInstance("yyyyMMdd");

    /**
     * @return the date as yyyyMMdd, null for none
     */
    public String format(Date date) {
        return date == null ? null : FORMAT.format(date);
    }
}
