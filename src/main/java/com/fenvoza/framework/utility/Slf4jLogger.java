package com.fenvoza.framework.utility;

import com.fenvoza.framework.utility.log.ILogger;

import org.slf4j.Logger;

public class Slf4jLogger implements ILogger {
	Logger logger;

	protected Slf4jLogger(Logger logger) {
		this.logger = logger;
	}

	@Override
	public void trace(Object paramObject) {
		// String.valueOf turns a null message into "null" instead of throwing.
		logger.trace(String.valueOf(paramObject));
	}

	@Override
	public void debug(Object paramObject) {
		logger.debug(String.valueOf(paramObject));
	}

	@Override
	public void info(Object paramObject) {
		logger.info(String.valueOf(paramObject));
	}

	@Override
	public void warn(Object paramObject) {
		logger.warn(String.valueOf(paramObject));
	}

	@Override
	public void error(Object paramObject) {
		logger.error(String.valueOf(paramObject));
	}

	/**
	 * SLF4J has no fatal level, so fatal messages go out at error level.
	 */
	@Override
	public void fatal(Object paramObject) {
		logger.error(String.valueOf(paramObject));
	}

}
