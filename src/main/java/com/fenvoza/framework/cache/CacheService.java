/*
 * Extension service whose items are CacheDataProvider beans; getInstance locates the registered
 * CacheService through findInstance.
 */
package com.fenvoza.framework.cache;

import com.fenvoza.framework.extend.AbstractExtendService;

/**
 * 缓存提供者扩展服务，扩展项为Spring容器中的CacheDataProvider
 */
public class CacheService extends AbstractExtendService<CacheDataProvider> {
	public static CacheService getInstance() {
		return findInstance(CacheService.class);
	}
}
