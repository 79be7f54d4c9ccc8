/*
 * Looks up localized strings in a LangMapping that is loaded once, on first use, and fills in
 * numbered placeholders.
 */
package com.fenvoza.framework.i18n;

import com.fenvoza.framework.config.DefaultLanguage;
import com.fenvoza.framework.utility.StringUtil;

import java.util.Map;

/**
 * 国际化字符串，按当前语言（即默认语言）取得键对应的字符串
 */
public class Lang {
	private static volatile LangMapping langMapping;

	/**
	 * 首次使用时通过LangLoader加载全部语言文件，并写出各语言的JS文件
	 */
	private static LangMapping getMapping() {
		// The volatile field lets readers skip the lock once loading is done, and the second check
		// stops two threads from loading twice.
		if (langMapping == null) {
			synchronized (Lang.class) {
				if (langMapping == null) {
					langMapping = LangLoader.load();
				}
			}
		}
		return langMapping;
	}

	/**
	 * 返回当前语言下key对应的字符串，其中的{0}、{1}...依次替换为args；没有该键时返回key本身
	 */
	public static String get(String key, Object... args) {
		LangMapping lm = getMapping();
		String lang = DefaultLanguage.getValue();
		if (StringUtil.isEmpty(lang)) {
			lang = lm.defaultLanguage;
		}
		Map<String, String> map = lm.getAllValue(lang);
		String str = map == null ? null : map.get(key);
		if (str == null) {
			return key;
		}
		if (args != null) {
			for (int i = 0; i < args.length; i++) {
				// For example "Hello {0}, {1}" with args "A" and 3 gives "Hello A, 3"; a null arg
				// prints as null and unused placeholders stay.
				str = str.replace("{" + i + "}", String.valueOf(args[i]));
			}
		}
		return str;
	}
}
