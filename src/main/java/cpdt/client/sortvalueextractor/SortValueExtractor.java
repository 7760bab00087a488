package cpdt.client.sortvalueextractor;

/**
 * Gives the value an entity is sorted by for one sort criteria, and compares the sort values the
 * server sends as strings.
 */
public interface SortValueExtractor<E, C> {

    C getSortCriteria();

    Object getSortValue(E entity);

    /**
     * @return the sort value the server's string stands for, null for an empty one
     */
    Object getSortValue(String sortValueAsString);

    int compareStrings(String sortValueStr1, String sortValueStr2);
}
