package com.fenvoza.framework.nosql.redis;

/**
 * Static entry points over RedisPoolManager pools. A null or empty pool name selects the "Default"
 * pool, and an unknown name throws RuntimeException.
 */
public class Redis {
	/**
	 * 获取默认连接的同步命令字，返回值为Sync<String, byte[]>
	 * 
	 * @return 同步命令字
	 */
	public static RedisSync<String, byte[]> bsync() {
		return bsync(null, false);
	}

	/**
	 * 获取默认连接的同步命令字，返回值为Sync<String, byte[]>
	 * 
	 * @param longTimeFlag
	 *            获取特制连接，用于发布订阅等需耗时长的命令，非发布订阅等命令最好不要使用
	 * @return 同步命令字
	 */
	public static RedisSync<String, byte[]> bsync(boolean longTimeFlag) {
		return bsync(null, longTimeFlag);
	}

	/**
	 * 获取指定名称连接的同步命令字，返回值为Sync<String, byte[]>
	 * 
	 * @param poolName
	 *            名称
	 * @param longTimeFlag
	 *            获取特制连接，用于发布订阅等需耗时长的命令，非发布订阅等命令最好不要使用
	 * @return 同步命令字
	 */
	public static RedisSync<String, byte[]> bsync(String poolName, boolean longTimeFlag) {
		// Cluster mode picks the cluster connection. The long-time flag picks a separate
		// connection, so slow commands do not stall the shared one.
		RedisPool pool = RedisPoolManager.getPool(poolName);
		if (longTimeFlag) {
			if (pool.isCluster()) {
				return new RedisSync<String, byte[]>(poolName, pool.getLongTimeByteArrayClusterConnection());
			}
			return new RedisSync<String, byte[]>(poolName, pool.getLongTimeByteArrayConnection());
		}
		if (pool.isCluster()) {
			return new RedisSync<String, byte[]>(poolName, pool.getByteArrayClusterConnection());
		}
		return new RedisSync<String, byte[]>(poolName, pool.getByteArrayConnection());

	}

	/**
	 * 获取默认连接的异步命令字，返回值为RedisAsync<String, byte[]>
	 * 
	 * @return 异步命令字
	 */
	public static RedisAsync<String, byte[]> basync() {
		return basync(null, false);
	}

	/**
	 * 获取默认连接的异步命令字，返回值为RedisAsync<String, byte[]>
	 * 
	 * @param longTimeFlag
	 *            获取特制连接，用于发布订阅等需耗时长的命令，非发布订阅等命令最好不要使用
	 * @return 异步命令字
	 */
	public static RedisAsync<String, byte[]> basync(boolean longTimeFlag) {
		return basync(null, longTimeFlag);
	}

	/**
	 * 获取指定名称连接的异步命令字，返回值为RedisAsync<String, byte[]>
	 * 
	 * @param poolName
	 *            名称
	 * @param longTimeFlag
	 *            获取特制连接，用于发布订阅等需耗时长的命令，非发布订阅等命令最好不要使用
	 * @return 异步命令字
	 */
	public static RedisAsync<String, byte[]> basync(String poolName, boolean longTimeFlag) {
		// Same selection as bsync, but the commands return futures instead of blocking.
		RedisPool pool = RedisPoolManager.getPool(poolName);
		if (longTimeFlag) {
			if (pool.isCluster()) {
				return new RedisAsync<String, byte[]>(pool.getLongTimeByteArrayClusterConnection());
			}
			return new RedisAsync<String, byte[]>(pool.getLongTimeByteArrayConnection());
		}
		if (pool.isCluster()) {
			return new RedisAsync<String, byte[]>(pool.getByteArrayClusterConnection());
		}
		return new RedisAsync<String, byte[]>(pool.getByteArrayConnection());

	}

	/**
	 * 获取默认连接的同步命令字，返回值为Sync<String, String>
	 * 
	 * @return 同步命令字
	 */
	public static RedisSync<String, String> sync() {
		return sync(null, false);
	}

	/**
	 * 获取默认连接的同步命令字，返回值为Sync<String, String>
	 * 
	 * @param longTimeFlag
	 *            获取特制连接，用于发布订阅等需耗时长的命令，非发布订阅等命令最好不要使用
	 * @return 同步命令字
	 */
	public static RedisSync<String, String> sync(boolean longTimeFlag) {
		return sync(null, longTimeFlag);
	}

	/**
	 * 获取指定名称连接的同步命令字，返回值为Sync<String, String>
	 * 
	 * @param poolName
	 *            名称
	 * @param longTimeFlag
	 *            获取特制连接，用于发布订阅等需耗时长的命令，非发布订阅等命令最好不要使用
	 * @return 同步命令字
	 */
	public static RedisSync<String, String> sync(String poolName, boolean longTimeFlag) {
		// String-valued variant. It uses UTF-8 string connections rather than the byte-array
		// codec.
		RedisPool pool = RedisPoolManager.getPool(poolName);
		if (longTimeFlag) {
			if (pool.isCluster()) {
				return new RedisSync<String, String>(poolName, pool.getLongTimeClusterConnection());
			}
			return new RedisSync<String, String>(poolName, pool.getLongTimeConnection());
		}
		if (pool.isCluster()) {
			return new RedisSync<String, String>(poolName, pool.getClusterConnection());
		}
		return new RedisSync<String, String>(poolName, pool.getConnection());
	}

	/**
	 * 获取默认连接的异步命令字，返回值为RedisAsync<String, String>
	 * 
	 * @return 异步命令字
	 */
	public static RedisAsync<String, String> async() {
		return async(null, false);
	}

	/**
	 * 获取默认连接的异步命令字，返回值为RedisAsync<String, String>
	 * 
	 * @param longTimeFlag
	 *            获取特制连接，用于发布订阅等需耗时长的命令，非发布订阅等命令最好不要使用
	 * @return 异步命令字
	 */
	public static RedisAsync<String, String> async(boolean longTimeFlag) {
		return async(null, longTimeFlag);
	}

	/**
	 * 获取指定名称连接的异步命令字，返回值为RedisAsync<String, String>
	 * 
	 * @param poolName
	 *            名称
	 * @param longTimeFlag
	 *            获取特制连接，用于发布订阅等需耗时长的命令，非发布订阅等命令最好不要使用
	 * @return 异步命令字
	 */
	public static RedisAsync<String, String> async(String poolName, boolean longTimeFlag) {

		// A closed connection is reopened by the pool getter before the command object is
		// returned.
		RedisPool pool = RedisPoolManager.getPool(poolName);
		if (longTimeFlag) {
			if (pool.isCluster()) {
				return new RedisAsync<String, String>(pool.getLongTimeClusterConnection());
			}
			return new RedisAsync<String, String>(pool.getLongTimeConnection());
		}
		if (pool.isCluster()) {
			return new RedisAsync<String, String>(pool.getClusterConnection());
		}
		return new RedisAsync<String, String>(pool.getConnection());
	}

	/**
	 * 添加默认连接订阅监听器
	 * 
	 * @param adapter
	 *            订阅监听器
	 */
	public static void addPubsubListener(RedisPubsubAdapter adapter) {
		addPubsubListener(null, adapter);
	}

	/**
	 * 添加指定名称连接订阅监听器
	 * 
	 * @param poolName
	 *            名称
	 * @param adapter
	 *            订阅监听器
	 */
	public static void addPubsubListener(String poolName, RedisPubsubAdapter adapter) {
		// Listeners get messages only for channels later subscribed on this same pub/sub
		// connection.
		RedisPool pool = RedisPoolManager.getPool(poolName);
		pool.getPubsubConnection().addListener(adapter);
	}

	/**
	 * 默认连接订阅消息
	 * 
	 * @param channels
	 *            主题名称
	 */
	public static void subscribe(String channels) {
		subscribe(null, channels);
	}

	/**
	 * 指定名称连接订阅消息
	 * 
	 * @param poolName
	 *            名称
	 * @param channels
	 *            主题名称
	 */
	public static void subscribe(String poolName, String channels) {
		RedisPool pool = RedisPoolManager.getPool(poolName);
		// Subscribes on the shared pub/sub connection. Deliveries go to listeners added through
		// addPubsubListener.
		pool.getPubsubConnection().sync().subscribe(channels);
	}

	/**
	 * 默认连接模式订阅消息
	 * 
	 * @param patterns
	 *            主题名称模式
	 */
	public static void psubscribe(String patterns) {
		psubscribe(null, patterns);
	}

	/**
	 * 指定名称连接模式订阅消息
	 * 
	 * @param poolName
	 *            名称
	 * @param patterns
	 *            主题名称模式
	 */
	public static void psubscribe(String poolName, String patterns) {
		RedisPool pool = RedisPoolManager.getPool(poolName);
		pool.getPubsubConnection().sync().psubscribe(patterns);
	}

	/**
	 * 默认连接发布消息
	 * 
	 * @param channel
	 *            主题名称
	 * @param message
	 *            消息内容
	 */
	public static void publish(String channel, String message) {
		publish(null, channel, message);
	}

	/**
	 * 指定名称连接发布消息
	 * 
	 * @param poolName
	 *            名称
	 * @param channel
	 *            主题名称
	 * @param message
	 *            消息内容
	 */
	public static void publish(String poolName, String channel, String message) {
		// Publishes over the regular async connection, not the pub/sub one. It does not wait for
		// the server reply.
		async(poolName, false).publish(channel, message);
	}
}
