/*
 * Tracks member login as a MemberData object kept in the current HTTP session under its own key,
 * apart from User's key, so both logins can exist together. Sessions come from User.getSession.
 * login creates a session, while the readers and logout pass false and treat a missing request or
 * session as logged out.
 */
package com.fenvoza.framework;

import java.io.Serializable;

import javax.servlet.http.HttpSession;

/**
 * 会员的登录状态，保存在当前请求的HTTP会话中，与后台用户的登录互不影响。没有请求或无人登录时读取方法不抛出异常。
 */
public class Member {
	private static final String SessionKey = Member.class.getName();

	/**
	 * 登录，由应用自己的登录处理调用；需要在请求线程中调用
	 */
	public static void login(String uid, String userName) {
		User.getSession(true).setAttribute(SessionKey, new MemberData(uid, userName));
	}

	public static void logout() {
		HttpSession session = User.getSession(false);
		if (session != null) {
			session.removeAttribute(SessionKey);
		}
	}

	public static boolean isLogin() {
		return getMemberData() != null;
	}

	/**
	 * @return 会员用户名，无人登录时为null
	 */
	public static String getUserName() {
		MemberData data = getMemberData();
		return data == null ? null : data.userName;
	}

	/**
	 * @return 会员ID，无人登录时为空字符串（调用者直接拼接或String.valueOf时不会得到"null"）
	 */
	public static String getUID() {
		MemberData data = getMemberData();
		// A login made with a null uid also yields the empty string here.
		return data == null || data.uid == null ? "" : data.uid;
	}

	private static MemberData getMemberData() {
		HttpSession session = User.getSession(false);
		return session == null ? null : (MemberData) session.getAttribute(SessionKey);
	}

	private static final class MemberData implements Serializable {
		private static final long serialVersionUID = 1L;

		private final String uid;
		private final String userName;

		private MemberData(String uid, String userName) {
			this.uid = uid;
			this.userName = userName;
		}
	}
}
