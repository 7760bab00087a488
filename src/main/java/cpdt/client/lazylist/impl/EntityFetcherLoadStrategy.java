/*
 * Adapts an EntityFetcher to a lazy list load strategy. Each page of ids goes to the fetcher in
 * one call, and the page size is fixed at construction.
 */
package cpdt.client.lazylist.impl;

import cpdt.client.lazylist.EntityFetcher;
import cpdt.client.lazylist.EntityNotFoundException;
import cpdt.client.lazylist.LazyListLoadStrategy;

import java.util.List;

/**
 * Loads the pages of a lazy list through an {@link EntityFetcher}.
 */
public class EntityFetcherLoadStrategy<E, ID> implements LazyListLoadStrategy<E, ID> {

    private final EntityFetcher<E, ID> fetcher;
    private final int pageSize;

    public EntityFetcherLoadStrategy(EntityFetcher<E, ID> fetcher, int pageSize) {
        this.fetcher = fetcher;
        this.pageSize = pageSize;
    }

    @Override
    public List<E> load(List<ID> ids, ID requiredID) throws EntityNotFoundException {
        // The fetcher returns entities in the order of the ids, with null for one that is gone, so
        // the list can pair them with its proxies by position.
        return fetcher.getEntitiesByID(ids, requiredID);
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }
}
