/*
 * Static shortcut that returns Config.getDefaultLanguage on each call.
 */
package com.fenvoza.framework.config;

import com.fenvoza.framework.Config;

/**
 * 通过Config.getDefaultLanguage()获取默认语言
 * 
 */
public class DefaultLanguage {
	public DefaultLanguage() {
	}

	public static String getValue() {
		return Config.getDefaultLanguage();
	}
}
