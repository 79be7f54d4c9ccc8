/*
 * Wraps every LinkedHashMap operation in a synchronized override that locks this map. Outside code
 * can therefore synchronize on the map to make several calls atomic, as CacheManager does.
 * Collection views are copied under the lock instead of being returned live. Iteration therefore
 * never fails with ConcurrentModificationException, but writes through the views are rejected and
 * later changes do not appear in them.
 */
package com.fenvoza.framework.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * 线程安全的Mapx：所有读写都在本对象上同步。<br>
 * keySet()、values()、entrySet()返回调用时刻的只读快照，遍历时其他线程可以继续修改而不会抛出
 * ConcurrentModificationException。
 */
public class ConcurrentMapx<K, V> extends Mapx<K, V> {
	private static final long serialVersionUID = 1L;

	public ConcurrentMapx() {
		super();
	}

	@Override
	public synchronized V get(Object key) {
		// Mapx helpers such as getInt and getString call get, so they share this locking.
		return super.get(key);
	}

	@Override
	public synchronized V getOrDefault(Object key, V defaultValue) {
		return super.getOrDefault(key, defaultValue);
	}

	@Override
	public synchronized boolean containsKey(Object key) {
		return super.containsKey(key);
	}

	@Override
	public synchronized boolean containsValue(Object value) {
		return super.containsValue(value);
	}

	@Override
	public synchronized int size() {
		return super.size();
	}

	@Override
	public synchronized boolean isEmpty() {
		return super.isEmpty();
	}

	@Override
	public synchronized V put(K key, V value) {
		return super.put(key, value);
	}

	@Override
	public synchronized void putAll(Map<? extends K, ? extends V> m) {
		super.putAll(m);
	}

	@Override
	public synchronized V putIfAbsent(K key, V value) {
		return super.putIfAbsent(key, value);
	}

	@Override
	public synchronized V remove(Object key) {
		return super.remove(key);
	}

	@Override
	public synchronized boolean remove(Object key, Object value) {
		return super.remove(key, value);
	}

	@Override
	public synchronized V replace(K key, V value) {
		return super.replace(key, value);
	}

	@Override
	public synchronized boolean replace(K key, V oldValue, V newValue) {
		return super.replace(key, oldValue, newValue);
	}

	@Override
	public synchronized void clear() {
		super.clear();
	}

	@Override
	public synchronized V computeIfAbsent(K key, Function<? super K, ? extends V> mappingFunction) {
		// The mapping function runs while the lock is held, so it must not wait on another thread
		// that needs this map.
		return super.computeIfAbsent(key, mappingFunction);
	}

	@Override
	public synchronized V computeIfPresent(K key, BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
		return super.computeIfPresent(key, remappingFunction);
	}

	@Override
	public synchronized V compute(K key, BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
		return super.compute(key, remappingFunction);
	}

	@Override
	public synchronized V merge(K key, V value, BiFunction<? super V, ? super V, ? extends V> remappingFunction) {
		return super.merge(key, value, remappingFunction);
	}

	@Override
	public synchronized void forEach(BiConsumer<? super K, ? super V> action) {
		// The action also runs under the lock, and all other access to the map waits until it
		// finishes.
		super.forEach(action);
	}

	@Override
	public synchronized void replaceAll(BiFunction<? super K, ? super V, ? extends V> function) {
		super.replaceAll(function);
	}

	@Override
	public synchronized Set<K> keySet() {
		// Copying into a LinkedHashSet keeps the map's iteration order.
		return Collections.unmodifiableSet(new LinkedHashSet<K>(super.keySet()));
	}

	@Override
	public synchronized Collection<V> values() {
		// Values are copied into an ArrayList, so duplicate values are kept, in iteration order.
		return Collections.unmodifiableList(new ArrayList<V>(super.values()));
	}

	@Override
	public synchronized Set<Map.Entry<K, V>> entrySet() {
		// The copied set holds the map's own entry objects, so setValue on an entry still changes
		// the map.
		return Collections.unmodifiableSet(new LinkedHashSet<Map.Entry<K, V>>(super.entrySet()));
	}
}
