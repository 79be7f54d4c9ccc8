/*
 * Adapts the framework's ILogger calls to a single SLF4J Logger, converting each message with
 * String.valueOf so that a null message is logged as "null".
 */
package com.fenvoza.framework.utility;

import com.fenvoza.framework.utility.log.ILogger;

import org.slf4j.Logger;

public class Slf4jLogger implements ILogger {
	Logger logger;

	protected Slf4jLogger(Logger logger) {
		this.logger = logger;
	}

	@Override
	public void trace(Object message) {
		logger.trace(String.valueOf(message));
	}

	@Override
	public void debug(Object message) {
		logger.debug(String.valueOf(message));
	}

	@Override
	public void info(Object message) {
		logger.info(String.valueOf(message));
	}

	@Override
	public void warn(Object message) {
		logger.warn(String.valueOf(message));
	}

	@Override
	public void error(Object message) {
		logger.error(String.valueOf(message));
	}

	/**
	 * SLF4J has no fatal level, so fatal messages go to error.
	 */
	@Override
	public void fatal(Object message) {
		logger.error(String.valueOf(message));
	}

}
