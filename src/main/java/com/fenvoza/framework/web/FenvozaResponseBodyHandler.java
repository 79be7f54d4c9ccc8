/*
 * Replaces Spring's return-value handling for BaseController subclasses, so each of their methods
 * answers with JSON written by the injected Jackson converter. At startup the handler puts itself
 * at the head of the adapter's handler list. It then claims any method of a BaseController class.
 * In handleReturnValue it picks the body: an IResponseBodyData as it is, otherwise the thread's
 * current ResponseData, with any non-null return value placed under "data".
 */
package com.fenvoza.framework.web;

import com.fenvoza.framework.BaseController;
import com.fenvoza.framework.Current;
import com.fenvoza.framework.ResponseData;
import com.fenvoza.framework.core.IResponseBodyData;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.http.server.ServletServerHttpResponse;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodReturnValueHandler;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;

/**
 * 把继承BaseController的控制器方法的结果作为JSON写给客户端：没有返回值时写出当前的ResponseData；
 * 实现IResponseBodyData的返回值原样写出；其他返回值放到ResponseData的"data"中写出。
 * 重定向或已提交的应答不再写出。
 */
@Component
public class FenvozaResponseBodyHandler implements HandlerMethodReturnValueHandler, InitializingBean {
	private final RequestMappingHandlerAdapter adapter;
	private final MappingJackson2HttpMessageConverter converter;

	public FenvozaResponseBodyHandler(RequestMappingHandlerAdapter adapter, MappingJackson2HttpMessageConverter converter) {
		this.adapter = adapter;
		this.converter = converter;
	}

	/**
	 * 排在Spring自带的处理器之前，否则void方法会被当作视图名处理
	 */
	@Override
	public void afterPropertiesSet() {
		List<HandlerMethodReturnValueHandler> handlers = new ArrayList<>();
		handlers.add(this);
		// Spring's own handlers follow and still serve controllers outside BaseController.
		handlers.addAll(adapter.getReturnValueHandlers());
		adapter.setReturnValueHandlers(handlers);
	}

	@Override
	public boolean supportsReturnType(MethodParameter returnType) {
		// The match goes by the declaring controller class, not the return type, so void, String
		// and object returns of such controllers all arrive here.
		return BaseController.class.isAssignableFrom(returnType.getContainingClass());
	}

	@Override
	public void handleReturnValue(Object returnValue, MethodParameter returnType, ModelAndViewContainer mavContainer,
			NativeWebRequest webRequest) throws Exception {
		// Marking the request handled stops Spring from resolving a view, even when nothing is
		// written below.
		mavContainer.setRequestHandled(true);
		HttpServletResponse response = webRequest.getNativeResponse(HttpServletResponse.class);
		// Integer division groups 300–399, e.g. 302 / 100 == 3, so redirects get no body; a
		// committed response is also left alone.
		if (response.isCommitted() || response.getStatus() / 100 == 3) {
			return;
		}
		Object body = returnValue;
		if (!(returnValue instanceof IResponseBodyData)) {
			ResponseData data = Current.getResponse();
			if (returnValue != null) {
				// A null return leaves ResponseData untouched, so whatever the controller put into
				// it is sent unchanged.
				data.put("data", returnValue);
			}
			body = data;
		}
		try (ServletServerHttpResponse out = new ServletServerHttpResponse(response)) {
			converter.write(body, MediaType.APPLICATION_JSON, out);
		}
	}
}
