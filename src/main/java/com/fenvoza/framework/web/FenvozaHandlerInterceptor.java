/*
 * Fills the per-thread Current state before a controller runs. Query parameters, form fields and a
 * JSON or URL-encoded body go into the RequestData. Cookies and a fresh template context are then
 * prepared, and the before-dispatch extensions fire. afterCompletion fires the matching
 * after-dispatch extensions. Both methods act only on the outer REQUEST dispatch, so forward and
 * error dispatches add nothing to Current.
 */
package com.fenvoza.framework.web;

import com.fenvoza.framework.CookieData;
import com.fenvoza.framework.Current;
import com.fenvoza.framework.RequestData;
import com.fenvoza.framework.extend.ExtendManager;
import com.fenvoza.framework.extend.action.AfterDispatchServletServiceAction;
import com.fenvoza.framework.extend.action.BeforeDispatchServletServiceAction;
import com.fenvoza.framework.json.JSONArray;
import com.fenvoza.framework.template.TemplateExecuteContext;
import com.fenvoza.framework.utility.ContentTypeUtil;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import javax.servlet.DispatcherType;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.util.StreamUtils;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 在控制器方法执行前为当前线程准备Current中的请求参数、响应数据、Cookie和执行上下文，并调用分发前后的扩展行为
 */
@Component
public class FenvozaHandlerInterceptor implements HandlerInterceptor {

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
		// FenvozaFilter只在REQUEST分发时运行并在其后清空请求参数；错误页等其他分发在它之外，请求体也已读过
		if (request.getDispatcherType() != DispatcherType.REQUEST) {
			return true;
		}
		RequestData data = Current.getRequest();
		data.setServletRequest(request);
		// 查询参数和容器已解析的表单参数；同名多值的参数成为JSONArray
		for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
			String[] values = entry.getValue();
			// A single value is stored as a plain string and repeated values as an array, e.g.
			// ?name=x stores "x" while ?tag=a&tag=b stores ["a","b"].
			if (values.length == 1) {
				data.put(entry.getKey(), values[0]);
			} else {
				JSONArray arr = new JSONArray();
				arr.addAll(Arrays.asList(values));
				data.put(entry.getKey(), arr);
			}
		}
		// 请求体。表单请求体若已被容器解析成参数，这里读到空串；否则由decode取出其中的参数
		String contentType = request.getContentType();
		// Other content types, such as multipart, leave the input stream untouched.
		if (contentType != null && (contentType.startsWith(ContentTypeUtil.APPLICATION_JSON)
				|| contentType.startsWith(ContentTypeUtil.X_WWW_FORM_URLENCODED))) {
			ServletInputStream in = request.getInputStream();
			String charset = request.getCharacterEncoding();
			// Falls back to UTF-8 when the request declares no character encoding.
			String body = StreamUtils.copyToString(in, charset == null ? StandardCharsets.UTF_8 : Charset.forName(charset));
			data.putAll(ContentTypeUtil.decode(contentType, body));
		}
		// Cookies and the template context are set only after the parameters are in place, so the
		// extensions invoked next see a complete Current.
		Current.prepare(new CookieData(request.getCookies()), new TemplateExecuteContext());
		ExtendManager.invoke(BeforeDispatchServletServiceAction.ExtendPointID, new Object[] { request, response });
		return true;
	}

	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
			throws Exception {
		// Mirrors the check in preHandle, so after-dispatch extensions run only for the dispatch
		// whose before-dispatch extensions ran.
		if (request.getDispatcherType() == DispatcherType.REQUEST) {
			ExtendManager.invoke(AfterDispatchServletServiceAction.ExtendPointID, new Object[] { request, response });
		}
	}
}
