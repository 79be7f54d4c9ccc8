/*
 * Keeps a side index from lower-cased key to the first spelling used. Every get, put, containsKey
 * and remove goes through this index, so the underlying map only holds that first spelling. The
 * index and the map must stay in step, which is why clear empties both.
 */
package com.fenvoza.framework.collection;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 字符串键不区分大小写的Map。键保留第一次放入时的写法，之后用任意大小写读写都指向同一条目。
 */
public class CaseIgnoreMapx<K, V> extends Mapx<K, V> {
	private static final long serialVersionUID = 1L;

	/**
	 * 小写键 -> 实际存放的键
	 */
	private final HashMap<Object, K> keyIndex = new HashMap<>();

	public CaseIgnoreMapx() {
		super();
	}

	private static Object lower(Object key) {
		// Locale.ROOT keeps the case folding independent of the default locale. Non-String keys
		// pass through unchanged and match exactly.
		return key instanceof String ? ((String) key).toLowerCase(Locale.ROOT) : key;
	}

	/**
	 * 返回已存放的同名键，没有时原样返回
	 */
	private Object storedKey(Object key) {
		Object lk = lower(key);
		return keyIndex.containsKey(lk) ? keyIndex.get(lk) : key;
	}

	@Override
	public V get(Object key) {
		return super.get(storedKey(key));
	}

	@Override
	public V getOrDefault(Object key, V defaultValue) {
		return super.getOrDefault(storedKey(key), defaultValue);
	}

	@Override
	public boolean containsKey(Object key) {
		return keyIndex.containsKey(lower(key));
	}

	@SuppressWarnings("unchecked")
	@Override
	public V put(K key, V value) {
		Object lk = lower(key);
		if (keyIndex.containsKey(lk)) {
			// After put("Name", 1), a later put("NAME", 2) replaces the value under the stored key
			// "Name" without adding an entry.
			return super.put((K) storedKey(key), value);
		}
		keyIndex.put(lk, key);
		return super.put(key, value);
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> m) {
		for (Map.Entry<? extends K, ? extends V> e : m.entrySet()) {
			put(e.getKey(), e.getValue());
		}
	}

	@Override
	public V putIfAbsent(K key, V value) {
		V v = get(key);
		// A key that is present with a null value counts as absent and is overwritten.
		if (v == null) {
			v = put(key, value);
		}
		return v;
	}

	@Override
	public V remove(Object key) {
		Object lk = lower(key);
		if (!keyIndex.containsKey(lk)) {
			return null;
		}
		return super.remove(keyIndex.remove(lk));
	}

	@Override
	public void clear() {
		keyIndex.clear();
		super.clear();
	}
}
