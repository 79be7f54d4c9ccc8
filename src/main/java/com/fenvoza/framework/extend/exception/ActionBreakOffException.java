/*
 * Unchecked exception that carries an optional breakData object out to whoever catches it. It
 * records no stack trace: fillInStackTrace does nothing, getStackTrace returns one shared empty
 * array, and setStackTrace ignores its input.
 */
package com.fenvoza.framework.extend.exception;

/**
 * 用于Action中断执行的异常，类似Break
 */
public class ActionBreakOffException extends RuntimeException{
	private static final long serialVersionUID = 1L;

	private static final StackTraceElement[] emptyStack = new StackTraceElement[0];

	@Override
	public synchronized Throwable fillInStackTrace() {
		return this;
	}

	/**
	 * Stays null when the no-argument constructor is used and setBreakData is never called.
	 */
	protected Object breakData;

	@Override
	public StackTraceElement[] getStackTrace() {
		return emptyStack;
	}

	@Override
	public void setStackTrace(StackTraceElement[] stackTrace) {
	}

	public ActionBreakOffException() {
	}

	/**
	 * @param breakData
	 *            一个对象像返回值一样让外面的直接捕获
	 */
	public ActionBreakOffException(Object breakData) {
		this.breakData = breakData;
	}

	public Object getBreakData() {
		return breakData;
	}

	public void setBreakData(Object breakData) {
		this.breakData = breakData;
	}
}
