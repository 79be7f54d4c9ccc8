/*
 * A login-free GET /platform/hello that answers with a greeting built from name and with twice the
 * numeric times parameter, both set as response values.
 */
package com.fenvoza.platform.web;

import com.fenvoza.framework.BaseController;
import com.fenvoza.framework.annotation.Priv;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 框架包之外的应用控制器，由框架对com.fenvoza的组件扫描找到
 */
@RestController
public class PlatformTestController extends BaseController {
	@Priv(login = false)
	@GetMapping("/platform/hello")
	public void hello() {
		$S("greeting", "Hello " + $V("name")).$S("times", $L("times") * 2);
	}
}
