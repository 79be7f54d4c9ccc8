/*
 * Reports facts about the runtime; a missing os.name property counts as not Windows.
 */
package com.fenvoza.framework.security;

import java.util.Locale;

/**
 * 运行环境信息
 */
public class SystemInfo {

	/**
	 * 当前操作系统是否Windows(由系统属性os.name判断)
	 */
	public static boolean isWindows() {
		return System.getProperty("os.name", "").toLowerCase(Locale.ROOT).startsWith("windows");
	}
}
