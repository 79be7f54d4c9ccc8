/*
 * Checked exception for an extend action failure; ExtendManager.invoke logs it and moves on to the
 * next action.
 */
package com.fenvoza.framework.extend;

/**
 * 扩展行为执行时发生的异常
 */
public class ExtendException extends Exception {
	private static final long serialVersionUID = 1L;

	public ExtendException(String message) {
		super(message);
	}

	public ExtendException(String message, Throwable cause) {
		super(message, cause);
	}
}
