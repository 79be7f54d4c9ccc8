/*
 * Mutable holder of the per-pool connection settings that every Redis mode shares.
 * RedisPoolConfig.load sets every field, and the subclasses only add mode-specific values or
 * nothing.
 */
package com.fenvoza.framework.nosql.redis;

import java.time.Duration;

/**
 * 单机模式的连接设置。其他模式的设置类继承本类，共用URI、超时、库号、密码及SSL设置。
 */
public class RedisStandaloneConfig {
	/**
	 * Null when the pool is defined only through Servers.
	 */
	private String uri;
	/**
	 * Null until set; load always sets it, from the URI, the Timeout key or the library default.
	 */
	private Duration timeout;
	private int database;
	private String password;
	private boolean ssl;
	private boolean verifyPeer;

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public Duration getTimeout() {
		return timeout;
	}

	public void setTimeout(Duration timeout) {
		this.timeout = timeout;
	}

	public int getDatabase() {
		return database;
	}

	public void setDatabase(int database) {
		this.database = database;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isSsl() {
		return ssl;
	}

	public void setSsl(boolean ssl) {
		this.ssl = ssl;
	}

	public boolean isVerifyPeer() {
		return verifyPeer;
	}

	public void setVerifyPeer(boolean verifyPeer) {
		this.verifyPeer = verifyPeer;
	}
}
