/*
 * Points the app data path at a fresh temp dir for each test and looks up strings through Lang and
 * LangUtil. Lookups are made in the default language and again after switching to "en", with {0}
 * placeholders filled from the arguments. A missing key comes back unchanged. LangLoader.load
 * writes one JS file per language under lang/. Language and path live in static Config, so both
 * are reset after every test.
 */
package com.fenvoza.framework.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.config.FrameworkProperties;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LangTest {
	@TempDir
	Path dir;

	@AfterEach
	void reset() {
		// Without the reset, a later test would still see "en" and a deleted temp path.
		Config.setDefaultLanguage(FrameworkProperties.DEFAULT_LANGUAGE);
		Config.setAppDataPath(FrameworkProperties.DEFAULT_APP_DATA_PATH);
	}

	@Test
	void stringsComeInTheCurrentLanguageWithArguments() {
		Config.setAppDataPath(dir.toString());
		// The template 第{0}行 is filled with 12.
		assertEquals("第12行", Lang.get("Staticize.ErrorOnLine", 12));
		assertEquals("操作成功", LangUtil.get("Common.Success"));
		Config.setDefaultLanguage("en");
		assertEquals("on line 7", Lang.get("Staticize.ErrorOnLine", 7));
	}

	@Test
	void aMissingKeyGivesTheKeyOrTextItself() {
		Config.setAppDataPath(dir.toString());
		// The key is returned as it is, and the argument is ignored.
		assertEquals("No.Such.Key", Lang.get("No.Such.Key", 1));
		assertEquals("我的应用", LangUtil.get("我的应用"));
	}

	@Test
	void loadWritesAJsFilePerLanguage() throws IOException {
		Config.setAppDataPath(dir.toString());
		LangLoader.load();
		String zh = new String(Files.readAllBytes(dir.resolve("lang/zh-cn.js")), StandardCharsets.UTF_8);
		String en = new String(Files.readAllBytes(dir.resolve("lang/en.js")), StandardCharsets.UTF_8);
		// Each file assigns an object literal under its language code, with single-quoted pairs.
		// Templates keep their {0} placeholders unfilled.
		assertTrue(zh.startsWith("Fenvoza.Lang.Map['zh-cn']={"), zh);
		assertTrue(zh.contains("'Common.Success':'操作成功'"), zh);
		assertTrue(zh.contains("'Staticize.ErrorOnLine':'第{0}行'"), zh);
		assertTrue(en.contains("'Common.Success':'Operation succeeded'"), en);
	}
}
