/*
 * Adapts a commons-logging Log to the ILogger interface, passing each message unchanged to the Log
 * method of the same name, with no thread name or other context added.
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
public class Log4jLogger implements ILogger {
	Log log = null;

	public Log4jLogger(Log log) {
		this.log = log;

	}

	@Override
	public void trace(Object message) {
		log.trace(message);
	}

	@Override
	public void debug(Object message) {
		log.debug(message);
	}

	@Override
	public void info(Object message) {
		log.info(message);
	}

	@Override
	public void warn(Object message) {
		log.warn(message);
	}

	@Override
	public void error(Object message) {
		log.error(message);
	}

	@Override
	public void fatal(Object message) {
		log.fatal(message);
	}
	
}
