package cpdt.client.remote.async2;

import cpdt.client.exception.ClientCommonException;
import cpdt.client.remote.cache.impl.CacheGroupHandler;
import cpdt.client.util.EntityAccessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fetches entities through an accessor, keeping them in a cache group until it is marked stale.
 */
public class EntityFetcherService<ID, E> {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    private CacheGroupHandler cacheGroupHandler;
    private String cacheGroup;

    /**
     * @param maxAgeMillis how old a cached entity may be, 0 for any age
     * @return the entities found, in the order of their ids; an id the accessor can't get is left out
     */
    @SuppressWarnings("unchecked")
    public List<E> getAll(Collection<ID> ids, EntityAccessor<ID, E> accessor, int maxAgeMillis) {
        List<E> entities = new ArrayList<E>(ids.size());
        for (ID id : ids) {
            E entity = (E) cacheGroupHandler.get(cacheGroup, id, maxAgeMillis);
            if (entity == null) {
                try {
                    entity = accessor.get(id);
                } catch (ClientCommonException e) {
                    logger.debug("could not fetch {}", id, e);
                    continue;
                }
                cacheGroupHandler.put(cacheGroup, id, entity);
            }
            entities.add(entity);
        }
        return entities;
    }

    public void setCacheGroupHandler(CacheGroupHandler cacheGroupHandler) {
        this.cacheGroupHandler = cacheGroupHandler;
    }

    public void setCacheGroup(String cacheGroup) {
        this.cacheGroup = cacheGroup;
    }
}
