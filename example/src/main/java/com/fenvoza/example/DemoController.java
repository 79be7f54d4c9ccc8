/*
 * Each handler reads request values with $V, $L, $O and $A, stores reply values with $S, and then
 * records the outcome with success or fail. Handlers that return void have their stored data sent
 * as JSON. report instead returns an OperateReport, which is written out as it stands. Every
 * handler opts out of login through @Priv(login = false).
 */
package com.fenvoza.example;

import com.fenvoza.framework.BaseController;
import com.fenvoza.framework.OperateReport;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.json.JSONArray;
import com.fenvoza.framework.json.JSONObject;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例控制器：通过BaseController读取请求数据并应答。没有返回值的方法把$S放入的数据以JSON返回。
 */
@RestController
@RequestMapping("/demo")
public class DemoController extends BaseController {
	/**
	 * GET /demo/hello?name=Ann&times=3
	 */
	@Priv(login = false)
	@GetMapping("/hello")
	public void hello() {
		$S("greeting", "Hello " + $V("name"));
		// For times=3 the reply carries times=6.
		$S("times", $L("times") * 2);
		success();
	}

	/**
	 * POST /demo/order，JSON请求体：{"items":[...],"buyer":{"name":"..."}}，缺少buyer时失败
	 */
	@Priv(login = false)
	@PostMapping("/order")
	public void order() {
		JSONObject buyer = $O("buyer");
		if (buyer == null) {
			fail("buyer is required");
			// The return keeps the handler from going on to success() after the failure has been
			// recorded.
			return;
		}
		JSONArray items = $A("items");
		$S("buyer", buyer.getString("name"));
		// A missing items array counts as 0 rather than causing a failure.
		$S("count", items == null ? 0 : items.size());
		success();
	}

	/**
	 * GET /demo/users/{id}
	 */
	@Priv(login = false)
	@GetMapping("/users/{id}")
	public void user() {
		$S("id", $L("id"));
		$S("name", "user-" + $V("id"));
	}

	/**
	 * GET /demo/go 重定向到/demo/hello
	 */
	@Priv(login = false)
	@GetMapping("/go")
	public void go() {
		// When no name is given, /demo/go redirects to /demo/hello?name=guest.
		redirect("/demo/hello?name=" + ($V("name") == null ? "guest" : $V("name")));
	}

	/**
	 * GET /demo/report 返回OperateReport，原样以JSON写出
	 */
	@Priv(login = false)
	@GetMapping("/report")
	public OperateReport report() {
		OperateReport report = new OperateReport(true, "report ready", $L("id"));
		report.put("operator", OperateReport.getOperateUser());
		return report;
	}
}
