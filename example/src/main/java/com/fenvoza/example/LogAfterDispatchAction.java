/*
 * Runs after dispatch as a Spring component and logs at info level the request method, the URI and
 * the final response status code.
 */
package com.fenvoza.example;

import com.fenvoza.framework.extend.action.AfterDispatchServletServiceAction;
import com.fenvoza.framework.utility.LogUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;

/**
 * 请求处理完成后记录请求及应答状态
 */
@Component
public class LogAfterDispatchAction extends AfterDispatchServletServiceAction {
	@Override
	public void execute(HttpServletRequest request, HttpServletResponse response) {
		LogUtil.info("After dispatch: " + request.getMethod() + " " + request.getRequestURI() + " -> " + response.getStatus());
	}
}
