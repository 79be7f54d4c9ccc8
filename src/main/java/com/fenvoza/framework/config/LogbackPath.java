/*
 * Logback property definer that supplies the application data directory from AppDataPath.getValue.
 */
package com.fenvoza.framework.config;

import ch.qos.logback.core.PropertyDefinerBase;

/**
 * 作为logback的属性定义器，返回应用数据目录
 *
 */
public class LogbackPath extends PropertyDefinerBase {
	public LogbackPath() {
	}

	@Override
	public String getPropertyValue() {
		return AppDataPath.getValue();
	}
}
