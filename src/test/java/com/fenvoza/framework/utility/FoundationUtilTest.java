package com.fenvoza.framework.utility;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.json.JSON;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FoundationUtilTest {

	@Test
	void stringUtilSplitsEncodesAndJoins() {
		// The separator is literal text, not a regex.
		assertArrayEquals(new String[] { "a", "", "b" }, StringUtil.splitEx("a..b", "."));
		assertEquals("it\\'s \\\"q\\\" a\\\\b\\n", StringUtil.javaEncode("it's \"q\" a\\b\n"));
		assertEquals("a b&中", StringUtil.urlDecode("a+b%26%E4%B8%AD"));
		assertEquals("userName", StringUtil.toLowerCaseFirstOne("UserName"));
		// leftTrim/rightTrim drop only the given char, unlike StringHelper.trimFront.
		assertEquals("../a//", StringUtil.leftTrim("//../a//", '/'));
		assertEquals("//../a", StringUtil.rightTrim("//../a//", '/'));
		assertEquals("a,,1,{\"k\":2}", StringUtil.join(JSON.parseJSONArray("[\"a\",null,1,{\"k\":2}]")));
	}

	@Test
	void primitivesConvertTextNumbersAndBooleans() {
		assertEquals(12L, Primitives.getLong(" 12 "));
		assertEquals(3, Primitives.getInteger("3.0"));
		assertEquals(0L, Primitives.getLong(null));
		assertEquals(1, Primitives.getInteger(true));
		assertEquals(0d, Primitives.getDouble(""));
		assertTrue(Primitives.getBoolean("TRUE") && Primitives.getBoolean("on") && Primitives.getBoolean(2));
		assertFalse(Primitives.getBoolean("no") || Primitives.getBoolean(null) || Primitives.getBoolean(0));
		assertThrows(NumberFormatException.class, () -> Primitives.getLong("abc"));
	}

	@Test
	void numberUtilWritesBigEndianBytes() {
		assertArrayEquals(new byte[] { 1, 2 }, NumberUtil.toBytes(258, true));
		assertArrayEquals(new byte[] { 0, 0, 1, 2 }, NumberUtil.toBytes(258, false));
		assertArrayEquals(new byte[] { 0 }, NumberUtil.toBytes(0L, true));
		assertArrayEquals(new byte[] { -1, -1, -1, -1, -1, -1, -1, -1 }, NumberUtil.toBytes(-1L, true));
		assertArrayEquals(new byte[] { 0x3f, (byte) 0x80, 0, 0 }, NumberUtil.toBytes(1.0f, true));
		assertNull(NumberUtil.toBytes(null, true));
	}

	@Test
	void propertiesAndFilesAreUtf8(@TempDir Path dir) throws Exception {
		byte[] data = "b=中文\n# c\na = x\\\n  y\nb2:2\n".getBytes(StandardCharsets.UTF_8);
		Mapx<String, String> map = PropertiesUtil.read(new ByteArrayInputStream(data));
		assertEquals(List.of("b", "a", "b2"), map.keyArray());
		assertEquals("中文", map.get("b"));
		assertEquals("xy", map.get("a"));

		String name = dir.resolve("lang/sub/zh.js").toString();
		FileUtil.writeText(name, "值'1'");
		assertEquals("值'1'", FileUtil.readText(new File(name)));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		FileUtil.copy(new ByteArrayInputStream(data), out, true, new byte[3]);
		assertArrayEquals(data, out.toByteArray());
		assertThrows(java.io.UncheckedIOException.class, () -> FileUtil.readText(dir.resolve("none").toFile()));
	}

	@Test
	void smallChecks() {
		assertTrue(ObjectUtil.empty("") && ObjectUtil.empty(List.of()) && ObjectUtil.empty(new int[0])
				&& ObjectUtil.empty(new Mapx<>()) && ObjectUtil.empty(null));
		assertTrue(ObjectUtil.notEmpty(" ") && ObjectUtil.notEmpty(0));
		assertEquals("a&amp;&lt;b&gt;&quot;&#39;", XMLUtil.escapeAttributeValue("a&<b>\"'"));
		assertEquals("2024-03-05 10:20", DateUtil.toString(DateUtil.parse("2024-03-05 10:20", "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
		assertNull(DateUtil.parse("x", "yyyy"));
		assertTrue(BitUtil.isPowOn(4, 5) && !BitUtil.isPowOn(2, 5));
	}
}
