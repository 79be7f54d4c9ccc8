/*
 * Checks that LogUtil sends its calls to a log manager built from the class name held in Config,
 * and falls back to Slf4jManager when that class cannot be loaded. RecordingManager's proxy
 * loggers append "name method firstArg" to the shared LINES list. A logback ListAppender on
 * Slf4jManager's logger captures whatever goes through SLF4J. Before each phase, LogUtil's private
 * manager field is set to null so the next log call builds it again. Config, the field, the
 * appender and the level are all restored in finally.
 */
package com.fenvoza.framework.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.log.ILogManager;
import com.fenvoza.framework.utility.log.ILogger;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.springframework.test.util.ReflectionTestUtils;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

class LogUtilTest {
	/**
	 * Shared by every proxy logger and cleared at the start of the test, so the assertions see
	 * only the calls made here.
	 */
	static final List<String> LINES = new ArrayList<>();

	public static class RecordingManager implements ILogManager {
		ILogger console = logger("console");
		ILogger error = logger("error");

		static ILogger logger(String name) {
			// Every ILogger method call ends in this handler, which keeps only the logger name,
			// the method name and the first argument, so each logged call must pass at least one
			// argument.
			return (ILogger) Proxy.newProxyInstance(ILogger.class.getClassLoader(), new Class<?>[] { ILogger.class },
					(p, m, a) -> {
						LINES.add(name + " " + m.getName() + " " + a[0]);
						return null;
					});
		}

		public ILogger getConsoleLogger() { return console; }
		public ILogger getErrorLogger() { return error; }
		/**
		 * Unlike the console and error fields, this builds a fresh proxy on every call.
		 */
		public ILogger getCronLogger() { return logger("cron"); }
	}

	@Test
	void routesToConfiguredManagerElseSlf4j() {
		String oldClass = Config.getLogManagerClass();
		// Saved so the finally block can put back whatever manager other tests had already
		// created.
		Object oldManager = ReflectionTestUtils.getField(LogUtil.class, "manager");
		Logger lb = (Logger) LoggerFactory.getLogger(Slf4jManager.class);
		ListAppender<ILoggingEvent> appender = new ListAppender<>();
		appender.start();
		lb.addAppender(appender);
		// DEBUG lets every level through, so nothing routed to the fallback is lost to the
		// configured threshold.
		lb.setLevel(Level.DEBUG);
		try {
			// 管理器在首次输出时创建一次；清掉已创建的，让它按这里配置的类名重新创建
			LINES.clear();
			ReflectionTestUtils.setField(LogUtil.class, "manager", null);
			Config.setLogManagerClass(RecordingManager.class.getName());
			LogUtil.debug("d");
			LogUtil.info(1);
			LogUtil.warn("w");
			// The framework's own code logs an unsupported content type as an error.
			ContentTypeUtil.decode("text/plain", "x");
			// The int 1 appears as "1" through string concatenation in the handler, and
			// ContentTypeUtil's report lands on the error logger rather than on the console
			// logger.
			assertEquals(List.of("console debug d", "console info 1", "console warn w",
					"error error 未支持该内容编码格式:text/plain"), LINES);
			// Nothing reached SLF4J while the recording manager was active.
			assertTrue(appender.list.isEmpty());

			// A class that cannot be loaded leaves Slf4jManager in its place.
			ReflectionTestUtils.setField(LogUtil.class, "manager", null);
			Config.setLogManagerClass("no.such.Manager");
			LogUtil.warn("after bad");
			String logged = appender.list.stream().map(e -> e.getLevel() + " " + e.getFormattedMessage())
					.collect(Collectors.joining("|"));
			// The fallback first logs its own ERROR about the failed creation, and only then the
			// WARN that triggered it.
			assertTrue(logged.startsWith("ERROR Can't create log manager no.such.Manager"), logged);
			assertTrue(logged.endsWith("|WARN after bad"), logged);
			// Still four lines, so the recording manager received nothing once the bad class name
			// took effect.
			assertEquals(4, LINES.size());
		} finally {
			Config.setLogManagerClass(oldClass);
			ReflectionTestUtils.setField(LogUtil.class, "manager", oldManager);
			lb.detachAppender(appender);
			// A null level makes the logback logger inherit its level from its parent again.
			lb.setLevel(null);
		}
	}
}
