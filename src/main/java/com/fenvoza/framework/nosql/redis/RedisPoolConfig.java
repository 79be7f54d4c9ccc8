/*
 * Reads Redis pool definitions from flat configuration entries and holds each one as a name, a
 * mode, a node list and a mode-specific settings object. load walks the comma-separated
 * Redis.Names list and skips any name that has neither a URI nor a Servers entry. It then picks
 * the settings subclass by mode, takes timeout and database from the URI and lets the explicit
 * keys override them. Last, it parses the server list with a default port that depends on the
 * mode. Every read goes through value, which trims and turns blank entries into null.
 */
package com.fenvoza.framework.nosql.redis;

import io.lettuce.core.RedisURI;
import io.lettuce.core.internal.HostAndPort;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一个Redis连接池的配置：名称、模式、节点列表及对应模式的连接设置。
 * 
 * 配置文件中的键（Name为连接池名称，Default为默认连接池）：
 * 
 * <pre>
 * Redis.Names=Default,Other          连接池名称列表，逗号分隔，缺省为Default
 * Redis.Name.Mode=Standalone         Standalone、MasterSlave、Cluster、Sentinel，缺省为Standalone
 * Redis.Name.URI=redis://host:6379   Standalone、MasterSlave按URI连接
 * Redis.Name.Servers=h1:p1,h2:p2,h3:p3  Cluster的节点或Sentinel的哨兵，至少三个
 * Redis.Name.MasterName=mymaster     Sentinel监控的主节点名称
 * Redis.Name.Password=               密码，为空则不认证
 * Redis.Name.Database=0              库号，缺省取URI中的库号
 * Redis.Name.Timeout=60000           命令超时（毫秒），缺省取URI中的超时
 * Redis.Name.SSL=false
 * Redis.Name.VerifyPeer=false        仅在SSL为true时生效
 * </pre>
 * 
 * 名称列表中既无URI也无Servers的连接池不会加载。
 */
public class RedisPoolConfig {
	public static final String PREFIX = "Redis.";

	private String name;
	private RedisMode mode;
	/**
	 * The same list instance given to the constructor is the one getServers hands out, so callers
	 * that change it change this config.
	 */
	private List<HostAndPort> servers;
	private RedisStandaloneConfig config;

	public RedisPoolConfig(String name, RedisMode mode, List<HostAndPort> servers, RedisStandaloneConfig config) {
		this.name = name;
		this.mode = mode;
		this.servers = servers;
		this.config = config;
	}

	public String getName() {
		return name;
	}

	public RedisMode getMode() {
		return mode;
	}

	/**
	 * 节点列表，可修改：管理器对Standalone和MasterSlave会清空它
	 */
	public List<HostAndPort> getServers() {
		return servers;
	}

	/**
	 * 按模式分别为RedisStandaloneConfig、RedisMasterSlaveConfig、RedisClusterConfig、RedisSentinelConfig
	 */
	public RedisStandaloneConfig getConfig() {
		return config;
	}

	/**
	 * 从配置项中读取全部连接池配置，按Redis.Names中的顺序返回。名称重复时返回多个同名配置，由RedisPoolManager报错。
	 * 
	 * @param configValues
	 *            配置文件中的全部配置项
	 * @return 连接池配置列表
	 */
	public static List<RedisPoolConfig> load(Map<String, String> configValues) {
		List<RedisPoolConfig> list = new ArrayList<RedisPoolConfig>();
		String names = value(configValues, PREFIX + "Names");
		// A missing or blank Redis.Names means only the default pool name is tried.
		if (names == null) {
			names = RedisPoolManager.DEFAULT_POOLNAME;
		}
		for (String name : names.split(",")) {
			name = name.trim();
			// Empty pieces, as in "A,,B" or a trailing comma, are ignored.
			if (name.isEmpty()) {
				continue;
			}
			String prefix = PREFIX + name + ".";
			String uri = value(configValues, prefix + "URI");
			String serverList = value(configValues, prefix + "Servers");
			// A name with neither key yields no entry at all rather than an error.
			if (uri == null && serverList == null) {
				continue;
			}
			// parseMode throws on an unrecognised mode, which aborts the whole load and not just
			// this pool.
			RedisMode mode = parseMode(name, value(configValues, prefix + "Mode"));
			RedisStandaloneConfig cfg;
			if (mode == RedisMode.MasterSlave) {
				cfg = new RedisMasterSlaveConfig();
			} else if (mode == RedisMode.Cluster) {
				cfg = new RedisClusterConfig();
			} else if (mode == RedisMode.Sentinel) {
				cfg = new RedisSentinelConfig();
				((RedisSentinelConfig) cfg).setMasterName(value(configValues, prefix + "MasterName"));
			} else {
				cfg = new RedisStandaloneConfig();
			}
			// 未配置库号和超时时取URI中的值，RedisPool总会把它们写回URI
			Duration timeout = RedisURI.DEFAULT_TIMEOUT_DURATION;
			// Without a URI (a pool defined only by Servers), database starts at 0 and timeout at
			// the Lettuce default before the explicit keys are applied.
			int database = 0;
			if (uri != null) {
				RedisURI redisUri = RedisURI.create(uri);
				timeout = redisUri.getTimeout();
				database = redisUri.getDatabase();
			}
			String v = value(configValues, prefix + "Timeout");
			if (v != null) {
				// Timeout is in milliseconds, so "60000" becomes a 60-second Duration. A
				// non-numeric value throws NumberFormatException, as Database does below.
				timeout = Duration.ofMillis(Long.parseLong(v));
			}
			v = value(configValues, prefix + "Database");
			if (v != null) {
				database = Integer.parseInt(v);
			}
			cfg.setUri(uri);
			cfg.setTimeout(timeout);
			cfg.setDatabase(database);
			cfg.setPassword(value(configValues, prefix + "Password"));
			// Boolean.parseBoolean gives false for a missing value and for anything but "true" in
			// any case, so SSL and VerifyPeer default to off.
			cfg.setSsl(Boolean.parseBoolean(value(configValues, prefix + "SSL")));
			cfg.setVerifyPeer(Boolean.parseBoolean(value(configValues, prefix + "VerifyPeer")));

			// Sentinel nodes fall back to the Lettuce sentinel port and every other mode falls
			// back to RedisPoolManager.DEFAULT_PORT.
			int defaultPort = mode == RedisMode.Sentinel ? RedisURI.DEFAULT_SENTINEL_PORT : RedisPoolManager.DEFAULT_PORT;
			List<HostAndPort> servers = new ArrayList<HostAndPort>();
			if (serverList != null) {
				for (String server : serverList.split(",")) {
					server = server.trim();
					if (server.isEmpty()) {
						continue;
					}
					HostAndPort hostAndPort = HostAndPort.parse(server);
					if (!hostAndPort.hasPort()) {
						// In Sentinel mode, "h1" becomes h1 on the sentinel default port, while
						// "h2:7001" keeps port 7001.
						hostAndPort = HostAndPort.of(hostAndPort.getHostText(), defaultPort);
					}
					servers.add(hostAndPort);
				}
			}
			// servers is never null; it is empty when Servers is not configured.
			list.add(new RedisPoolConfig(name, mode, servers, cfg));
		}
		return list;
	}

	private static RedisMode parseMode(String name, String mode) {
		if (mode == null) {
			return RedisMode.Standalone;
		}
		for (RedisMode m : RedisMode.values()) {
			// Matching ignores case, so "cluster" and "CLUSTER" both select Cluster.
			if (m.name().equalsIgnoreCase(mode)) {
				return m;
			}
		}
		throw new RuntimeException("unknown Redis mode " + mode + " of RedisPool " + name);
	}

	/**
	 * 去掉首尾空白后的配置值，未配置或为空白时返回null
	 */
	private static String value(Map<String, String> configValues, String key) {
		String v = configValues.get(key);
		// Whitespace-only values count as unset, so "Redis.Name.URI=   " behaves as if no URI were
		// given.
		if (v == null || v.trim().isEmpty()) {
			return null;
		}
		return v.trim();
	}
}
