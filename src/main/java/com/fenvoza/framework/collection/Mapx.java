/*
 * LinkedHashMap with typed getters. Each getX reads through get, so subclasses that override get,
 * such as the case-insensitive and synchronized maps, apply their lookup rules to these helpers
 * too. The conversion itself is left to Primitives.
 */
package com.fenvoza.framework.collection;

import com.fenvoza.framework.utility.Primitives;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 保持插入顺序的Map，附带按类型取值的方法
 */
public class Mapx<K, V> extends LinkedHashMap<K, V> {
	private static final long serialVersionUID = 1L;

	public Mapx() {
		super();
	}

	public Mapx(int initialCapacity) {
		super(initialCapacity);
	}

	/**
	 * accessOrder为true时按访问顺序排列（最近访问的在最后），供LRU缓存使用
	 */
	protected Mapx(int initialCapacity, float loadFactor, boolean accessOrder) {
		super(initialCapacity, loadFactor, accessOrder);
	}

	/**
	 * 返回当前全部键的副本，顺序与迭代顺序一致
	 */
	public List<K> keyArray() {
		// The keys are copied, so callers may change the map while walking the returned list.
		return new ArrayList<K>(keySet());
	}

	/**
	 * 值为null时返回null，否则返回值的toString()
	 */
	public String getString(Object key) {
		Object v = get(key);
		return v == null ? null : v.toString();
	}

	public int getInt(Object key) {
		return Primitives.getInteger(get(key));
	}

	public long getLong(Object key) {
		return Primitives.getLong(get(key));
	}

	public float getFloat(Object key) {
		return Primitives.getFloat(get(key));
	}

	public double getDouble(Object key) {
		return Primitives.getDouble(get(key));
	}

	public boolean getBoolean(Object key) {
		return Primitives.getBoolean(get(key));
	}
}
