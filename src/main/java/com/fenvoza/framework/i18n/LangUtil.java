/*
 * Null-safe wrapper that calls Lang.get without arguments, so placeholders stay as written.
 */
package com.fenvoza.framework.i18n;

/**
 * 文本的国际化：文本是国际化字符串的键时返回当前语言下的字符串，否则返回文本本身
 */
public class LangUtil {
	public static String get(String text) {
		if (text == null) {
			return null;
		}
		return Lang.get(text);
	}
}
