/*
 * Builds a LangMapping from classpath language resources and writes a JavaScript file per language
 * from it. loadMapping reads the language list from lang/lang.i18n, falling back to a single zh-cn
 * entry, and then reads every *.i18n file under lang/ as translations keyed by file name. load
 * then applies the configured default language and calls writeJS. IOExceptions are printed and
 * skipped, so a partial mapping can still be returned.
 */
package com.fenvoza.framework.i18n;

import com.fenvoza.framework.collection.CacheMapx;
import com.fenvoza.framework.collection.ConcurrentMapx;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.config.AppDataPath;
import com.fenvoza.framework.config.DefaultLanguage;
import com.fenvoza.framework.utility.FileUtil;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.PropertiesUtil;
import com.fenvoza.framework.utility.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;

public class LangLoader {

	public static LangMapping load() {
		LangMapping lm = loadMapping();
		String lang= DefaultLanguage.getValue() ;
		// An empty configured value leaves whatever default LangMapping already holds.
		if(ObjectUtil.notEmpty(lang)){
			lm.defaultLanguage = lang;
		}
		writeJS(lm);
		return lm;
	}

	/**
	 * Writes lang/<code>.js under the app data path for each language in languageMap, filling
	 * Fenvoza.Lang.Map[code]. A language with no values gets no file.
	 */
	private static void writeJS(LangMapping lm) {
		for (String lang : lm.languageMap.keySet()) {
			StringBuilder sb = new StringBuilder();
			sb.append("Fenvoza.Lang.Map['" + lang + "']={");
			boolean first = true;
			if(lm.getAllValue(lang)==null){
				continue;
			}
			for (Map.Entry<String, String> entry : lm.getAllValue(lang).entrySet()) {
				// Entries are separated by commas and each ends with a newline, so key a with
				// value b for zh-cn gives Fenvoza.Lang.Map['zh-cn']={'a':'b'\n}.
				if (first) {
					first = false;
				} else {
					sb.append(",");
				}
				// Keys and values are passed through javaEncode before being placed inside single
				// quotes.
				sb.append("'").append(StringUtil.javaEncode(entry.getKey())).append("':'");
				sb.append(StringUtil.javaEncode(entry.getValue())).append("'\n");
			}
			sb.append("}");
			String fileName = AppDataPath.getValue() + "lang/" + lang + ".js";
			File file = new File(fileName);
			// Creates the lang directory under the app data path on first use.
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			String js = sb.toString();
			// An existing file is rewritten only when its text differs from the generated script,
			// so unchanged languages cause no write.
			if (file.exists()) {
				String txt = FileUtil.readText(file);
				if (!txt.equals(js)) {
					FileUtil.writeText(fileName, js);
				}
			} else {
				FileUtil.writeText(fileName, js);
			}
		}
	}

	public static LangMapping loadMapping() {
		ConcurrentMapx<String, ConcurrentMapx<String, String>> mapping = new ConcurrentMapx<String, ConcurrentMapx<String, String>>();
		LangMapping lm = new LangMapping();
		lm.mapping = mapping;
		ClassPathResource langFile = new ClassPathResource("lang/lang.i18n");
		if (langFile.exists()) {
			try (InputStream is = langFile.getInputStream()) {
				Mapx<String, String> map = PropertiesUtil.read(is);
				// Every entry of lang.i18n becomes a languageMap entry, and these keys drive which
				// files writeJS produces.
				lm.languageMap = new CacheMapx<>();
				lm.languageMap.putAll(map);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			lm.languageMap = new CacheMapx<String, String>();
			lm.languageMap.put("zh-cn", "中文(简体)");
		}
		ResourcePatternResolver resourcePatternResolver = new PathMatchingResourcePatternResolver();
		try {
			// classpath*: gathers matches from every classpath root, and ** also descends into
			// subdirectories of lang.
			Resource[] found = resourcePatternResolver.getResources("classpath*:/lang/**/*.i18n");
			for (Resource resource : found) {
				try (InputStream is = resource.getInputStream();) {
					Mapx<String, String> map = PropertiesUtil.read(is);
					// The language list file matches the pattern too, so it is skipped here,
					// although it has already been parsed.
					if (resource.getFilename().equals("lang.i18n")) {
						continue;
					}
					// The language code is the file name without its last extension, so en.i18n
					// gives en, and same-named files in different roots or subdirectories feed the
					// same language.
					String lang = resource.getFilename().substring(0, resource.getFilename().lastIndexOf('.'));
					for (String key : map.keySet()) {
						lm.put(lang, key, map.get(key));
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return lm;
	}

}
