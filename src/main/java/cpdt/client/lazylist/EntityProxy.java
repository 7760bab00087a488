package cpdt.client.lazylist;

/**
 * Stands for the entity of an id until it is loaded.
 */
public interface EntityProxy<E, ID> {

    ID getID();

    boolean isLoaded();

    E getValue();

    void setValue(E value);
}
