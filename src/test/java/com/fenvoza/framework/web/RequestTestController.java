/*
 * Endpoints under /test/request that RequestDispatchTest calls, all open without login. They read
 * request values through BaseController's $V, $L, $O and $A, and store reply values with chained
 * $S calls. Each ends differently: success, fail, redirect, a returned object or a thrown
 * exception. Together they cover each way the framework builds a reply.
 */
package com.fenvoza.framework.web;

import com.fenvoza.framework.BaseController;
import com.fenvoza.framework.OperateReport;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/test/request")
public class RequestTestController extends BaseController {
	@Priv(login = false)
	@GetMapping("/query")
	public void query() {
		// $L("times") must parse as a number, and its value is doubled before being stored.
		$S("greeting", "Hello " + $V("name")).$S("times", $L("times") * 2).$S("tags", $V("tag"));
		$S("who", getCookies().get("who"));
		success();
	}

	@Priv(login = false)
	@PostMapping("/order")
	public void order(@RequestBody Map<String, Object> body) {
		JSONObject buyer = $O("buyer");
		// When buyer is absent, fail and the early return leave count and the other values unset.
		if (buyer == null) {
			fail("buyer is required");
			return;
		}
		// body.keySet() is written out as a JSON array in the body's own key order.
		$S("count", $A("items").size()).$S("buyer", buyer.getString("name")).$S("bodyKeys", body.keySet());
		success("ordered");
	}

	@Priv(login = false)
	@GetMapping("/item/{id}")
	public void item() {
		$S("id", $L("id")).$S("text", $V("id"));
	}

	@Priv(login = false)
	@GetMapping("/go")
	public void go() {
		redirect("/test/request/query?name=" + $V("to"));
		// Set after the redirect; the test expects it to be absent from the empty reply.
		$S("unsent", true);
	}

	@Priv(login = false)
	@GetMapping("/report")
	public OperateReport report() {
		OperateReport report = OperateReport.success(7, "done");
		report.put("operator", OperateReport.getOperateUser());
		return report;
	}

	@Priv(login = false)
	@GetMapping("/list")
	public List<String> list() {
		// Set beside the returned list, which the framework places under data.
		$S("size", 2);
		return Arrays.asList("a", "b");
	}

	@Priv(login = false)
	@GetMapping("/boom")
	public void boom() {
		// Used to check that request data is cleared even when the handler fails.
		throw new IllegalStateException("boom");
	}

	/**
	 * 让异常穿出DispatcherServlet，到达FenvozaFilter
	 */
	@Priv(login = false)
	@ExceptionHandler(IllegalStateException.class)
	public void rethrow(IllegalStateException e) {
		throw e;
	}
}
