/*
 * Unchecked base exception that carries only a message, so callers need not declare it.
 */
package com.fenvoza.framework.core;

/**
 * 框架运行期间的异常基类
 */
public class FrameworkException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public FrameworkException(String message) {
		super(message);
	}
}
