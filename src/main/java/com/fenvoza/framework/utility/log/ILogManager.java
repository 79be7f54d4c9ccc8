/*
 * Supplies the three ILogger channels the framework writes to: general, error and scheduled-job
 * output.
 */
package com.fenvoza.framework.utility.log;

/**
 * 日志管理器：提供控制台(常规)日志、错误日志和定时任务日志三个日志对象。<br>
 * 实现类须有公开的无参构造方法，类名通过Config.getLogManagerClass()配置。
 */
public interface ILogManager {
	ILogger getConsoleLogger();

	ILogger getErrorLogger();

	ILogger getCronLogger();
}
