package cpdt.client.lazylist;

import java.util.List;

/**
 * Loads the entities of a lazy list, a page at a time.
 */
public interface LazyListLoadStrategy<E, ID> {

    /**
     * @return the entities of the ids, in their order, null for one that no longer exists
     * @throws EntityNotFoundException when the entity of requiredID does not exist
     */
    List<E> load(List<ID> ids, ID requiredID) throws EntityNotFoundException;

    /**
     * @return how many entities are loaded together
     */
    int getPageSize();
}
