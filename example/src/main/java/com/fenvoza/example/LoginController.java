/*
 * Provides sign-in and sign-out endpoints that store or remove the backend user's login in the
 * HTTP session through User; neither endpoint needs a login.
 */
package com.fenvoza.example;

import com.fenvoza.framework.BaseController;
import com.fenvoza.framework.User;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.utility.StringUtil;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例应用的登录与退出。示例中权限项由请求参数privs（逗号分隔）给出，实际应用应从自己的用户数据中读取并校验密码。
 */
@RestController
public class LoginController extends BaseController {
	@Priv(login = false)
	@RequestMapping("/login")
	public void login() {
		String userName = $V("userName");
		if (StringUtil.isEmpty(userName)) {
			fail("userName is required");
			return;
		}
		String privs = $V("privs");
		// privs=Article.Edit,Article.Delete grants two privileges. A missing or empty privs gives
		// an empty array instead of one empty-string privilege.
		User.login(userName, StringUtil.isEmpty(privs) ? new String[0] : privs.split(","));
		$S("userName", userName);
		success();
	}

	@Priv(login = false)
	@RequestMapping("/logout")
	public void logout() {
		User.logout();
		success();
	}
}
