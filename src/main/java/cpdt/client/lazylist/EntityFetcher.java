package cpdt.client.lazylist;

import java.util.List;

/**
 * Fetches entities by id.
 */
public interface EntityFetcher<E, ID> {

    E getEntityByID(ID id) throws EntityNotFoundException;

    /**
     * @return the entities of the ids, in their order, null for one that does not exist
     * @throws EntityNotFoundException when the entity of requiredID does not exist
     */
    List<E> getEntitiesByID(List<ID> ids, ID requiredID) throws EntityNotFoundException;
}
