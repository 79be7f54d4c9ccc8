package com.fenvoza.framework.nosql.redis;

/**
 * Redis连接模式
 */
public enum RedisMode {
	/**
	 * 单机，按URI连接
	 */
	Standalone,
	/**
	 * 主从，按URI连接后自动发现从节点
	 */
	MasterSlave,
	/**
	 * 集群，至少三个节点
	 */
	Cluster,
	/**
	 * 哨兵，至少三个哨兵，通过哨兵找到主节点
	 */
	Sentinel
}
