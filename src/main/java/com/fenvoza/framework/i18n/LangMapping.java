/*
 * Stores localized strings per language code, plus the supported language list and a default
 * language code.
 */
package com.fenvoza.framework.i18n;

import com.fenvoza.framework.collection.CacheMapx;
import com.fenvoza.framework.collection.ConcurrentMapx;
import com.fenvoza.framework.config.FrameworkProperties;

import java.util.Map;

/**
 * 国际化字符串映射：语言代码 -> (键 -> 字符串)
 */
public class LangMapping {
	/**
	 * 各语言的字符串，键为语言代码，如zh-cn
	 */
	public ConcurrentMapx<String, ConcurrentMapx<String, String>> mapping;

	/**
	 * 支持的语言，键为语言代码，值为语言名称，来自lang/lang.i18n
	 */
	public CacheMapx<String, String> languageMap;

	public String defaultLanguage = FrameworkProperties.DEFAULT_LANGUAGE;

	/**
	 * mapping has no initial value here, so it must be assigned before put or getAllValue; the
	 * per-language map is created on the first put for that language.
	 */
	public void put(String lang, String key, String value) {
		mapping.computeIfAbsent(lang, k -> new ConcurrentMapx<String, String>()).put(key, value);
	}

	/**
	 * 返回指定语言的全部字符串，该语言没有任何字符串时返回null
	 */
	public Map<String, String> getAllValue(String lang) {
		return mapping.get(lang);
	}
}
