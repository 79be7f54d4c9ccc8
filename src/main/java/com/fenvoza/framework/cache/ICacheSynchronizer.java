package com.fenvoza.framework.cache;

/**
 * 缓存同步器：把本实例的缓存刷新请求通知到其他实例
 */
public interface ICacheSynchronizer {
	/**
	 * 通知其他实例刷新指定缓存项
	 * 
	 * @param provider
	 *            缓存提供者ID
	 * @param type
	 *            缓存类型
	 * @param key
	 *            缓存键
	 */
	void refresh(String provider, String type, String key);

	/**
	 * 通知其他实例刷新指定类型的全部缓存
	 * 
	 * @param provider
	 *            缓存提供者ID
	 * @param type
	 *            缓存类型
	 */
	void refresh(String provider, String type);

	/**
	 * 立即发送尚未发出的刷新通知
	 */
	void sync();
}
