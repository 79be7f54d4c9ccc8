package com.fenvoza.framework.collection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CollectionTest {

	@Test
	void cacheMapxEvictsLeastRecentlyUsed() {
		CacheMapx<String, Integer> m = new CacheMapx<>(2);
		m.put("a", 1);
		m.put("b", 2);
		m.get("a");
		m.put("c", 3);
		assertEquals(List.of("a", "c"), m.keyArray());
		m.put("a", 4);
		m.put("d", 5);
		assertEquals(List.of("a", "d"), m.keyArray());
	}

	@Test
	void caseIgnoreMapxKeepsFirstSpelling() {
		CaseIgnoreMapx<String, String> m = new CaseIgnoreMapx<>();
		m.put("Arial", "1");
		m.put("ARIAL", "2");
		assertEquals(1, m.size());
		assertEquals("2", m.get("arial"));
		assertTrue(m.containsKey("aRiAl"));
		assertEquals(List.of("Arial"), m.keyArray());
		assertEquals("2", m.remove("ARIAL"));
		assertFalse(m.containsKey("arial"));
		assertNull(m.get("Arial"));
	}

	@Test
	void concurrentMapxIteratesWhileWritten() {
		ConcurrentMapx<String, Integer> m = new ConcurrentMapx<>();
		m.put("a", 1);
		m.put("b", 2);
		for (String k : m.keySet()) {
			m.put(k + "x", 0);
		}
		assertEquals(List.of("a", "b", "ax", "bx"), m.keyArray());
		assertThrows(UnsupportedOperationException.class, () -> m.values().clear());
	}

	@Test
	void readOnlyListFollowsSourceAndRefusesWrites() {
		List<String> src = new ArrayList<>(List.of("a"));
		ReadOnlyList<String> ro = new ReadOnlyList<>(src);
		src.add("b");
		assertEquals(List.of("a", "b"), ro);
		assertThrows(UnsupportedOperationException.class, () -> ro.add("c"));
	}
}
