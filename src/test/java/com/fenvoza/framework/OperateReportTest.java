/*
 * Unit tests for OperateReport's JSON form, its status-to-message lookup and its operator name.
 * The status class and the current user are static, so reset() clears both after each test.
 */
package com.fenvoza.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvoza.framework.annotation.Caption;
import com.fenvoza.framework.config.DateJSONFormat;
import com.fenvoza.framework.core.bean.CaptionAccess;
import com.fenvoza.framework.json.JSON;
import com.fenvoza.framework.json.JSONObject;

import java.util.Date;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class OperateReportTest {
	public static class Status {
		@Caption(value = "Done well", code = "DONE")
		public static final int DONE = 7;
	}

	@AfterEach
	void reset() {
		OperateReport.setStatusConstClazz(null);
		OperateReport.setCurrentOperateUser(null);
	}

	@Test
	void jsonNestsJSONAwareValuesAndWritesDatesThroughDateJSONFormat() {
		Date at = new Date(1000);
		// A nested OperateReport is written as a JSON object under "data", not as a string.
		OperateReport report = new OperateReport(true, "ok", new OperateReport(false, "inner"));
		report.put("at", at);
		String text = report.toJSONString();
		assertTrue(text.contains("\"at\":" + DateJSONFormat.toJSON(at)), text);
		JSONObject jo = JSON.parseJSONObject(text);
		assertEquals("inner", jo.getJSONObject("data").getString("message"));
		assertEquals(false, jo.getJSONObject("data").get("success"));
		// A report built with true is written with status 1.
		assertEquals(1, ((Number) jo.get("status")).intValue());
		// reportOnModulePage puts the page name under "page" and the number under "data".
		jo = JSON.parseJSONObject(OperateReport.reportOnModulePage(true, "ok", 5, "edit.html").toJSONString());
		assertEquals("edit.html", jo.getString("page"));
		assertEquals(5, ((Number) jo.get("data")).intValue());
	}

	@Test
	void statusTakesItsCaptionAsMessageOnlyWhenAStatusClassIsSet() {
		// Before a status class is set, success(7) has no message.
		assertNull(OperateReport.success(7).getMessage());
		// Captions must be loaded before the status class can map 7 to its caption.
		CaptionAccess.load(Status.class);
		OperateReport.setStatusConstClazz(Status.class);
		assertEquals("Done well", OperateReport.success(7).getMessage());
		// An explicit message wins over the caption.
		assertEquals("kept", OperateReport.success(7, "kept").getMessage());
	}

	@Test
	void operateUserIsUnknownWithNobodyLoggedIn() {
		assertEquals("unknown", OperateReport.getOperateUser());
		OperateReport.setCurrentOperateUser("cron");
		assertEquals("cron", OperateReport.getOperateUser());
	}
}
