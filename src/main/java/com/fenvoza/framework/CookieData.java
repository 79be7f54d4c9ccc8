/*
 * Copies the request's cookies into an ordered map from name to value. When two cookies share a
 * name, the later one in the array wins.
 */
package com.fenvoza.framework;

import com.fenvoza.framework.collection.Mapx;

import javax.servlet.http.Cookie;

/**
 * 当前请求携带的Cookie，键为Cookie名称，值为Cookie值
 */
public class CookieData extends Mapx<String, String> {
	private static final long serialVersionUID = 1L;

	public CookieData() {
	}

	public CookieData(Cookie[] cookies) {
		// 没有Cookie时容器给出null
		if (cookies != null) {
			for (Cookie cookie : cookies) {
				put(cookie.getName(), cookie.getValue());
			}
		}
	}
}
