/*
 * Tests that config items such as DBPwdPolicy, DefaultKey and the JSON format items read App.*
 * keys from a properties file. load() writes the file in a temp dir, reloads Config and clears two
 * items' cached values. reset() reloads empty text and then restores the default config path.
 */
package com.fenvoza.framework.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.json.JSON;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.test.util.ReflectionTestUtils;

class ConfigItemTest {
	@TempDir
	Path dir;

	/** 写入配置文件并重新加载，清除配置项缓存的值 */
	void load(String text) throws IOException {
		Path file = dir.resolve("framework.properties");
		Files.write(file, text.getBytes(StandardCharsets.UTF_8));
		Config.setConfigPath(file.toString());
		Config.loadConfig();
		// These items keep their value after the first read, so without clearing them a reload
		// would not change what they return.
		ReflectionTestUtils.setField(DateJSONFormat.class, "value", null);
		ReflectionTestUtils.setField(DataTableJSONFormat.class, "value", null);
	}

	@AfterEach
	void reset() throws IOException {
		load("");
		Config.setConfigPath(null);
		Config.loadConfig();
	}

	@Test
	void itemsReadTheirAppValuesFromTheConfigFile() throws IOException {
		load("App.DBPwdPolicy=strong\nApp.DefaultKey=k3y\nApp.DataTableJSONFormat=DataTable\n");
		assertEquals("strong", DBPwdPolicy.getValue());
		assertEquals("k3y", DefaultKey.getValue());
		assertEquals(DataTableJSONFormat.DataTable, DataTableJSONFormat.getValue());

		load("App.Code=demo\n");
		// A key missing from the new file reads as null, which shows the reload replaced the old
		// values.
		assertNull(DBPwdPolicy.getValue());
		// Without the key, the DataTable format falls back to object array.
		assertTrue(DataTableJSONFormat.isObjectArray());
	}

	@Test
	void datesAreWrittenAsMillisecondsOrInTheConfiguredFormat() throws IOException {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2024, Calendar.MARCH, 5, 8, 9, 10);
		Date date = c.getTime();

		load("");
		// With no format set, a date is written as its epoch milliseconds, both on its own and
		// inside a JSON map.
		assertEquals(String.valueOf(date.getTime()), DateJSONFormat.toJSON(date));
		assertEquals("{\"d\":" + date.getTime() + "}", JSON.toJSONString(Collections.singletonMap("d", date)));

		load("App.DateJSONFormat=yyyy-MM-dd HH:mm:ss\n");
		assertEquals("\"2024-03-05 08:09:10\"", DateJSONFormat.toJSON(date));
		assertEquals("{\"d\":\"2024-03-05 08:09:10\"}", JSON.toJSONString(Collections.singletonMap("d", date)));
	}
}
