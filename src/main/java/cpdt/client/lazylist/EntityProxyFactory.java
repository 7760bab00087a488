/*
 * Makes proxies, either empty for an id or already holding its entity.
 */
package cpdt.client.lazylist;

public interface EntityProxyFactory<E, ID> {

    EntityProxy<E, ID> createProxyForID(ID id);

    EntityProxy<E, ID> createProxyPopulated(E entity);
}
