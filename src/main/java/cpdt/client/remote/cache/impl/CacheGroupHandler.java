package cpdt.client.remote.cache.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cached entries in named groups; a group marked stale is dropped, so its entries are fetched again.
 */
public class CacheGroupHandler {

    private final Map<String, Map<Object, Entry>> groups = new ConcurrentHashMap<String, Map<Object, Entry>>();

    /**
     * @param maxAgeMillis how old the entry may be, 0 for any age
     * @return the entry's value, null when there is none or it is older
     */
    public Object get(String group, Object key, long maxAgeMillis) {
        Entry entry = groups.getOrDefault(group, Map.of()).get(key);
        if (entry == null || (maxAgeMillis > 0 && System.currentTimeMillis() - entry.time > maxAgeMillis)) {
            return null;
        }
        return entry.value;
    }

    public void put(String group, Object key, Object value) {
        groups.computeIfAbsent(group, name -> new ConcurrentHashMap<Object, Entry>()).put(key, new Entry(value));
    }

    public void markGroupStale(String group) {
        groups.remove(group);
    }

    private static final class Entry {
        private final Object value;
        private final long time = System.currentTimeMillis();

        private Entry(Object value) {
            this.value = value;
        }
    }
}
