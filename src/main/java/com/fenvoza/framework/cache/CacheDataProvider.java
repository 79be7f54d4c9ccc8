/*
 * Loads cache data one type at a time through the subclass's load and keeps each result in
 * typeMap. fetch loads a type on first use or on request, refresh reloads every type seen so far,
 * and destory empties the store so that types load again when next fetched.
 */
package com.fenvoza.framework.cache;

import com.fenvoza.framework.collection.ConcurrentMapx;
import com.fenvoza.framework.extend.IExtendItem;

import java.util.Map;

/**
 * 缓存数据提供者，以Spring bean的形式注册到CacheService。数据按类型整体加载，类型内按键取值。
 */
public abstract class CacheDataProvider implements IExtendItem {
	/**
	 * 类型 -> (键 -> 值)，只含已加载的类型
	 */
	protected ConcurrentMapx<String, Map<String, Object>> typeMap = new ConcurrentMapx<String, Map<String, Object>>();

	/**
	 * 加载一个类型的全部数据
	 * 
	 * @param type
	 *            缓存类型
	 * @return 键到值的映射，没有数据时返回空映射
	 */
	protected abstract Map<String, Object> load(String type);

	/**
	 * 取缓存值。类型尚未加载或reload为true时先重新加载整个类型。
	 * 
	 * @param type
	 *            缓存类型
	 * @param key
	 *            缓存键，为null时返回整个类型的数据
	 * @param reload
	 *            是否重新加载该类型
	 * @return 缓存值
	 */
	public Object fetch(String type, String key, boolean reload) {
		Map<String, Object> map = typeMap.get(type);
		if (map == null || reload) {
			map = load(type);
			typeMap.put(type, map);
		}
		// A null key returns the whole map for the type; an unknown key yields null.
		return key == null ? map : map.get(key);
	}

	/**
	 * 重新加载所有已加载的类型
	 */
	public void refresh() {
		// keySet returns a snapshot, so the puts that fetch makes during this loop cannot disturb
		// the iteration.
		for (String type : typeMap.keySet()) {
			fetch(type, null, true);
		}
	}

	/**
	 * 丢弃全部缓存数据
	 */
	public void destory() {
		typeMap.clear();
	}
}
