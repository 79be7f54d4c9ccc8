package com.fenvoza.framework.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.config.DateJSONFormat;
import com.fenvoza.framework.utility.Common;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class JSONTest {

	@Test
	void parseAndWriteNestedValuesRoundTrip() {
		String text = " {\"b\":{\"x\":[1,-2.5,1e3,true,null,\"s\"]},\"a\":\"q\\\"\\\\\\n\\t\\u4e2d/\","
				+ "\"big\":12345678901,\"huge\":123456789012345678901234,\"empty\":{},\"list\":[]} ";
		// Common.parseJSONMap is how the framework's own code reads a JSON message.
		Mapx<String, Object> map = Common.parseJSONMap(text.trim());
		JSONObject jo = (JSONObject) map;
		assertEquals(Arrays.asList("b", "a", "big", "huge", "empty", "list"), jo.keyArray());
		JSONArray x = (JSONArray) jo.getJSONObject("b").get("x");
		assertEquals(Arrays.asList(1, -2.5, 1000.0, true, null, "s"), x);
		assertEquals("q\"\\\n\t中/", jo.getString("a"));
		assertEquals(12345678901L, jo.get("big"));
		assertEquals(new BigInteger("123456789012345678901234"), jo.get("huge"));

		String out = jo.toJSONString();
		assertEquals("{\"b\":{\"x\":[1,-2.5,1000.0,true,null,\"s\"]},\"a\":\"q\\\"\\\\\\n\\t中/\","
				+ "\"big\":12345678901,\"huge\":123456789012345678901234,\"empty\":{},\"list\":[]}", out);
		assertEquals(jo, JSON.parseJSONObject(out));
		// toString is the JSON text, which RedisCacheSynchronizer publishes and parses back.
		assertEquals(out, jo.toString());
	}

	@Test
	void writesOtherJavaValues() {
		Date d = new Date(1000);
		JSONObject jo = new JSONObject();
		jo.put("date", d);
		jo.put("arr", new int[] { 1, 2 });
		jo.put("nan", Double.NaN);
		jo.put("ctl", "\u0001");
		jo.put("aware", (JSONAware) () -> "[7]");
		jo.put("map", Map.of("k", List.of("v")));
		assertEquals("{\"date\":" + DateJSONFormat.toJSON(d) + ",\"arr\":[1,2],\"nan\":null,\"ctl\":\"\\u0001\","
				+ "\"aware\":[7],\"map\":{\"k\":[\"v\"]}}",
				jo.toJSONString());
	}

	@Test
	void getJSONObjectAndRawKeySet() {
		JSONObject jo = JSONObject.parse("{\"p\":{\"t\":0}}");
		JSONObject p = jo.getJSONObject("p");
		assertSame(p, jo.getJSONObject("p"));
		assertNull(jo.getJSONObject("missing"));
		// A plain Map value becomes a JSONObject that replaces it, so later edits stick.
		jo.put("m", Map.of("k", 1));
		jo.getJSONObject("m").put("k2", 2);
		assertEquals("{\"k\":1,\"k2\":2}", jo.getJSONObject("m").toJSONString());
		Iterator<Object> it = jo.keySet().iterator();
		assertEquals("p", it.next());
		assertThrows(ClassCastException.class, () -> p.getJSONObject("t"));
	}

	@Test
	void malformedTextThrows() {
		for (String bad : new String[] { "", "[1]", "{\"a\":1", "{\"a\":1}x", "{a:1}", "{\"a\":01.}",
				"{\"a\":\"x", "{\"a\":tru}", "{\"a\":1,}", "{\"a\":\"\\q\"}" }) {
			IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> JSON.parseJSONObject(bad), bad);
			assertTrue(e.getMessage().contains("position"), e.getMessage());
		}
		assertThrows(IllegalArgumentException.class, () -> JSON.parseJSONArray("{}"));
		assertEquals(Arrays.asList(Arrays.asList(), "a"), JSON.parseJSONArray("[[],\"a\"]"));
	}
}
