/*
 * Thrown by PrivCheck when the current user lacks the required permission; its message is the
 * permission name.
 */
package com.fenvoza.framework.security.exception;

/**
 * 没有对应权限
 */
public class NoPrivException extends PrivException {
	private static final long serialVersionUID = 1L;

	public NoPrivException(String message) {
		super(message);
	}
}
