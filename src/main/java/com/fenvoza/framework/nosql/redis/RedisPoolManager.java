/*
 * Builds RedisPool instances on demand, one per configured name, from the list Config supplies.
 * The configs are loaded once into configMap by init. getPool and getConfig each check their map
 * without the lock, then take the shared lock, check again and load, so concurrent first calls for
 * one name create a single pool. destory shuts down every created pool and forgets them, while
 * configMap stays loaded.
 */
package com.fenvoza.framework.nosql.redis;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.collection.ConcurrentMapx;
import com.fenvoza.framework.utility.StringUtil;

import io.lettuce.core.internal.HostAndPort;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Redis连接池管理器，从配置文件中读取redis的连接信息，初始化连接池
 * 
 *
 */
public class RedisPoolManager {
    /**
     * 默认连接池名
     */
    public static final String DEFAULT_POOLNAME = "Default";

    public static final int DEFAULT_PORT = 6379;

    protected static ConcurrentMapx<String, RedisPoolConfig> configMap = null;

    // pool name -> RedisPool
    protected static ConcurrentMapx<String, RedisPool> poolMap = new ConcurrentMapx<String, RedisPool>();

    private static ReentrantLock lock = new ReentrantLock();

    /**
     * 获取默认连接池
     * 
     * @return 默认的连接池
     */
    public static RedisPool getPool() {
        return getPool(null);
    }

    /**
     * 获取指定名称的连接池
     * 
     * @return 指定名称的连接池
     */
    public static RedisPool getPool(String poolName) {
        // A null or empty name both mean the Default pool.
        if (StringUtil.isEmpty(poolName)) {
            poolName = DEFAULT_POOLNAME;
        }
        RedisPool pool = poolMap.get(poolName);
        if (pool == null) {
            lock.lock();
            try {
                // Checked again under the lock, because another thread may have created the pool
                // between the first check and locking.
                pool = poolMap.get(poolName);
                if (pool == null) {
                    init();
                    if (!configMap.containsKey(poolName)) {
                        throw new RuntimeException("Redis Connection not found:" + poolName);
                    }
                    // The RedisPool constructor connects while the lock is held, so a slow connect
                    // delays callers waiting on other missing pools; if it throws, nothing is
                    // stored and the next call tries again.
                    pool = new RedisPool(configMap.get(poolName));
                    poolMap.put(poolName, pool);
                }
            } finally {
                lock.unlock();
            }
        }
        return pool;
    }

    /**
     * 获取默认连接池配置
     * 
     * @return 默认的连接池配置
     */
    public static RedisPoolConfig getConfig() {
        return getConfig(null);
    }

    /**
     * 获取指定名称的连接池配置
     * 
     * @return 指定名称的连接池配置
     */
    public static RedisPoolConfig getConfig(String poolName) {
        if (StringUtil.isEmpty(poolName)) {
            poolName = DEFAULT_POOLNAME;
        }
        // configMap is null until the first successful init, so this lock-free lookup may miss and
        // fall through to loading.
        RedisPoolConfig config = configMap == null ? null : configMap.get(poolName);
        if (config == null) {
            lock.lock();
            try {
                config = configMap == null ? null : configMap.get(poolName);
                if (config == null) {
                    init();
                    if (!configMap.containsKey(poolName)) {
                        throw new RuntimeException("Redis Connection Configuration not found:" + poolName);
                    }
                    config = configMap.get(poolName);
                }
            } finally {
                lock.unlock();
            }
        }
        return config;
    }

    /**
     * Must be called under lock. Every entry is validated before it is stored, and the map is
     * published only once all entries passed, so a failed load runs again on the next call.
     */
    static void init() {
        if (configMap != null) {
            return;
        }
        ConcurrentMapx<String, RedisPoolConfig> map = new ConcurrentMapx<String, RedisPoolConfig>();
        List<RedisPoolConfig> list = Config.getRedisPoolList();
        // A missing or empty list still publishes an empty map, so init does not run again and
        // every name lookup then fails with not found.
        if (list == null || list.isEmpty()) {
            configMap = map;
            return;
        }
        for (RedisPoolConfig cfg : list) {
            if (map.containsKey(cfg.getName())) {
                throw new RuntimeException("duplicate RedisPool name " + cfg.getName());
            }
            List<HostAndPort> servers = cfg.getServers();
            // The list from getServers is cleared for these modes; RedisPool takes the first
            // server only when that list is non-empty, and the uri otherwise.
            if (cfg.getMode() == RedisMode.Standalone || cfg.getMode() == RedisMode.MasterSlave) {
                servers.clear();
            } else if (cfg.getMode() == RedisMode.Cluster) {
                // Cluster and Sentinel need at least three servers; with two, init throws and
                // configMap stays null.
                if (servers.size() < 3) {
                    throw new RuntimeException("RedisCluster size must >= 3");
                }
                ((RedisClusterConfig) cfg.getConfig()).setUri(null);
            } else if (cfg.getMode() == RedisMode.Sentinel) {
                if (servers.size() < 3) {
                    throw new RuntimeException("RedisSentinel size must >=3 ");
                }
                ((RedisSentinelConfig) cfg.getConfig()).setUri(null);

            }

            map.put(cfg.getName(), cfg);
        }
        configMap = map;
    }

    /**
     * 关闭连接池
     */
    public static void destory() {
        // configMap is left loaded, so a later getPool builds a fresh pool from the same settings.
        for (RedisPool pool : poolMap.values()) {
            pool.shutdown();
        }
        poolMap.clear();
    }

}
