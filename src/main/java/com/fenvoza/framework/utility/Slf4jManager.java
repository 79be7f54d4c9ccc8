/*
 * Serves one SLF4J-backed logger, named after Slf4jManager, for the console, error and cron
 * channels, so all three write through the same logger and its configuration.
 */
package com.fenvoza.framework.utility;

import com.fenvoza.framework.utility.log.ILogManager;
import com.fenvoza.framework.utility.log.ILogger;

import org.slf4j.LoggerFactory;

public class Slf4jManager implements ILogManager {
	ILogger logger = new Slf4jLogger(LoggerFactory.getLogger(Slf4jManager.class));

	@Override
	public ILogger getConsoleLogger() {
		return logger;
	}

	@Override
	public ILogger getErrorLogger() {
		return logger;
	}

	@Override
	public ILogger getCronLogger() {
		return logger;
	}


}
