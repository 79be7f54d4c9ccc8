/*
 * Ordered parameter map that also holds a transient reference to the HttpServletRequest. The raw
 * request is left out when the map is serialized, and clear() drops both the parameters and that
 * reference.
 */
package com.fenvoza.framework;

import com.fenvoza.framework.collection.Mapx;

import javax.servlet.http.HttpServletRequest;

/**
 * 当前请求的参数：查询参数、表单参数以及JSON或表单请求体中的值，由FenvozaHandlerInterceptor填充，
 * 请求结束后由FenvozaFilter清空。
 */
public class RequestData extends Mapx<String, Object> {
	private static final long serialVersionUID = 1L;

	private transient HttpServletRequest servletRequest;

	public HttpServletRequest getServletRequest() {
		return servletRequest;
	}

	public void setServletRequest(HttpServletRequest servletRequest) {
		this.servletRequest = servletRequest;
	}

	/**
	 * 清空参数，同时丢弃对原始请求的引用，避免被同一线程的下一个请求读到
	 */
	@Override
	public void clear() {
		super.clear();
		servletRequest = null;
	}
}
