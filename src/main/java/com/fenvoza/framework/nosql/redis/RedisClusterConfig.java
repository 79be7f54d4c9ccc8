package com.fenvoza.framework.nosql.redis;

/**
 * 集群模式的连接设置。节点取自RedisPoolConfig.getServers()，URI不使用，库号不生效。
 */
public class RedisClusterConfig extends RedisStandaloneConfig {
}
