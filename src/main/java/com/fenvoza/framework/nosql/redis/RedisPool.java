/*
 * Holds the Lettuce connections for one configured Redis pool, in two codecs (String and byte[]
 * values) and two groups (regular and long-time), using cluster or non-cluster fields depending on
 * the mode. The constructor opens the regular pair at once. Each synchronized getter returns its
 * cached connection while it is open and otherwise builds a new one through createConnection or
 * createClusterConnection. Every creation makes a new client, records it in clients, and opens the
 * shared pub/sub connection if none is open yet. shutdown closes all of it and shuts the clients
 * down.
 */
package com.fenvoza.framework.nosql.redis;

import com.fenvoza.framework.utility.StringUtil;

import io.lettuce.core.AbstractRedisClient;
import io.lettuce.core.ReadFrom;
import io.lettuce.core.RedisClient;
import io.lettuce.core.RedisURI;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.cluster.RedisClusterClient;
import io.lettuce.core.cluster.api.StatefulRedisClusterConnection;
import io.lettuce.core.codec.RedisCodec;
import io.lettuce.core.codec.StringCodec;
import io.lettuce.core.internal.HostAndPort;
import io.lettuce.core.masterslave.MasterSlave;
import io.lettuce.core.masterslave.StatefulRedisMasterSlaveConnection;
import io.lettuce.core.pubsub.StatefulRedisPubSubConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RedisPool {
	RedisPoolConfig config;
	/**
	 * The constructor fills either the cluster or the non-cluster fields, by mode; any getter
	 * still creates its own connection on its first call, whatever the mode.
	 */
	StatefulRedisConnection<String, byte[]> byteArrayConnection;
	StatefulRedisClusterConnection<String, byte[]> byteArrayClusterConnection;
	StatefulRedisConnection<String, String> stringConnection;
	StatefulRedisClusterConnection<String, String> stringClusterConnection;
	StatefulRedisConnection<String, byte[]> longTimeByteArrayConnection;
	StatefulRedisClusterConnection<String, byte[]> longTimeByteArrayClusterConnection;
	StatefulRedisConnection<String, String> longTimeStringConnection;
	StatefulRedisClusterConnection<String, String> longTimeStringClusterConnection;
	/**
	 * One pub/sub connection serves the whole pool, whatever the codec or group; it is opened by
	 * whichever connection creation first finds it missing or closed.
	 */
	StatefulRedisPubSubConnection<String, String> pubsubConnection;
	// every client this pool made, shut down with the pool
	List<AbstractRedisClient> clients = new ArrayList<AbstractRedisClient>();

	/**
	 * Redis连接池
	 * 
	 * @param config
	 *            配置
	 */
	public RedisPool(RedisPoolConfig config) {
		this.config = config;
		// Only the two regular connections are opened here; the long-time ones wait for their
		// getters, so a failure to connect shows up when the pool is built.
		if (this.config.getMode() == RedisMode.Cluster) {
			this.byteArrayClusterConnection = createClusterConnection(StringByteArrayCodec.INSTANCE);
			this.stringClusterConnection = createClusterConnection(StringCodec.UTF8);
		} else {
			this.byteArrayConnection = createConnection(StringByteArrayCodec.INSTANCE);
			this.stringConnection = createConnection(StringCodec.UTF8);
		}

	}

	/**
	 * 按配置的模式创建非集群连接
	 */
	<K, V> StatefulRedisConnection<K, V> createConnection(RedisCodec<K, V> codec) {
		// Sentinel and MasterSlave get their own builders; every other mode ends up with a
		// standalone connection, Cluster included when a non-cluster getter is called.
		if (this.config.getMode() == RedisMode.Sentinel) {
			return createSentinelConnection(codec);
		}
		if (this.config.getMode() == RedisMode.MasterSlave) {
			return createMasterSlaveConnection(codec);
		}
		return createStandaloneConnection(codec);
	}

	<K, V> StatefulRedisConnection<K, V> createStandaloneConnection(RedisCodec<K, V> codec) {
		RedisURI redisUri = null;
		List<HostAndPort> servers = this.config.getServers();
		RedisStandaloneConfig cfg = this.config.getConfig();
		// Only the first server is used; RedisPoolManager.init clears this list in Standalone and
		// MasterSlave mode, so there the configured uri gives the address.
		if (servers.size() > 0) {
			HostAndPort hostAndPort = servers.get(0);
			redisUri = RedisURI.create(hostAndPort.getHostText(), hostAndPort.getPort());
		} else {
			redisUri = RedisURI.create(cfg.getUri());
		}
		// Timeout and database are set after parsing, so they replace any values the uri string
		// carried.
		redisUri.setTimeout(cfg.getTimeout());
		redisUri.setDatabase(cfg.getDatabase());
		// With no configured password, the URI keeps whatever credentials it was created with.
		if (StringUtil.isNotEmpty(cfg.getPassword())) {
			redisUri.setPassword(cfg.getPassword());
		}
		// Peer verification is switched on only together with SSL; verifyPeer alone has no effect
		// here.
		if (cfg.isSsl()) {
			redisUri.setSsl(true);
			if (cfg.isVerifyPeer()) {
				redisUri.setVerifyPeer(true);
			}
		}

		// Every connection creates its own RedisClient, kept until shutdown.
		RedisClient redisClient = RedisClient.create(redisUri);
		if (redisClient == null) {
			throw new RuntimeException("redis client connection error:" + redisUri.toURI());
		}
		// Recorded so shutdown can release it; a replacement connection made later adds another
		// client rather than reusing this one.
		clients.add(redisClient);
		// The pub/sub connection is bound to this client and URI only when none exists yet or the
		// last one was closed, so later connections leave it alone.
		if (this.pubsubConnection == null || !this.pubsubConnection.isOpen()) {
			this.pubsubConnection = redisClient.connectPubSub(redisUri);
		}

		return redisClient.connect(codec);
	}

	<K, V> StatefulRedisConnection<K, V> createMasterSlaveConnection(RedisCodec<K, V> codec) {
		// In this mode the stored config must be a RedisMasterSlaveConfig, or the cast throws
		// ClassCastException.
		RedisMasterSlaveConfig cfg = (RedisMasterSlaveConfig) this.config.getConfig();

		RedisURI redisUri = null;
		List<HostAndPort> servers = this.config.getServers();
		if (servers.size() > 0) {
			HostAndPort hostAndPort = servers.get(0);
			redisUri = RedisURI.create(hostAndPort.getHostText(), hostAndPort.getPort());
		} else {
			redisUri = RedisURI.create(cfg.getUri());
		}
		if (StringUtil.isNotEmpty(cfg.getPassword())) {
			redisUri.setPassword(cfg.getPassword());
		}
		redisUri.setTimeout(cfg.getTimeout());
		redisUri.setDatabase(cfg.getDatabase());
		if (cfg.isSsl()) {
			redisUri.setSsl(true);
			if (cfg.isVerifyPeer()) {
				redisUri.setVerifyPeer(true);
			}
		}
		// The client has no default URI; MasterSlave.connect receives the URI instead and learns
		// the master and replicas from that node.
		RedisClient redisClient = RedisClient.create();
		if (redisClient == null) {
			throw new RuntimeException("redis client connection error:" + redisUri.toURI());
		}
		clients.add(redisClient);
		StatefulRedisMasterSlaveConnection<K, V> connection = MasterSlave.connect(redisClient, codec, redisUri);
		// Reads go to the master while it is reachable and fall back to a replica otherwise.
		connection.setReadFrom(ReadFrom.MASTER_PREFERRED);
		if (this.pubsubConnection == null || !this.pubsubConnection.isOpen()) {
			this.pubsubConnection = redisClient.connectPubSub(redisUri);
		}
		return connection;
	}

	<K, V> StatefulRedisConnection<K, V> createSentinelConnection(RedisCodec<K, V> codec) {

		// The sentinels listed in servers are asked for the master named in the config; the
		// connection then goes to that master.
		RedisSentinelConfig cfg = (RedisSentinelConfig) this.config.getConfig();
		// The first server starts a sentinel URI and the rest are added as extra sentinels; with
		// an empty list the builder would stay null, which RedisPoolManager.init rules out by
		// demanding three servers.
		RedisURI.Builder builder = null;
		for (HostAndPort server : this.config.getServers()) {
			if (builder == null) {
				builder = RedisURI.Builder.sentinel(server.getHostText(), server.getPort());
			} else {
				builder.withSentinel(server.getHostText(), server.getPort());
			}
		}
		builder.withSentinelMasterId(cfg.getMasterName());
		builder.withTimeout(cfg.getTimeout());
		builder.withDatabase(cfg.getDatabase());
		if (StringUtil.isNotEmpty(cfg.getPassword())) {
			builder.withPassword(cfg.getPassword());
		}
		if (cfg.isSsl()) {
			builder.withSsl(true);
			if (cfg.isVerifyPeer()) {
				builder.withVerifyPeer(true);
			}
		}
		RedisURI redisUri = builder.build();

		RedisClient redisClient = RedisClient.create();
		if (redisClient == null) {
			throw new RuntimeException("redis client connection error:" + this.config.getServers().toString());
		}
		clients.add(redisClient);
		if (this.pubsubConnection == null || !this.pubsubConnection.isOpen()) {
			this.pubsubConnection = redisClient.connectPubSub(redisUri);
		}
		// The sentinel URI is passed on this call because the client was created without one.
		return redisClient.connect(codec, redisUri);
	}

	<K, V> StatefulRedisClusterConnection<K, V> createClusterConnection(RedisCodec<K, V> codec) {
		RedisClusterConfig cfg = (RedisClusterConfig) this.config.getConfig();
		List<HostAndPort> servers = this.config.getServers();
		List<RedisURI> redisUriList = new ArrayList<RedisURI>();

		// One seed URI per server; init has checked that there are at least three.
		for (HostAndPort server : servers) {
			redisUriList.add(RedisURI.create(server.getHostText(), server.getPort()));
		}
		for (RedisURI redisUri : redisUriList) {
			// Seeds get the timeout, password and SSL settings but no database, since Redis
			// Cluster serves only database 0.
			redisUri.setTimeout(cfg.getTimeout());
			if (StringUtil.isNotEmpty(cfg.getPassword())) {
				redisUri.setPassword(cfg.getPassword());
			}
			if (cfg.isSsl()) {
				redisUri.setSsl(true);
				if (cfg.isVerifyPeer()) {
					redisUri.setVerifyPeer(true);
				}
			}
		}

		RedisClusterClient redisClient = RedisClusterClient.create(redisUriList);
		if (redisClient == null) {
			throw new RuntimeException("redis client connection error:" + redisUriList.toString());
		}
		clients.add(redisClient);
		if (this.pubsubConnection == null || !this.pubsubConnection.isOpen()) {
			this.pubsubConnection = redisClient.connectPubSub();
		}

		// The client discovers the cluster topology from the seeds, and commands are then routed
		// to the node that owns each key's slot.
		return redisClient.connect(codec);
	}

	/**
	 * 获取ByteArray连接
	 * 
	 * @return ByteArray连接
	 */
	public synchronized StatefulRedisConnection<String, byte[]> getByteArrayConnection() {
		// Synchronized so concurrent callers share one connection; a closed connection is replaced
		// through createConnection, which also adds a new client to clients.
		if (this.byteArrayConnection != null && this.byteArrayConnection.isOpen()) {
			return this.byteArrayConnection;
		}
		this.byteArrayConnection = createConnection(StringByteArrayCodec.INSTANCE);
		return this.byteArrayConnection;
	}

	/**
	 * 获取ByteArray连接
	 * 
	 * @return ByteArray连接
	 */
	public synchronized StatefulRedisClusterConnection<String, byte[]> getByteArrayClusterConnection() {
		if (this.byteArrayClusterConnection != null && this.byteArrayClusterConnection.isOpen()) {
			return this.byteArrayClusterConnection;
		}
		this.byteArrayClusterConnection = createClusterConnection(StringByteArrayCodec.INSTANCE);
		return this.byteArrayClusterConnection;
	}

	/**
	 * 获取String连接
	 * 
	 * @return String连接
	 */
	public synchronized StatefulRedisConnection<String, String> getConnection() {
		// This is the connection that Redis.sync and Redis.async hand out for ordinary String
		// commands outside cluster mode.
		if (this.stringConnection != null && this.stringConnection.isOpen()) {
			return this.stringConnection;
		}
		this.stringConnection = createConnection(StringCodec.UTF8);
		return this.stringConnection;
	}

	/**
	 * 获取String连接
	 * 
	 * @return String连接
	 */
	public synchronized StatefulRedisClusterConnection<String, String> getClusterConnection() {
		if (this.stringClusterConnection != null && this.stringClusterConnection.isOpen()) {
			return this.stringClusterConnection;
		}
		this.stringClusterConnection = createClusterConnection(StringCodec.UTF8);
		return this.stringClusterConnection;
	}

	/**
	 * 获取发布订阅连接
	 * 
	 * @return 发布订阅连接
	 */
	public StatefulRedisPubSubConnection<String, String> getPubsubConnection() {
		// Set by whichever connection was created first, cluster or not.
		return this.pubsubConnection;
	}

	/**
	 * 获取String特制连接，用于发布订阅命令
	 * 
	 * @return 发布订阅连接
	 */
	public synchronized StatefulRedisConnection<String, String> getLongTimeConnection() {
		// Kept apart from stringConnection and opened only on first request, so long-running
		// commands share no connection with ordinary ones.
		if (this.longTimeStringConnection != null && this.longTimeStringConnection.isOpen()) {
			return this.longTimeStringConnection;
		}
		this.longTimeStringConnection = createConnection(StringCodec.UTF8);
		return this.longTimeStringConnection;
	}

	/**
	 * 获取String特制连接，用于发布订阅命令
	 * 
	 * @return 发布订阅连接
	 */
	public synchronized StatefulRedisClusterConnection<String, String> getLongTimeClusterConnection() {
		if (this.longTimeStringClusterConnection != null && this.longTimeStringClusterConnection.isOpen()) {
			return this.longTimeStringClusterConnection;
		}
		this.longTimeStringClusterConnection = createClusterConnection(StringCodec.UTF8);
		return this.longTimeStringClusterConnection;
	}

	/**
	 * 获取特制ByteArray连接，用于发布订阅命令
	 * 
	 * @return 发布订阅连接
	 */
	public synchronized StatefulRedisConnection<String, byte[]> getLongTimeByteArrayConnection() {
		// Byte-array counterpart of getLongTimeConnection, with the same lazy opening and
		// replacement.
		if (this.longTimeByteArrayConnection != null && this.longTimeByteArrayConnection.isOpen()) {
			return this.longTimeByteArrayConnection;
		}
		this.longTimeByteArrayConnection = createConnection(StringByteArrayCodec.INSTANCE);
		return this.longTimeByteArrayConnection;
	}

	/**
	 * 获取特制ByteArray连接，用于发布订阅命令
	 * 
	 * @return 发布订阅连接
	 */
	public synchronized StatefulRedisClusterConnection<String, byte[]> getLongTimeByteArrayClusterConnection() {
		if (this.longTimeByteArrayClusterConnection != null && this.longTimeByteArrayClusterConnection.isOpen()) {
			return this.longTimeByteArrayClusterConnection;
		}
		this.longTimeByteArrayClusterConnection = createClusterConnection(StringByteArrayCodec.INSTANCE);
		return this.longTimeByteArrayClusterConnection;
	}

	/**
	 * 是否集群模式
	 * 
	 * @return 是否集群模式
	 */
	public boolean isCluster() {
		// Depends on the mode alone, the same test the constructor uses to choose which
		// connections to open.
		return this.config.getMode() == RedisMode.Cluster;
	}

	/**
	 * 关闭所有连接
	 */
	public synchronized void shutdown() {
		// Closes only connections that were opened, then the clients that made them. Pool state
		// is left unchanged otherwise, so a getter afterwards opens a new connection.
		if (this.byteArrayConnection != null) {
			this.byteArrayConnection.close();
		}
		if (this.byteArrayClusterConnection != null) {
			this.byteArrayClusterConnection.close();
		}
		if (this.stringConnection != null) {
			this.stringConnection.close();
		}
		if (this.stringClusterConnection != null) {
			this.stringClusterConnection.close();
		}
		if (this.longTimeByteArrayConnection != null) {
			this.longTimeByteArrayConnection.close();
		}
		if (this.longTimeByteArrayClusterConnection != null) {
			this.longTimeByteArrayClusterConnection.close();
		}
		if (this.longTimeStringConnection != null) {
			this.longTimeStringConnection.close();
		}
		if (this.longTimeStringClusterConnection != null) {
			this.longTimeStringClusterConnection.close();

		}
		if (this.pubsubConnection != null) {
			this.pubsubConnection.close();

		}
		for (AbstractRedisClient client : clients) {
			// Each client gets no quiet period and a two-second timeout; clients are shut down one
			// after another, so the total wait grows with their number.
			client.shutdown(0, 2, TimeUnit.SECONDS);
		}
		// Emptied so a second shutdown does not shut the same clients down again.
		clients.clear();
	}

}
