/*
 * Indexes CacheDataProvider beans by extend item ID in a map that is filled on demand. The first
 * lookup, or the first after destory, collects all providers from CacheService while holding the
 * map's lock.
 */
package com.fenvoza.framework.cache;

import com.fenvoza.framework.collection.ConcurrentMapx;

/**
 * 按ID取缓存提供者。首次取用时从CacheService收集全部提供者，destory()后重新收集。
 */
public class CacheManager {
	private static ConcurrentMapx<String, CacheDataProvider> providerMap = new ConcurrentMapx<String, CacheDataProvider>();

	/**
	 * 获取缓存提供者
	 * 
	 * @param providerID
	 *            提供者ID，即getExtendItemID()
	 * @return 缓存提供者，未注册时返回null
	 */
	public static CacheDataProvider getCache(String providerID) {
		synchronized (providerMap) {
			// If no providers are registered, the map stays empty and every call asks CacheService
			// again.
			if (providerMap.isEmpty()) {
				for (CacheDataProvider provider : CacheService.getInstance().getAll()) {
					providerMap.put(provider.getExtendItemID(), provider);
				}
			}
		}
		return providerMap.get(providerID);
	}

	/**
	 * 释放已收集的缓存提供者
	 */
	public static void destory() {
		providerMap.clear();
	}
}
