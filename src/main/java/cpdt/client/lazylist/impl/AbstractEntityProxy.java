package cpdt.client.lazylist.impl;

import cpdt.client.lazylist.EntityProxy;

public abstract class AbstractEntityProxy<E, ID> implements EntityProxy<E, ID> {

    private final ID id;
    private E value;
    private boolean loaded;

    protected AbstractEntityProxy(ID id) {
        this.id = id;
    }

    protected abstract ID getIDFromEntity(E entity);

    @Override
    public ID getID() {
        return id;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public E getValue() {
        return value;
    }

    /**
     * @param value the entity of this proxy's id, or null when it no longer exists
     * @throws IllegalArgumentException when the entity has another id
     */
    @Override
    public void setValue(E value) {
        if (value != null && !id.equals(getIDFromEntity(value))) {
            throw new IllegalArgumentException("Entity " + getIDFromEntity(value) + " given to the proxy of " + id);
        }
        this.value = value;
        this.loaded = true;
    }
}
