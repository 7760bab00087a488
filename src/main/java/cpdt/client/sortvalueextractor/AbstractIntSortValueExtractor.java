/*
 * Reads sort strings as Integers, so "9" sorts before "10". A null or empty string gives null, and
 * a non-number throws NumberFormatException.
 */
package cpdt.client.sortvalueextractor;

public abstract class AbstractIntSortValueExtractor<E, C> extends AbstractSortValueExtractor<E, C> {

    protected AbstractIntSortValueExtractor(C sortCriteria) {
        super(sortCriteria);
    }

    @Override
    public Object getSortValue(String sortValueAsString) {
        return sortValueAsString == null || sortValueAsString.isEmpty() ? null : Integer.valueOf(sortValueAsString);
    }
}
