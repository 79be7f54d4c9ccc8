/*
 * LRU map built on an access-ordered LinkedHashMap. Its removeEldestEntry hook evicts after any
 * insertion that pushes the size above capacity.
 */
package com.fenvoza.framework.collection;

import java.util.Map;

/**
 * 按最近最少使用(LRU)淘汰的缓存Map：条目数超过容量时移除最久未访问的条目。<br>
 * get和put都会更新访问顺序，所以迭代顺序是从最久未访问到最近访问。非线程安全。
 */
public class CacheMapx<K, V> extends Mapx<K, V> {
	private static final long serialVersionUID = 1L;

	private final int capacity;

	/**
	 * 不限容量
	 */
	public CacheMapx() {
		this(Integer.MAX_VALUE);
	}

	/**
	 * @param capacity
	 *            最多保留的条目数
	 */
	public CacheMapx(int capacity) {
		// The capacity is a limit, not a size hint: DBCache passes millions.
		super(16, 0.75f, true);
		this.capacity = capacity;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
		// With capacity 2, putting a third key evicts the least recently accessed key and leaves
		// size 2.
		return size() > capacity;
	}
}
