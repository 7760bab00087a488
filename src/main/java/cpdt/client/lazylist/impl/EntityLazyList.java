package cpdt.client.lazylist.impl;

import cpdt.client.lazylist.EntityNotFoundException;
import cpdt.client.lazylist.EntityProxy;
import cpdt.client.lazylist.EntityProxyFactory;
import cpdt.client.lazylist.LazyListInternal;
import cpdt.client.lazylist.LazyListLoadStrategy;
import cpdt.client.sortvalueextractor.SortValueExtractor;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A lazy list keeping one proxy per id, in the order of the ids' sort values. Reading an entity
 * that is not loaded yet loads it, with the next ones that are not, as one page.
 */
public class EntityLazyList<E, ID> extends AbstractList<E> implements LazyListInternal<E, ID> {

    private final LazyListLoadStrategy<E, ID> loader;
    private final EntityProxyFactory<E, ID> proxyFactory;
    private final List<EntityProxy<E, ID>> proxies = new ArrayList<EntityProxy<E, ID>>();
    private final List<String> sortValues = new ArrayList<String>();
    private SortValueExtractor<E, ?> sortValueExtractor;

    /**
     * @param entityClass the class of the list's entities
     */
    public EntityLazyList(Class<E> entityClass, LazyListLoadStrategy<E, ID> loader, EntityProxyFactory<E, ID> proxyFactory) {
        this.loader = loader;
        this.proxyFactory = proxyFactory;
    }

    @Override
    public void setSortValueExtractor(SortValueExtractor<E, ?> sortValueExtractor) {
        this.sortValueExtractor = sortValueExtractor;
    }

    @Override
    public void addSortedID(ID id, String sortValue) {
        int low = 0;
        int high = proxies.size();
        if (sortValueExtractor == null) {
            low = high;
        }
        while (low < high) {
            int middle = (low + high) >>> 1;
            if (sortValueExtractor.compareStrings(sortValues.get(middle), sortValue) <= 0) {
                low = middle + 1;
            } else {
                high = middle;
            }
        }
        proxies.add(low, proxyFactory.createProxyForID(id));
        sortValues.add(low, sortValue);
    }

    @Override
    public E get(int index) {
        EntityProxy<E, ID> proxy = proxies.get(index);
        if (!proxy.isLoaded()) {
            load(index);
        }
        return proxy.getValue();
    }

    /**
     * @return whether the entity at the index has been loaded
     */
    public boolean isLoaded(int index) {
        return proxies.get(index).isLoaded();
    }

    @Override
    public int size() {
        return proxies.size();
    }

    private void load(int index) {
        List<EntityProxy<E, ID>> page = new ArrayList<EntityProxy<E, ID>>();
        List<ID> ids = new ArrayList<ID>();
        for (int i = index; i < proxies.size() && page.size() < loader.getPageSize(); i++) {
            if (!proxies.get(i).isLoaded()) {
                page.add(proxies.get(i));
                ids.add(proxies.get(i).getID());
            }
        }
        try {
            List<E> entities = loader.load(ids, ids.get(0));
            for (int i = 0; i < page.size(); i++) {
                page.get(i).setValue(entities.get(i));
            }
        } catch (EntityNotFoundException e) {
            // the entity read no longer exists: it reads as null
            page.get(0).setValue(null);
        }
    }
}
