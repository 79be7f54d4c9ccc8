/*
 * Thrown by PrivCheck when member login is required but no member is logged in.
 */
package com.fenvoza.framework.security.exception;

/**
 * 会员未登录
 */
public class MemberNotLoginException extends PrivException {
	private static final long serialVersionUID = 1L;

	public MemberNotLoginException(String message) {
		super(message);
	}
}
