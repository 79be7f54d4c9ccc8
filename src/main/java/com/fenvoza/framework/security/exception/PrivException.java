/*
 * Base for permission failures, which can carry a redirect URL. Constructing one notifies the
 * AfterPrivCheckFailedAction extension point with the message. The stack-trace overrides mean no
 * trace is ever captured or stored.
 */
package com.fenvoza.framework.security.exception;

import com.fenvoza.framework.core.FrameworkException;
import com.fenvoza.framework.extend.ExtendManager;

/**
 * 权限异常的基类
 *
 */
public abstract class PrivException extends FrameworkException {
	private static final StackTraceElement[] emptyStack = new StackTraceElement[0];

	private static final long serialVersionUID = 1L;
	/**
	 * 该异常抛出后，系统应该重定向到的URL
	 */
	private String redirectURL;

	public PrivException(String message) {
		super(message);
		// Runs for every subclass instance, even one that is created but never thrown.
		ExtendManager.invoke("com.fenvoza.framework.AfterPrivCheckFailedAction", new Object[] { message });
	}

	public String getRedirectURL() {
		return redirectURL;
	}

	public void setRedirectURL(String redirectURL) {
		this.redirectURL = redirectURL;
	}

	/**
	 * 权限异常只用于系统运行期间的控制，并不需要打印异常或者其他异任何异常处理操作，因此此处屏蔽异常处理
	 */
	@Override
	public synchronized Throwable fillInStackTrace() {
		// Returning without capturing skips the stack walk, so getStackTrace always reports the
		// shared empty array.
		return this;
	}

	/**
	 * 权限异常只用于系统运行期间的控制，并不需要打印异常或者其他异任何异常处理操作，因此此处屏蔽异常处理
	 */
	@Override
	public void setStackTrace(StackTraceElement[] stackTrace) {
	}

	/**
	 * 权限异常只用于系统运行期间的控制，并不需要打印异常或者其他异任何异常处理操作，因此此处屏蔽异常处理
	 */
	@Override
	public StackTraceElement[] getStackTrace() {
		return emptyStack;
	}

}
