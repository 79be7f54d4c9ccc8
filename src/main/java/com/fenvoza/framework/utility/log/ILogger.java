/*
 * Level-based logging contract from trace up to fatal, where each level accepts any object as its
 * message.
 */
package com.fenvoza.framework.utility.log;

/**
 * 日志输出接口，各级别接受任意对象作为消息
 */
public interface ILogger {
	void trace(Object message);

	void debug(Object message);

	void info(Object message);

	void warn(Object message);

	void error(Object message);

	void fatal(Object message);
}
