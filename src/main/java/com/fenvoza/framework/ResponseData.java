/*
 * Reply map in which both setters write the status and message keys. The most recent success or
 * failure call wins and overwrites any value stored earlier under those keys.
 */
package com.fenvoza.framework;

import com.fenvoza.framework.collection.Mapx;

/**
 * 当前请求的响应数据。控制器通过$S放入的值和success/fail设置的状态、消息，在方法没有返回值时作为JSON发送给客户端。
 */
public class ResponseData extends Mapx<String, Object> {
	private static final long serialVersionUID = 1L;

	private static final String STATUS = "status";
	private static final String MESSAGE = "message";

	/**
	 * 操作成功：状态为1
	 */
	public void setSuccessMessage(String message) {
		put(STATUS, 1);
		put(MESSAGE, message);
	}

	/**
	 * 操作失败：状态为0
	 */
	public void setFailedMessage(String message) {
		put(STATUS, 0);
		put(MESSAGE, message);
	}
}
