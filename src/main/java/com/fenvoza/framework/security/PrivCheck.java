/*
 * Enforces the login and permission requirements declared by @Priv, and signals failure by
 * throwing a PrivException subclass. The login check runs first, so a request that lacks both
 * login and permission reports the missing login.
 */
package com.fenvoza.framework.security;

import com.fenvoza.framework.Member;
import com.fenvoza.framework.User;
import com.fenvoza.framework.security.exception.MemberNotLoginException;
import com.fenvoza.framework.security.exception.NoPrivException;
import com.fenvoza.framework.security.exception.UserNotLoginException;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.utility.StringUtil;

/**
 * 按@Priv的声明检查当前请求的登录状态和权限，不满足时抛出对应的权限异常
 */
public class PrivCheck {
	public static final String LoginType_Member = "Member";

	/**
	 * @param login     是否需要登录
	 * @param loginType 为Member时检查会员登录，否则检查后台用户登录
	 * @param userType  用户类型，User/Member不区分用户类型，因此不参与检查
	 * @param value     需要的权限项，为空时不检查；权限项属于后台用户
	 * @param context   当前执行上下文，不参与检查
	 */
	public static void check(boolean login, String loginType, String userType, String value, AbstractExecuteContext context) {
		if (login) {
			// The comparison ignores case, and a null or any other loginType means back-end user
			// login is checked.
			if (LoginType_Member.equalsIgnoreCase(loginType)) {
				if (!Member.isLogin()) {
					throw new MemberNotLoginException("会员未登录");
				}
			} else if (!User.isLogin()) {
				throw new UserNotLoginException("用户未登录");
			}
		}
		// The permission check runs even when login is false, and it always asks User, whatever
		// loginType is.
		if (StringUtil.isNotEmpty(value) && !User.hasPriv(value)) {
			throw new NoPrivException(value);
		}
	}
}
