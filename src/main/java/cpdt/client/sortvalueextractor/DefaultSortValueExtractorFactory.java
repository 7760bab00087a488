package cpdt.client.sortvalueextractor;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one sort value extractor per sort criteria.
 */
public class DefaultSortValueExtractorFactory<E, C> {

    private final Map<C, SortValueExtractor<E, C>> extractors = new HashMap<C, SortValueExtractor<E, C>>();

    protected void register(SortValueExtractor<E, C> extractor) {
        extractors.put(extractor.getSortCriteria(), extractor);
    }

    /**
     * @return the extractor of the criteria, null when none is registered
     */
    public SortValueExtractor<E, C> getSortValueExtractor(C sortCriteria) {
        return extractors.get(sortCriteria);
    }
}
