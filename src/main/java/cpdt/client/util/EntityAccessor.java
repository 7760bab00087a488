package cpdt.client.util;

/**
 * Gets one entity by its id.
 */
public interface EntityAccessor<ID, E> {

    E get(ID id);
}
