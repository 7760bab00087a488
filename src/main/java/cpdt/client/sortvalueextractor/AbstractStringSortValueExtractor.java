/*
 * Uses the sort string itself as its value, so the order is the case-sensitive String order. A
 * null or empty string gives null and sorts first.
 */
package cpdt.client.sortvalueextractor;

public abstract class AbstractStringSortValueExtractor<E, C> extends AbstractSortValueExtractor<E, C> {

    protected AbstractStringSortValueExtractor(C sortCriteria) {
        super(sortCriteria);
    }

    @Override
    public Object getSortValue(String sortValueAsString) {
        return sortValueAsString == null || sortValueAsString.isEmpty() ? null : sortValueAsString;
    }
}
