/*
 * Drives request handling end to end through MockMvc, with FenvozaFilter placed in front of the
 * Spring dispatcher and the RequestTestController endpoints behind it. Before and After run around
 * each dispatch once ExtendManager has collected them. Before echoes the URI into a response
 * header, and After records the URI and status in the shared after list. The tests check that
 * parameters, cookies, JSON bodies and path variables reach the controller's request data, and
 * that values set there come back as JSON. They also check that the thread's Current request data
 * is empty after every request, even one that throws.
 */
package com.fenvoza.framework.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fenvoza.framework.Current;
import com.fenvoza.framework.FrameworkAutoConfiguration;
import com.fenvoza.framework.core.FenvozaFilter;
import com.fenvoza.framework.extend.ExtendManager;
import com.fenvoza.framework.extend.action.AfterDispatchServletServiceAction;
import com.fenvoza.framework.extend.action.BeforeDispatchServletServiceAction;
import com.fenvoza.framework.i18n.Lang;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.util.NestedServletException;

/**
 * Listing Before and After here makes them beans of this context, which is where ExtendManager
 * collects dispatch actions from.
 */
@SpringBootTest(classes = { FrameworkAutoConfiguration.class, RequestDispatchTest.Before.class, RequestDispatchTest.After.class })
class RequestDispatchTest {
	// Static so the action instance and the test share it; setUp clears it before each test.
	static final List<String> after = new ArrayList<>();

	public static class Before extends BeforeDispatchServletServiceAction {
		public void execute(HttpServletRequest request, HttpServletResponse response) {
			response.setHeader("X-Before", request.getRequestURI());
		}
	}

	public static class After extends AfterDispatchServletServiceAction {
		public void execute(HttpServletRequest request, HttpServletResponse response) {
			// The recorded status is the one in place after dispatch, so "200" shows the reply
			// status was already final.
			after.add(request.getRequestURI() + " " + response.getStatus());
		}
	}

	@Autowired
	WebApplicationContext context;
	// Rebuilt before each test in setUp.
	MockMvc mvc;

	@BeforeEach
	void setUp() {
		// FenvozaFilter是@WebFilter，只在内嵌容器中注册
		mvc = MockMvcBuilders.webAppContextSetup(context).addFilters(new FenvozaFilter()).build();
		// 另一个测试类先启动的上下文已初始化过框架，这里重新收集本上下文的扩展行为
		ExtendManager.getInstance().start();
		after.clear();
	}

	@Test
	void queryParametersCookiesAndSuccessMessageComeBackAsResponseData() throws Exception {
		// The controller doubles times from 3 to 6, and the two tag values come back joined as
		// "a,b" through $V.
		mvc.perform(get("/test/request/query?name=Ann&times=3&tag=a&tag=b").cookie(new Cookie("who", "me")))
				.andExpect(status().isOk()).andExpect(content().contentTypeCompatibleWith(MediaType.APPLICATION_JSON))
				.andExpect(header().string("X-Before", "/test/request/query"))
				.andExpect(jsonPath("$.greeting").value("Hello Ann")).andExpect(jsonPath("$.times").value(6))
				.andExpect(jsonPath("$.tags").value("a,b")).andExpect(jsonPath("$.who").value("me"))
				.andExpect(jsonPath("$.status").value(1))
				.andExpect(jsonPath("$.message").value(Lang.get("Common.Success")));
		// A single entry confirms After ran exactly once for this request.
		assertEquals(List.of("/test/request/query 200"), after);
		// MockMvc runs the request on the test thread, so an empty map here shows the filter
		// cleared the thread's request data on the way out.
		assertTrue(Current.getRequest().isEmpty());
	}

	@Test
	void jsonBodyIsReadThroughArrayAndObjectAndStaysReadableForRequestBody() throws Exception {
		// The body is read both by $O/$A and by @RequestBody. bodyKeys[1] being "buyer" shows the
		// key order of the JSON was kept.
		mvc.perform(post("/test/request/order").contentType(MediaType.APPLICATION_JSON)
				.content("{\"items\":[1,2,3],\"buyer\":{\"name\":\"Bo\"}}"))
				.andExpect(jsonPath("$.count").value(3)).andExpect(jsonPath("$.buyer").value("Bo"))
				.andExpect(jsonPath("$.bodyKeys[1]").value("buyer")).andExpect(jsonPath("$.message").value("ordered"));
		// A missing buyer still answers HTTP 200, but with status 0 and the fail message, and
		// count is never set because the method returns early.
		mvc.perform(post("/test/request/order").contentType(MediaType.APPLICATION_JSON).content("{\"items\":[1]}"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.status").value(0))
				.andExpect(jsonPath("$.message").value("buyer is required")).andExpect(jsonPath("$.count").doesNotExist());
		// 后面的过滤器先读过请求体，控制器仍读到全部
		MockMvc read = MockMvcBuilders.webAppContextSetup(context).addFilters(new FenvozaFilter(), (req, res, chain) -> {
			// This filter runs after FenvozaFilter and drains the reader before passing the
			// request on.
			req.getReader().lines().count();
			chain.doFilter(req, res);
		}).build();
		// A count of 2 and the keys still present show the controller read the full body after the
		// earlier filter consumed it.
		read.perform(post("/test/request/order").contentType(MediaType.APPLICATION_JSON)
				.content("{\"items\":[1,2],\"buyer\":{\"name\":\"Bo\"}}"))
				.andExpect(jsonPath("$.count").value(2)).andExpect(jsonPath("$.bodyKeys[1]").value("buyer"));
	}

	@Test
	void pathVariablesAnswerTypedAndTextLookups() throws Exception {
		// The same path variable is read as the number 42 and as the text "42".
		mvc.perform(get("/test/request/item/42")).andExpect(jsonPath("$.id").value(42))
				.andExpect(jsonPath("$.text").value("42"));
	}

	@Test
	void redirectAnswers302WithLocationAndNoResponseData() throws Exception {
		// Besides the 302 and its Location header, the body is empty, so the value the controller
		// sets after redirecting is never written.
		mvc.perform(get("/test/request/go?to=x")).andExpect(status().isFound())
				.andExpect(redirectedUrl("/test/request/query?name=x")).andExpect(content().string(""));
	}

	@Test
	void operateReportIsWrittenAsItIsAndOtherValuesGoUnderData() throws Exception {
		// A returned OperateReport is written as its own JSON, with status 7, success, message and
		// the extra operator key, which getOperateUser fills with "unknown" in this request.
		mvc.perform(get("/test/request/report")).andExpect(jsonPath("$.status").value(7))
				.andExpect(jsonPath("$.success").value(true)).andExpect(jsonPath("$.message").value("done"))
				.andExpect(jsonPath("$.operator").value("unknown"));
		// A returned list goes under data, while values set through $S, such as size, sit beside
		// it.
		mvc.perform(get("/test/request/list")).andExpect(jsonPath("$.data[1]").value("b"))
				.andExpect(jsonPath("$.size").value(2));
	}

	@Test
	void typedGettersReadRequestTextAsNumbersAndFlags() {
		// Created directly, outside Spring, so the typed getters read the test thread's Current
		// request data.
		RequestTestController c = new RequestTestController();
		// " 12 " is trimmed to 12, "3.0" becomes int 3, an empty value becomes 0, "on" and "TRUE"
		// count as true, "no" and "" as false, and "abc" makes $L throw.
		Current.getRequest().putAll(Map.of("n", " 12 ", "i", "3.0", "empty", "", "on", "on", "yes", "TRUE", "no", "no", "bad", "abc"));
		try {
			assertEquals(12L, c.$L("n"));
			assertEquals(3, c.$I("i"));
			assertEquals(0d, c.$D("empty"));
			assertTrue(c.$B("on") && c.$B("yes"));
			assertFalse(c.$B("no") || c.$B("empty"));
			assertThrows(NumberFormatException.class, () -> c.$L("bad"));
		} finally {
			// Cleared in finally so these values do not leak into later tests running on this
			// thread.
			Current.getRequest().clear();
		}
	}

	@Test
	void requestDataIsClearedWhenTheRequestThrows() {
		// The controller's rethrow handler lets the exception out of the dispatcher, and MockMvc
		// surfaces it wrapped in NestedServletException.
		assertThrows(NestedServletException.class, () -> mvc.perform(get("/test/request/boom?secret=1")));
		assertTrue(Current.getRequest().isEmpty());
		// Even on failure, the filter drops both the values and the servlet request reference.
		assertNull(Current.getRequest().getServletRequest());
	}
}
