/*
 * Checked exception for expression evaluation failures, optionally wrapping the underlying cause.
 */
package com.fenvoza.framework.expression;

/**
 * 表达式计算时的异常
 */
public class ExpressionException extends Exception {
	private static final long serialVersionUID = 1L;

	public ExpressionException(String msg) {
		super(msg);
	}

	public ExpressionException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
