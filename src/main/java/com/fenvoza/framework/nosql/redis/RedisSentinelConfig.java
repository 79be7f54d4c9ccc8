/*
 * Sentinel-mode settings: the shared standalone fields plus the master name, which
 * RedisPoolConfig.load fills from the MasterName key.
 */
package com.fenvoza.framework.nosql.redis;

/**
 * 哨兵模式的连接设置。哨兵取自RedisPoolConfig.getServers()，masterName为哨兵监控的主节点名称。
 */
public class RedisSentinelConfig extends RedisStandaloneConfig {
	private String masterName;

	public String getMasterName() {
		return masterName;
	}

	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}
}
