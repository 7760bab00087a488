/*
 * Keeps the sort criteria and compares two sort strings. Each string is converted through the
 * subclass's getSortValue, and the results are compared with compareTo, with null before any other
 * value.
 */
package cpdt.client.sortvalueextractor;

/**
 * Compares sort strings by the values they stand for, an empty value first.
 */
public abstract class AbstractSortValueExtractor<E, C> implements SortValueExtractor<E, C> {

    private final C sortCriteria;

    protected AbstractSortValueExtractor(C sortCriteria) {
        this.sortCriteria = sortCriteria;
    }

    @Override
    public C getSortCriteria() {
        return sortCriteria;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compareStrings(String sortValueStr1, String sortValueStr2) {
        Comparable<Object> value1 = (Comparable<Object>) getSortValue(sortValueStr1);
        Object value2 = getSortValue(sortValueStr2);
        if (value1 == null || value2 == null) {
            // Two nulls give 0, only value1 null gives -1, and only value2 null gives 1.
            return value1 == null ? (value2 == null ? 0 : -1) : 1;
        }
        return value1.compareTo(value2);
    }
}
