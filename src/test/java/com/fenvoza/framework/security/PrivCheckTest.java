/*
 * Boots the framework auto-configuration with MockMvc and drives a nested controller whose
 * endpoints carry different Priv settings, checking status codes and JSON messages. Login state
 * lives in a MockHttpSession. A test reuses one session across requests to carry a login into
 * later calls, and requests without a session start anonymous.
 */
package com.fenvoza.framework.security;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fenvoza.framework.FrameworkAutoConfiguration;
import com.fenvoza.framework.Member;
import com.fenvoza.framework.User;
import com.fenvoza.framework.annotation.Priv;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@SpringBootTest(classes = FrameworkAutoConfiguration.class)
@AutoConfigureMockMvc
public class PrivCheckTest {
	@Autowired
	MockMvc mvc;

	@RestController
	@RequestMapping("/test/priv/check")
	public static class PrivTestController {
		/**
		 * This has no Priv annotation at all, and the framework answers it with 403 without any
		 * login check.
		 */
		@RequestMapping("/open")
		public String open() {
			return "open";
		}

		/**
		 * login = false makes this reachable while anonymous. A priv parameter logs in with that
		 * privilege, and without one it logs in by name only.
		 */
		@Priv(login = false)
		@RequestMapping("/login")
		public String login(@RequestParam(required = false) String priv) {
			if (priv == null) {
				User.login("tester");
			} else {
				User.login("tester", priv);
			}
			return "ok";
		}

		@Priv(login = false)
		@RequestMapping("/logout")
		public String logout() {
			User.logout();
			return "ok";
		}

		@Priv(login = false)
		@RequestMapping("/memberLogin")
		public String memberLogin() {
			Member.login("m1", "member");
			return "ok";
		}

		/**
		 * A bare Priv requires a user login, so anonymous calls get 401.
		 */
		@Priv
		@RequestMapping("/user")
		public String user() {
			return User.getUserName();
		}

		/**
		 * This needs a Member login, which a user login alone does not satisfy.
		 */
		@Priv(loginType = "Member")
		@RequestMapping("/member")
		public String member() {
			return Member.getUID();
		}

		/**
		 * This needs the named privilege: 401 without any login, 403 when logged in without it.
		 */
		@Priv("Article.Edit")
		@RequestMapping("/edit")
		public String edit() {
			return "edited";
		}
	}

	/**
	 * Each call gets a fresh session, so privileges from one login never leak into another check.
	 */
	private MockHttpSession login(String priv) throws Exception {
		MockHttpSession session = new MockHttpSession();
		MockHttpServletRequestBuilder request = post("/test/priv/check/login").session(session);
		mvc.perform(priv == null ? request : request.param("priv", priv)).andExpect(status().isOk());
		return session;
	}

	@Test
	void methodWithoutPrivIsForbidden() throws Exception {
		mvc.perform(get("/test/priv/check/open")).andExpect(status().isForbidden());
	}

	@Test
	void loginRequiredUntilLoginAndAfterLogout() throws Exception {
		MockHttpSession session = new MockHttpSession();
		mvc.perform(get("/test/priv/check/user").session(session)).andExpect(status().isUnauthorized())
				.andExpect(jsonPath("$.message").value("用户未登录"));
		session = login(null);
		mvc.perform(get("/test/priv/check/user").session(session)).andExpect(status().isOk());
		// Logout clears the login in the same session, so the next call is 401 again.
		mvc.perform(get("/test/priv/check/logout").session(session)).andExpect(status().isOk());
		mvc.perform(get("/test/priv/check/user").session(session)).andExpect(status().isUnauthorized());
	}

	@Test
	void memberLoginIsSeparateFromUserLogin() throws Exception {
		MockHttpSession session = login(null);
		mvc.perform(get("/test/priv/check/member").session(session)).andExpect(status().isUnauthorized())
				.andExpect(jsonPath("$.message").value("会员未登录"));
		mvc.perform(get("/test/priv/check/memberLogin").session(session)).andExpect(status().isOk());
		mvc.perform(get("/test/priv/check/member").session(session)).andExpect(status().isOk());
	}

	@Test
	void privilegeMustBeHeld() throws Exception {
		// No session means not logged in, and that 401 comes before any privilege test. Holding
		// only Article.View gives 403 naming the missing privilege.
		mvc.perform(get("/test/priv/check/edit")).andExpect(status().isUnauthorized());
		mvc.perform(get("/test/priv/check/edit").session(login("Article.View"))).andExpect(status().isForbidden())
				.andExpect(jsonPath("$.message").value("没有对应权限:Article.Edit"));
		mvc.perform(get("/test/priv/check/edit").session(login("Article.Edit"))).andExpect(status().isOk());
	}
}
