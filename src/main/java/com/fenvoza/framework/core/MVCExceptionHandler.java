/*
 * Turns an exception thrown by a Spring MVC controller into a JSON reply with status, message or
 * data fields, and sets an HTTP status code. Defaults are picked by exception type. Two static
 * class-to-code maps, filled through the static setters, then override the HTTP code and the body
 * status. findStatus resolves each map by walking up the exception's class hierarchy. The maps are
 * static, so every handler instance sees the same registrations.
 */
package com.fenvoza.framework.core;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.core.exception.SkipException;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.framework.security.exception.MemberNotLoginException;
import com.fenvoza.framework.security.exception.NoPrivException;
import com.fenvoza.framework.security.exception.UserNotLoginException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class MVCExceptionHandler {
	// http状态码（见{@link javax.servlet.http.HttpServletResponse}) 映射
	protected static final Mapx<Class<? extends Exception>, Integer> exceptionHttpStatuMap = new Mapx<>();
	// 返回数据中的status码映射
	protected static final Mapx<Class<? extends Exception>, Integer> exceptionDataStatuMap = new Mapx<>();

	/**
	 * 处理系统的所有异常，并装配成一个{@link JSONObject}返回
	 * 
	 * @param response
	 * @param e
	 * @return
	 */
	@ExceptionHandler(value = Exception.class)
	public Object allExceptionHandler(HttpServletResponse response, Exception e) {
		e.printStackTrace();
		JSONObject jo = new JSONObject();
		// The body status starts at 0 and changes only when a data status is mapped for the
		// exception's class or a superclass.
		jo.put("status", 0);
		int sc = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;

		// Looked up before the type branches, so a mapped code overrides whatever code a branch
		// picks.
		Integer foundHttpStatus = findStatus(e, exceptionHttpStatuMap);
		Integer foundDataStatus = findStatus(e, exceptionDataStatuMap);

		if (e instanceof NoPrivException) {
			jo.put("message", "没有对应权限:" + e.getMessage());
			sc = HttpServletResponse.SC_FORBIDDEN;
		} else if (e instanceof MemberNotLoginException) {
			jo.put("message", "会员未登录");
			sc = HttpServletResponse.SC_UNAUTHORIZED;
		} else if (e instanceof UserNotLoginException) {
			jo.put("message", "用户未登录");
			sc = HttpServletResponse.SC_UNAUTHORIZED;
		} else if (e instanceof SkipException) {
			// A SkipException is answered with HTTP 200 unless a status is mapped. A String
			// payload becomes message, any other non-IResponseBodyData payload becomes data, and a
			// null payload leaves only status 0.
			Object skipData = ((SkipException) e).getSkipData();
			if (skipData != null) {
				if (skipData instanceof IResponseBodyData) {
					// Returns before the status maps are applied and before setStatus, so the
					// payload is the whole body.
					return skipData;
				} else if (skipData instanceof String) {
					jo.put("message", skipData);
				} else {
					jo.put("data", skipData);
				}
			}

			sc = HttpServletResponse.SC_OK;
		} else {
			jo.put("message", e.getMessage());
			sc = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
		}
		if (foundHttpStatus != null) {
			sc = foundHttpStatus;
		}
		if (foundDataStatus != null) {
			jo.put("status", foundDataStatus.intValue());
		}

		response.setStatus(sc);
		return jo;
	}

	/**
	 * An exact class match wins, then the nearest mapped superclass. For example, if both
	 * Exception and RuntimeException are mapped, an IllegalStateException gets RuntimeException's
	 * status. Returns null when nothing matches.
	 */
	protected Integer findStatus(Exception e, Mapx<Class<? extends Exception>, Integer> statusMap) {
		for (Class<?> clazz = e.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			Integer foundStatus = statusMap.get(clazz);
			if (foundStatus != null) {
				return foundStatus;
			}
		}
		return null;
	}

	/**
	 * Each setter writes to a shared static map, and a later call for the same class replaces the
	 * earlier code.
	 */
	public static void setExceptionStatus(Class<? extends Exception> clazz, int httpStatus, int dataStatus) {
		exceptionHttpStatuMap.put(clazz, httpStatus);
		exceptionDataStatuMap.put(clazz, dataStatus);
	}

	public static void setExceptionHttpStatus(Class<? extends Exception> clazz, int httpStatus) {
		exceptionHttpStatuMap.put(clazz, httpStatus);
	}

	public static void setExceptionDataStatus(Class<? extends Exception> clazz, int dataStatus) {
		exceptionDataStatuMap.put(clazz, dataStatus);
	}
}
