/*
 * Adapts a commons-logging Log to the ILogger interface, prefixing every message with the calling
 * thread's name and a space so that lines from concurrently running tasks can be told apart. Each
 * level forwards to the Log method of the same name.
 */
package com.fenvoza.framework.utility;

import com.fenvoza.framework.utility.log.ILogger;

import org.apache.commons.logging.Log;

/**
 * 
 * 兼容旧版任务时的适配器 <BR>
 * 
 * 
 */
public class CronLog4jLogger implements ILogger {
	Log log = null;

	public CronLog4jLogger(Log log) {
		this.log = log;

	}

	@Override
	public void trace(Object message) {
		log.trace(Thread.currentThread().getName() + ' ' + message);
	}

	@Override
	public void debug(Object message) {
		log.debug(Thread.currentThread().getName() + ' ' + message);
	}

	@Override
	public void info(Object message) {
		log.info(Thread.currentThread().getName() + ' ' + message);
	}

	@Override
	public void warn(Object message) {
		log.warn(Thread.currentThread().getName() + ' ' + message);
	}

	@Override
	public void error(Object message) {
		log.error(Thread.currentThread().getName() + ' ' + message);
	}

	@Override
	public void fatal(Object message) {
		log.fatal(Thread.currentThread().getName() + ' ' + message);
	}
}
