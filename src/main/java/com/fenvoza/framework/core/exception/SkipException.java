/*
 * Unchecked exception carrying an arbitrary result object, possibly null, that getSkipData hands
 * back to whoever catches it.
 */
package com.fenvoza.framework.core.exception;

/**
 * 跳过后续处理的异常，携带的数据由捕获者作为结果使用（控制器中抛出时以HTTP 200返回该数据）
 */
public class SkipException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final Object skipData;

	public SkipException(Object skipData) {
		this.skipData = skipData;
	}

	public Object getSkipData() {
		return skipData;
	}
}
