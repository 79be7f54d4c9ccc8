/*
 * Exercises ZBase32 round trips for every input length modulo 5, in both the plain and the padded
 * form. It also covers the 64-character line breaks of the padded form, the rejection of malformed
 * text, and the number and random-ID helpers. The expected strings are fixed vectors that the
 * encoder must reproduce exactly.
 */
package com.fenvoza.framework.utility;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class ZBase32Test {

	/**
	 * US-ASCII gives one byte per character, so each input's byte count equals its string length.
	 */
	static byte[] b(String s) {
		return s.getBytes(StandardCharsets.US_ASCII);
	}

	@Test
	void encodesAndDecodesEveryTailLength() {
		// Each case lists the input, its unpadded form and its padded form. One byte gives 2
		// characters, padded to 8. Five bytes give exactly 8 characters with no padding. Six bytes
		// give 10 characters, padded to 16.
		String[][] cases = { { "f", "MY", "MY======" }, { "fo", "MZXQ", "MZXQ====" }, { "foo", "MZXW6", "MZXW6===" },
				{ "foob", "MZXW6YQ", "MZXW6YQ=" }, { "fooba", "MZXW6YTB", "MZXW6YTB" },
				{ "foobar", "MZXW6YTBOI", "MZXW6YTBOI======" } };
		for (String[] c : cases) {
			assertEquals(c[1], ZBase32.encode(b(c[0])));
			assertEquals(c[2], ZBase32.encodeWithPadding(b(c[0])));
			assertArrayEquals(b(c[0]), ZBase32.decode(c[1]));
			assertArrayEquals(b(c[0]), ZBase32.decode(c[2]));
		}
		// 填充字符之后的内容被忽略
		assertArrayEquals(b("fo"), ZBase32.decode("MZXQ====MZXQ"));
	}

	@Test
	void paddingBreaksLinesEvery64CharsAndDecodeSkipsThem() {
		// 45 bytes are 360 bits, which is exactly 72 characters with no padding, so the output
		// passes 64 and must break once.
		byte[] data = new byte[45];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		String s = ZBase32.encodeWithPadding(data);
		String plain = "AAAQEAYEAUDAOCAJBIFQYDIOB4IBCEQTCQKRMFYYDENBWHA5DYPSAIJCEMSCKJRHFAUSUKZM";
		assertEquals(plain.substring(0, 64) + StringUtil.SYSTEM_LINE_SEPARATOR + plain.substring(64), s);
		assertArrayEquals(data, ZBase32.decode(s));
		// A CRLF at an 8-character group boundary is skipped, while the case below shows that a
		// break inside a group is rejected.
		assertArrayEquals(data, ZBase32.decode(plain.substring(0, 8) + "\r\n" + plain.substring(8)));
		assertEquals("", ZBase32.encodeWithPadding(new byte[0]));
	}

	@Test
	void rejectsBrokenInput() {
		// 填充字符只能出现在分组的第2、4、5、7位
		assertThrows(RuntimeException.class, () -> ZBase32.decode("M======="));
		assertThrows(RuntimeException.class, () -> ZBase32.decode("MZX====="));
		// Three characters without padding form the same invalid group size as the padded case
		// above.
		assertThrows(RuntimeException.class, () -> ZBase32.decode("MZX"));
		assertThrows(RuntimeException.class, () -> ZBase32.decode("MZ\nXQ"));
		// The alphabet is uppercase only, so lowercase input fails.
		assertThrows(RuntimeException.class, () -> ZBase32.decode("mzxq"));
		assertThrows(RuntimeException.class, () -> ZBase32.decode("MZ\u4e2d"));
		assertTrue(ZBase32.isBase32Char('7'));
		assertFalse(ZBase32.isBase32Char('1'));
		// The padding character is not counted as part of the alphabet.
		assertFalse(ZBase32.isBase32Char('='));
	}

	@Test
	void num2Base32AndRandomUUID() {
		assertArrayEquals(NumberUtil.toBytes(258, true), ZBase32.decode(ZBase32.num2Base32(258)));
		// Four characters carry 20 bits, enough for the two bytes that the decoded result must
		// match.
		assertEquals("AEBA", ZBase32.num2Base32(258));
		// An AtomicInteger argument yields null instead of an encoding.
		assertNull(ZBase32.num2Base32(new AtomicInteger(1)));
		String id = ZBase32.randomUUID();
		// 26 is the unpadded length for 16 bytes, since 128 bits need 26 five-bit symbols.
		assertEquals(26, id.length());
		for (char c : id.toCharArray()) {
			assertTrue(ZBase32.isBase32Char(c));
		}
	}
}
