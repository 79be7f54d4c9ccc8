/*
 * Sends a redirect for the request bound to the current thread, taking the response from Spring's
 * RequestContextHolder.
 */
package com.fenvoza.framework.core;

import java.io.IOException;
import java.io.UncheckedIOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 对当前请求的应答进行调度
 */
public class Dispatcher {
	/**
	 * 以重定向应答当前请求。之后控制器方法的响应数据不再写出。
	 */
	public static void redirect(String url) {
		HttpServletResponse response = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes())
				.getResponse();
		try {
			// IOException is rethrown unchecked, so callers need no throws clause. Outside a
			// request, currentRequestAttributes throws IllegalStateException before this line is
			// reached.
			response.sendRedirect(url);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
