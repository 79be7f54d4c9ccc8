/*
 * Thrown by PrivCheck when back-end user login is required but no user is logged in.
 */
package com.fenvoza.framework.security.exception;

/**
 * 用户未登录
 */
public class UserNotLoginException extends PrivException {
	private static final long serialVersionUID = 1L;

	public UserNotLoginException(String message) {
		super(message);
	}
}
