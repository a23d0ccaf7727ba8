package vn.me.a.screen;

import java.util.Collection;
import java.util.Map;

/**
 * A cache that automatically removes the least recently used items after
 * specified capacity is reached.
 */
public class LruCache<K, V> {
	private Map<K, V> map;

	EvictionListener<K, V> evictionListener;

	public LruCache(int capacity) {
		// Access order (true) makes get() count as a use, and the map keeps at most capacity
		// entries.
		map = new LruMap(this, capacity + 1, .75f, true, capacity);
	}

	public void put(K k, V v) {
		map.put(k, v);
	}

	public V get(K k) {
		return map.get(k);
	}

	public Collection<V> values() {
		return map.values();
	}

	public interface EvictionListener<K, V> {
		void onEvict(K key, V value);
	}
}
