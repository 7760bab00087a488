/*
 * Turns a yyyyMMdd sort string into a Date, which the base class compares. A null or empty string
 * gives null, so it sorts first. An unparsable string throws IllegalArgumentException, which
 * carries the ParseException as its cause.
 */
package cpdt.client.sortvalueextractor;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Sorts by a date the server sends as yyyyMMdd.
 */
public abstract class AbstractDateSortValueExtractor<E, C> extends AbstractSortValueExtractor<E, C> {

    protected AbstractDateSortValueExtractor(C sortCriteria) {
        super(sortCriteria);
    }

    @Override
    public Object getSortValue(String sortValueAsString) {
        if (sortValueAsString == null || sortValueAsString.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyyMMdd").parse(sortValueAsString);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a yyyyMMdd date: " + sortValueAsString, e);
        }
    }
}
