package cpdt.client.lazylist;

import java.util.List;

/**
 * A read-only list whose entities are loaded when they are first read.
 */
public interface LazyList<E> extends List<E> {
}
