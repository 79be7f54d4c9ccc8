/*
 * Encodes a map as form data and as JSON, then decodes each back to an equal map.
 */
package com.fenvoza.framework.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenvoza.framework.collection.Mapx;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ContentTypeUtilTest {
	@Test
	void encodeIsTheInverseOfDecodeForFormAndJson() {
		Mapx<String, Object> data = new Mapx<>();
		data.put("name", "A b&c=d?中");
		data.put("tags", Arrays.asList("x", "y"));
		data.put("empty", "");
		String form = ContentTypeUtil.encode(ContentTypeUtil.X_WWW_FORM_URLENCODED, data);
		// Spaces become +, reserved signs and 中 are percent-escaped as UTF-8, the list repeats its
		// key, and the empty value keeps its key.
		assertEquals("name=A+b%26c%3Dd%3F%E4%B8%AD&tags=x&tags=y&empty=", form);
		assertEquals(data, ContentTypeUtil.decode(ContentTypeUtil.X_WWW_FORM_URLENCODED, form));
		String json = ContentTypeUtil.encode("application/json; charset=UTF-8", data);
		assertEquals(data, ContentTypeUtil.decode(ContentTypeUtil.APPLICATION_JSON, json));
		// An unhandled content type encodes to empty text.
		assertEquals("", ContentTypeUtil.encode("text/plain", data));
	}
}
