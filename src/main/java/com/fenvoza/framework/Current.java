/*
 * Keeps one Current per thread through a ThreadLocal, so the static getters reach the data of the
 * request that thread is serving. prepare must run at the start of each request. It swaps in fresh
 * response data, cookies and execute context, and clears values. The RequestData instance itself
 * is reused, not replaced.
 */
package com.fenvoza.framework;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.template.AbstractExecuteContext;

/**
 * 当前线程正在处理的请求的数据：请求参数、响应数据、Cookie、执行上下文以及其他按键存放的值。
 */
public class Current {
	/**
	 * withInitial creates the instance on a thread's first access, so current.get() never returns
	 * null.
	 */
	private static final ThreadLocal<Current> current = ThreadLocal.withInitial(Current::new);

	/**
	 * 请求参数对象随线程保留，由FenvozaFilter在每个请求结束时清空
	 */
	private final RequestData request = new RequestData();
	private ResponseData response = new ResponseData();
	private CookieData cookies = new CookieData();
	private AbstractExecuteContext executeContext;
	private final Mapx<String, Object> values = new Mapx<String, Object>();

	private Current() {
	}

	/**
	 * 开始处理一个新请求：换上新的响应数据、Cookie和执行上下文，并丢弃上一个请求按键存放的值。请求参数由调用者填充。
	 */
	public static void prepare(CookieData cookies, AbstractExecuteContext executeContext) {
		Current c = current.get();
		c.response = new ResponseData();
		c.cookies = cookies;
		c.executeContext = executeContext;
		// Without this, values stored by an earlier request on a reused thread would be visible to
		// this one.
		c.values.clear();
	}

	public static RequestData getRequest() {
		return current.get().request;
	}

	public static ResponseData getResponse() {
		return current.get().response;
	}

	public static CookieData getCookies() {
		return current.get().cookies;
	}

	public static AbstractExecuteContext getExecuteContext() {
		return current.get().executeContext;
	}

	public static Object get(String key) {
		return current.get().values.get(key);
	}

	public static void put(String key, Object value) {
		current.get().values.put(key, value);
	}
}
