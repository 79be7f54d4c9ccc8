/*
 * Checked base exception for template failures, with message-only and message-plus-cause
 * constructors.
 */
package com.fenvoza.framework.template.exception;

/**
 * 模板编译或执行时的异常
 */
public class TemplateException extends Exception {
	private static final long serialVersionUID = 1L;

	public TemplateException(String msg) {
		super(msg);
	}

	public TemplateException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
