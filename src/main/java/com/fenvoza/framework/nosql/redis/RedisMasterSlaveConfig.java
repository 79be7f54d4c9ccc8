package com.fenvoza.framework.nosql.redis;

/**
 * 主从模式的连接设置，与单机模式相同，按URI连接主节点
 */
public class RedisMasterSlaveConfig extends RedisStandaloneConfig {
}
