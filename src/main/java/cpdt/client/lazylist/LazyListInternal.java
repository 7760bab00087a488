package cpdt.client.lazylist;

import cpdt.client.sortvalueextractor.SortValueExtractor;

/**
 * The side of a {@link LazyList} that fills it with ids.
 */
public interface LazyListInternal<E, ID> extends LazyList<E> {

    void setSortValueExtractor(SortValueExtractor<E, ?> sortValueExtractor);

    /**
     * Adds the id at the place its sort value takes among the others, after those it equals;
     * at the end when there is no sort value extractor.
     */
    void addSortedID(ID id, String sortValue);
}
