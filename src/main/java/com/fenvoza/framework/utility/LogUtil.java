/*
 * Static logging facade that resolves its ILogManager once, through double-checked locking on a
 * volatile field. It then routes debug, info and warn to the console logger and error to the error
 * logger.
 */
package com.fenvoza.framework.utility;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.log.ILogManager;

/**
 * 日志入口。日志管理器在首次输出时由Config.getLogManagerClass()给出的类名创建一次(须有公开无参构造方法)，
 * 未配置或创建失败时使用Slf4jManager。<br>
 * error级别输出到错误日志，其余级别输出到控制台日志。
 */
public class LogUtil {
	/**
	 * volatile lets threads that skip the synchronized block see a fully constructed manager.
	 */
	private static volatile ILogManager manager;

	private static ILogManager getManager() {
		if (manager == null) {
			synchronized (LogUtil.class) {
				if (manager == null) {
					manager = createManager(Config.getLogManagerClass());
				}
			}
		}
		return manager;
	}

	private static ILogManager createManager(String className) {
		if (StringUtil.isEmpty(className)) {
			return new Slf4jManager();
		}
		try {
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			// The context class loader is tried first so that application-provided classes can be
			// found; this class's own loader is used when none is set.
			Class<?> clazz = Class.forName(className, true, cl == null ? LogUtil.class.getClassLoader() : cl);
			return (ILogManager) clazz.getDeclaredConstructor().newInstance();
		} catch (Exception | LinkageError e) {
			ILogManager m = new Slf4jManager();
			m.getErrorLogger().error("Can't create log manager " + className + ", Slf4jManager is used: " + e);
			return m;
		}
	}

	public static void debug(Object message) {
		getManager().getConsoleLogger().debug(message);
	}

	public static void info(Object message) {
		getManager().getConsoleLogger().info(message);
	}

	public static void warn(Object message) {
		getManager().getConsoleLogger().warn(message);
	}

	public static void error(Object message) {
		getManager().getErrorLogger().error(message);
	}
}
