/*
 * Runs as a Spring component extending BeforeDispatchServletServiceAction and logs each request's
 * method and URI at info level.
 */
package com.fenvoza.example;

import com.fenvoza.framework.extend.action.BeforeDispatchServletServiceAction;
import com.fenvoza.framework.utility.LogUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;

/**
 * 控制器方法执行前记录请求
 */
@Component
public class LogBeforeDispatchAction extends BeforeDispatchServletServiceAction {
	@Override
	public void execute(HttpServletRequest request, HttpServletResponse response) {
		LogUtil.info("Before dispatch: " + request.getMethod() + " " + request.getRequestURI());
	}
}
