/*
 * Lazily created process-wide singleton. getInstance and destory both lock on the class, so a
 * dropped instance is replaced by a fresh one on the next request.
 */
package com.fenvoza.framework.schedule;

/**
 * 定时任务管理器
 */
public class CronManager {
	private static CronManager instance;

	private CronManager() {
	}

	/**
	 * Creates the manager on first use, and again after destory.
	 */
	public static synchronized CronManager getInstance() {
		if (instance == null) {
			instance = new CronManager();
		}
		return instance;
	}

	/**
	 * Drops this manager, so the next getInstance makes a new one.
	 */
	public void destory() {
		synchronized (CronManager.class) {
			// If another instance has already replaced this one, a late destory call leaves the
			// newer instance in place.
			if (instance == this) {
				instance = null;
			}
		}
	}
}
