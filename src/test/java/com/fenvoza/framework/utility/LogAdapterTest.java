/*
 * Checks the logging adapters. Slf4jManager is tested against a capturing logback appender, and
 * Log4jLogger and CronLog4jLogger against a proxy Log that records each call.
 */
package com.fenvoza.framework.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.fenvoza.framework.utility.log.ILogManager;
import com.fenvoza.framework.utility.log.ILogger;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

class LogAdapterTest {

	@Test
	void slf4jManagerSharesOneLoggerAndMapsFatalToError() {
		Logger lb = (Logger) LoggerFactory.getLogger(Slf4jManager.class);
		ListAppender<ILoggingEvent> appender = new ListAppender<>();
		appender.start();
		lb.addAppender(appender);
		// TRACE lets every level through, so all six calls are captured.
		lb.setLevel(Level.TRACE);
		try {
			ILogManager manager = new Slf4jManager();
			ILogger logger = manager.getConsoleLogger();
			assertSame(logger, manager.getErrorLogger());
			assertSame(logger, manager.getCronLogger());
			logger.trace("t");
			logger.debug("d");
			logger.info(1);
			logger.warn("w");
			logger.error("e");
			// fatal maps to ERROR, and a null message becomes the text null.
			logger.fatal(null);
			// 只看本线程的日志：其他测试留下的后台线程也可能用同一个日志器
			String thread = Thread.currentThread().getName();
			assertEquals("TRACE t,DEBUG d,INFO 1,WARN w,ERROR e,ERROR null", appender.list.stream().filter(e -> thread.equals(e.getThreadName()))
					.map(e -> e.getLevel() + " " + e.getFormattedMessage()).collect(Collectors.joining(",")));
		} finally {
			lb.detachAppender(appender);
			// Detaching the appender and clearing the level keep this test's settings from
			// reaching other tests that use the same logger. A null level makes logback inherit
			// the parent's level.
			lb.setLevel(null);
		}
	}

	/**
	 * 记录每次调用的方法名和消息
	 */
	static Log recordingLog(List<String> calls) {
		// Every Log method call is recorded as its name and first argument, and returning null
		// serves the void logging methods used here.
		return (Log) Proxy.newProxyInstance(Log.class.getClassLoader(), new Class<?>[] { Log.class }, (p, m, args) -> {
			calls.add(m.getName() + " " + args[0]);
			return null;
		});
	}

	static void logAll(ILogger logger) {
		logger.trace("a");
		logger.debug("b");
		logger.info("c");
		logger.warn("d");
		logger.error("e");
		logger.fatal("f");
	}

	@Test
	void log4jLoggerPassesMessagesUnchanged() {
		List<String> calls = new ArrayList<>();
		logAll(new Log4jLogger(recordingLog(calls)));
		assertEquals("[trace a, debug b, info c, warn d, error e, fatal f]", calls.toString());
	}

	@Test
	void cronLog4jLoggerPrefixesTheThreadName() throws InterruptedException {
		List<String> calls = new ArrayList<>();
		// Runs on a thread named worker-3 so the prefix is known.
		Thread t = new Thread(() -> logAll(new CronLog4jLogger(recordingLog(calls))), "worker-3");
		t.start();
		// Joining waits for all six calls and makes the list's contents visible to this thread
		// before it is read.
		t.join();
		assertEquals("[trace worker-3 a, debug worker-3 b, info worker-3 c, warn worker-3 d, error worker-3 e, "
				+ "fatal worker-3 f]", calls.toString());
	}
}
