/*
 * Access-ordered LinkedHashMap behind LruCache: after each insert it drops the least recently used
 * entry once size exceeds capacity, first telling the owner's eviction listener if one is set.
 */
package vn.me.a.screen;

import java.util.LinkedHashMap;
import java.util.Map;

class LruMap extends LinkedHashMap {
    final LruCache owner;
    final int capacity;

    LruMap(LruCache owner, int initialCapacity, float loadFactor, boolean accessOrder, int capacity) {
        super(initialCapacity, loadFactor, accessOrder);
        this.owner = owner;
        this.capacity = capacity;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry entry) {
        // Example: with capacity 2, a third distinct put makes size 3, so the eldest entry is
        // evicted.
        boolean remove = size() > capacity;
        if (remove && owner.evictionListener != null) {
            owner.evictionListener.onEvict(entry.getKey(), entry.getValue());
        }
        return remove;
    }
}
