/*
 * Checks Common's formatting, date guessing, comparison and JSON helpers, plus RangeSearch, which
 * the ranges helper builds from start and end pairs.
 */
package com.fenvoza.framework.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvoza.framework.utility.RangeSearch.RangeUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CommonTest {

	@Test
	void toDisplayTimeAppendsAnyNonZeroRemainder() {
		// 90000 seconds is one day of 86400 plus 3600, one hour, so both parts show.
		assertEquals("1天1小时", Common.toDisplayTime(90000, true));
		assertEquals("1小时1分钟", Common.toDisplayTime(3660, true));
		assertEquals("1天", Common.toDisplayTime(86400, true));
		// 93600 is also a day and an hour, but with false only the day is shown.
		assertEquals("1天", Common.toDisplayTime(93600, false));
		assertEquals("180秒", Common.toDisplayTime(180, true));
		// 180 stays in seconds, while 181 is shown as 3 minutes with the one second left out.
		assertEquals("3分钟", Common.toDisplayTime(181, true));
	}

	@Test
	void guessDatePicksTheFormatByLengthOrMagnitude() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Surrounding blanks are trimmed, and eight digits are read as year, month and day.
		assertEquals("2024-03-05 00:00:00", f.format(Common.guessDate(" 20240305 ")));
		assertEquals("2024-03-05 10:20:00", f.format(Common.guessDate("2024-03-05 10:20")));
		assertEquals("2024-03-05 10:20:30", f.format(Common.guessDate("2024-03-05 10:20:30")));
		assertEquals("2024-03-05", f.format(Common.guessDate(20240305)).substring(0, 10));
		// Six digits give the first of the month, and four digits the first of January.
		assertEquals("2024-03-01", f.format(Common.guessDate(202403)).substring(0, 10));
		assertEquals("2024-01-01", f.format(Common.guessDate(2024)).substring(0, 10));
		// A ten-digit number is taken as seconds and multiplied by 1000, while thirteen digits are
		// already milliseconds.
		assertEquals(new Date(1700000000000L), Common.guessDate(1700000000));
		assertEquals(new Date(1700000000123L), Common.guessDate(1700000000123L));
		assertEquals(new Date(0), Common.guessDate("1970-01-01T00:00:00.000Z"));
		assertNull(Common.guessDate("  "));
		assertNull(Common.guessDate(-5));
		assertNull(Common.guessDate(new Object()));
	}

	@Test
	void randomUUIDIs32LowerHexChars() {
		String a = Common.randomUUID();
		assertTrue(a.matches("[0-9a-f]{32}"), a);
		assertNotEquals(a, Common.randomUUID());
	}

	@Test
	void compareSortsNullFirstAndTreatsNonComparableAsEqual() {
		assertEquals(0, Common.compare(null, null));
		assertTrue(Common.compare(null, 1) < 0);
		assertTrue(Common.compare(1, null) > 0);
		assertTrue(Common.compare("a", "b") < 0);
		assertEquals(0, Common.compare(new Object(), new Object()));
		assertThrows(ClassCastException.class, () -> Common.compare("a", 1));
	}

	@Test
	void parseJSONMapReadsOnlyObjects() {
		Map<String, Object> m = Common.parseJSONMap("{\"a\":\"b\"}");
		assertEquals("b", m.get("a"));
		assertTrue(Common.parseJSONMap("").isEmpty());
		// Only text starting directly with an object brace is parsed. An array or a leading space
		// gives null, while empty text gives an empty map.
		assertNull(Common.parseJSONMap("[1]"));
		assertNull(Common.parseJSONMap(" {\"a\":\"b\"}"));
	}

	/**
	 * Takes bounds as start and end pairs, labels each unit start-end, and builds a search that
	 * rejects overlap.
	 */
	static RangeSearch<Integer, String> ranges(int... bounds) {
		List<RangeUnit<Integer, String>> list = new ArrayList<>();
		for (int i = 0; i < bounds.length; i += 2) {
			RangeUnit<Integer, String> u = new RangeUnit<>();
			u.setStart(bounds[i]);
			u.setEnd(bounds[i + 1]);
			u.setData(bounds[i] + "-" + bounds[i + 1]);
			list.add(u);
		}
		return RangeSearch.buildRangeSearch(() -> list, Comparator.naturalOrder(), false, false);
	}

	@Test
	void rangeSearchFindsTheUnitHoldingTheValue() {
		// Units are passed out of order. Both ends count as inside, as 1 and 20 show, and 7 falls
		// in the gap between 5 and 10.
		RangeSearch<Integer, String> rs = ranges(30, 40, 1, 5, 10, 20);
		assertEquals("1-5", rs.search(1).getData());
		assertEquals("10-20", rs.search(20).getData());
		assertEquals("30-40", rs.search(35).getData());
		assertNull(rs.search(7));
		assertNull(rs.search(41));
		assertNull(rs.search(0));
		// 没有分段时不抛异常
		assertNull(ranges().search(3));
	}

	@Test
	void rangeSearchRejectsOverlapUnlessMixIsAllowed() {
		assertThrows(RangeSearch.RangeMixExection.class, () -> ranges(1, 10, 5, 20));
		RangeUnit<Integer, String> u = new RangeUnit<>();
		u.setStart(1);
		u.setEnd(10);
		RangeUnit<Integer, String> v = new RangeUnit<>();
		v.setStart(5);
		v.setEnd(20);
		RangeSearch<Integer, String> rs = RangeSearch.buildRangeSearch(() -> new ArrayList<>(Arrays.asList(v, u)),
				Comparator.naturalOrder(), true, false);
		// With mix allowed, 15 lies only in 5-20, so v is found.
		assertSame(v, rs.search(15));
		// 较宽的分段包含后开始的较窄分段，值落在较窄分段之后
		v.setStart(3);
		v.setEnd(4);
		u.setEnd(100);
		rs = RangeSearch.buildRangeSearch(() -> new ArrayList<>(Arrays.asList(v, u)), Comparator.naturalOrder(), true,
				false);
		assertSame(u, rs.search(50));
	}
}
