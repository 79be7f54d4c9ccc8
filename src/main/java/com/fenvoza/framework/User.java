/*
 * Keeps backend login state as a UserData, holding the user name and a set of privileges, in the
 * current HTTP session under the class name. All reads go through getSession(false), which yields
 * null outside a request. isLogin, getUserName and hasPriv then return false or null instead of
 * throwing. getSession is package-visible so that Member shares the same session lookup.
 */
package com.fenvoza.framework;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;

import javax.servlet.http.HttpSession;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 后台用户的登录状态，保存在当前请求的HTTP会话中。没有请求或无人登录时读取方法返回null/false，不抛出异常。
 */
public class User {
	private static final String SessionKey = User.class.getName();

	/**
	 * 登录，由应用自己的登录处理调用；需要在请求线程中调用
	 * 
	 * @param userName 用户名
	 * @param privs    用户拥有的权限项
	 */
	public static void login(String userName, String... privs) {
		// Replaces any earlier login in the same session, including its privileges.
		getSession(true).setAttribute(SessionKey, new UserData(userName, privs));
	}

	public static void logout() {
		HttpSession session = getSession(false);
		if (session != null) {
			session.removeAttribute(SessionKey);
		}
	}

	public static boolean isLogin() {
		return getUserData() != null;
	}

	public static String getUserName() {
		UserData data = getUserData();
		return data == null ? null : data.userName;
	}

	public static boolean hasPriv(String priv) {
		UserData data = getUserData();
		// Matching is exact and case-sensitive: hasPriv("article.edit") is false for a user
		// granted Article.Edit.
		return data != null && data.privs.contains(priv);
	}

	private static UserData getUserData() {
		HttpSession session = getSession(false);
		return session == null ? null : (UserData) session.getAttribute(SessionKey);
	}

	/**
	 * 当前请求的会话。create为false时，没有请求或没有会话返回null；create为true时没有请求抛出IllegalStateException。
	 */
	static HttpSession getSession(boolean create) {
		// currentRequestAttributes throws when no request is bound, whereas getRequestAttributes
		// returns null. The instanceof test below turns that null into a null session.
		RequestAttributes attributes = create ? RequestContextHolder.currentRequestAttributes() : RequestContextHolder.getRequestAttributes();
		if (!(attributes instanceof ServletRequestAttributes)) {
			return null;
		}
		return ((ServletRequestAttributes) attributes).getRequest().getSession(create);
	}

	private static final class UserData implements Serializable {
		private static final long serialVersionUID = 1L;

		private final String userName;
		private final HashSet<String> privs;

		private UserData(String userName, String[] privs) {
			this.userName = userName;
			// Duplicate privilege names collapse into a single entry.
			this.privs = new HashSet<>(Arrays.asList(privs));
		}
	}
}
