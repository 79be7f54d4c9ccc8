package com.fenvoza.framework.schedule;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 定时任务管理器，持有执行定时任务的调度线程
 */
public class CronManager {
	private static CronManager instance;

	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "CronManager");
		t.setDaemon(true);
		return t;
	});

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
	 * Stops the scheduler; a task already running is interrupted.
	 */
	public void destory() {
		synchronized (CronManager.class) {
			if (instance == this) {
				instance = null;
			}
		}
		executor.shutdownNow();
	}
}
