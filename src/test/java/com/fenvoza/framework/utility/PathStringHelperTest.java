package com.fenvoza.framework.utility;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class PathStringHelperTest {

	@Test
	void pathUtilSplitsUrls() {
		assertEquals("a/b", PathUtil.getURI("http://h:8080/a/b?x=1"));
		assertEquals("a/b", PathUtil.getURI("//a/b"));
		assertEquals("a", PathUtil.getURI("a?b"));
		assertEquals("", PathUtil.getURI("http://h"));
		assertEquals("http://h:8080/", PathUtil.getURLHost("http://h:8080/a/b"));
		assertEquals("http://h/", PathUtil.getURLHost("http://h?x=1"));
		assertEquals("http://h/", PathUtil.getURLHost("http://h?back=/a"));
		assertEquals("", PathUtil.getURLHost("a?x=http://h"));
		assertEquals("www.a.com", PathUtil.getDomain("https://www.a.com:81/x"));
	}

	@Test
	void pathUtilNormalisesAndJoinsPaths() {
		assertEquals("C:/a/b", PathUtil.getCompatiblePath(" C:\\a\\\\b// "));
		assertEquals("http://h/a/b", PathUtil.getCompatiblePath("http://h//a/b/"));
		assertEquals("/a", PathUtil.getParentPath("/a/b/"));
		assertNull(PathUtil.getParentPath("/a"));
		assertEquals("c/d", PathUtil.removePrefix("/ab/c/d", "/ab/"));
		assertEquals("/a/b/c", PathUtil.join(" /a/ ", "/b/", " c"));
		assertNull(PathUtil.join());
		assertEquals("a/", PathUtil.appendEndSlash(" a// "));
		assertEquals("/", PathUtil.appendEndSlash("/"));
		assertEquals("", PathUtil.appendEndSlash(null));
		assertEquals("/a", PathUtil.startWithSlash("a"));
		assertArrayEquals(new String[] { "a", "b/c" }, PathUtil.cutPath("\\a\\b\\c"));
		assertArrayEquals(new String[] { "a", null }, PathUtil.cutPath("/a"));
		assertTrue(PathUtil.pathEndWith("/x/a/b/", "/a/b/"));
		assertTrue(PathUtil.pathStartWith("\\x\\a", "/x/"));
		assertFalse(PathUtil.pathStartWith("/y/a", "/x"));
	}

	@Test
	void stringHelperTrimsRemovesAndFills() {
		assertEquals("ab ", StringHelper.trimFront("\t \u0001ab ", ' '));
		assertEquals(" ab", StringHelper.trimEnd(" ab\r\n ", ' '));
		assertEquals("", StringHelper.trim("xxx", 'x'));
		assertEquals("a/b", StringHelper.trim("/ a/b /", ' ', '/'));
		assertEquals("ac", StringHelper.remove("a-b_c", '-', '_', 'b'));
		assertEquals("007", StringHelper.fillAndCutLength("7", 3, '0', true, false));
		assertEquals("700", StringHelper.fillAndCutLength("7", 3, '0', false, false));
		assertEquals("def", StringHelper.fillAndCutLength("abcdef", 3, '0', true, true));
		assertEquals("abc", StringHelper.fillAndCutLength("abcdef", 3, '0', true, false));
		assertEquals("**", StringHelper.fillAndCutLength(null, 2, '*', true, true));
		assertEquals("x-y", StringHelper.replaceAll("x_y", Pattern.compile("_"), "-"));
	}

	@Test
	void stringHelperMasksAndSplits() {
		assertEquals("a****f@mail.com", StringHelper.mosaicsReplace("abcdef@mail.com"));
		assertEquals("a*@****.com", StringHelper.mosaicsReplace("ab@mail.com"));
		assertEquals("138******789", StringHelper.mosaicsReplace("138123456789"));
		assertEquals("13*******78", StringHelper.mosaicsReplace("13812345678"));
		assertEquals("a**d", StringHelper.mosaicsReplace("abcd"));
		assertEquals("a**", StringHelper.mosaicsReplace("abc"));
		List<String> codes = new ArrayList<>(Arrays.asList("001002", "001", "002", "001", "002003"));
		StringHelper.homologousInnerCodeClean(codes);
		assertEquals(Arrays.asList("002", "001"), codes);
		assertEquals(Arrays.asList("a", "b"), new ArrayList<>(StringHelper.splitLinesData("a\r\n \n\nb\na\n")));
		assertEquals(Arrays.asList("a", "", " b"), new ArrayList<>(StringHelper.splitLinesData("a\n\n b", false)));
		assertEquals("{\n  \"a\" : [ 1 ]\n}", StringHelper.formatJSON("{\"a\":[1]}").replace("\r", ""));
		assertNull(StringHelper.formatJSON("{bad"));
		assertNull(StringHelper.formatJSON(" {}"));
	}
}
