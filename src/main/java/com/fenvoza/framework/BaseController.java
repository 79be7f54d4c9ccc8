/*
 * Gives controller actions typed access to the current request's data, which is reached through
 * Current: request parameters, response data and the Spring path variables map. Each reader checks
 * these sources in a fixed order, but the order differs by method. $V checks the request, then the
 * response, then path variables. The number and boolean readers check the request, then path
 * variables, then the response. $S, success and fail write back into the same response data that
 * later reads can see.
 */
package com.fenvoza.framework;

import com.fenvoza.framework.core.Dispatcher;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.json.JSON;
import com.fenvoza.framework.json.JSONArray;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.framework.utility.Primitives;
import com.fenvoza.framework.utility.StringUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.springframework.web.servlet.HandlerMapping;

/**
 * 控制器基类，负责提供方便的方法获取数据，供Action直接使用。
 */

public class BaseController {
	/**
	 * Reads the map Spring stores under the URI template variables attribute. When there is no
	 * servlet request or no such attribute, it returns a new empty map, so callers can use
	 * containsKey without a null check.
	 */
	private Map<String, Object> getPathVariableMap() {
		String key = HandlerMapping.URI_TEMPLATE_VARIABLES_ATTRIBUTE;
		if (getRequest().getServletRequest() != null) {
			Object obj = getRequest().getServletRequest().getAttribute(key);
			if (obj != null) {
				return (Map<String, Object>) obj;
			}
		}

		return new HashMap<String, Object>();
	}

	/**
	 * <pre>
	 * 获取访问值
	 * 
	 * 1.如果请求参数中包含该名称，取请求参数的值，否则取响应中的数据
	 * 2.如果上一步的值是null，尝试从路径变量中获取，没有则返回null
	 * 3.JSONArray类型的值会被拼接成字符串返回
	 * </pre>
	 */
	public String $V(String id) {
		Object v = null;
		// This uses containsKey rather than a null test. A request key holding null still skips
		// the response lookup, and the lookup then goes on to the path variables at the next step.
		if (getRequest().containsKey(id)) {
			v = getRequest().get(id);
		} else {
			v = getResponse().get(id);
		}
		if (v == null) {
			Map<String, Object> map = getPathVariableMap();
			if (map.containsKey(id)) {
				return map.get(id).toString();
			} else {
				return null;
			}
		}
		// Multi-valued parameters held as a JSONArray come back as one string built by
		// StringUtil.join rather than by the array's own toString.
		if (v instanceof JSONArray) {
			return StringUtil.join((JSONArray) v);
		}
		return v.toString();
	}

	/**
	 * Returning this allows chained writes, such as $S("a", 1).$S("b", 2).
	 */
	public BaseController $S(String id, Object value) {
		getResponse().put(id, value);
		return this;
	}

	public RequestData getRequest() {
		return Current.getRequest();
	}

	public ResponseData getResponse() {
		return Current.getResponse();
	}

	public CookieData getCookies() {
		return Current.getCookies();
	}

	public void redirect(String url) {
		Dispatcher.redirect(url);
	}

	public void success() {
		// The default message is the localized text for the key Common.Success.
		success(Lang.get("Common.Success"));
	}

	public void success(String message) {
		getResponse().setSuccessMessage(message);
	}

	public void fail(String message) {
		getResponse().setFailedMessage(message);
	}

	/**
	 * 获取指定名称的请求参数并尝试将其作为JSONArray返回，参数不是数组时会尝试读取名为"名称_JsonArray"的参数
	 */
	public JSONArray $A(String id) {
		// The cases are checked in this order: a JSONArray is returned as is; a Collection is
		// copied into a new JSONArray; any other value falls back to the companion parameter named
		// id + "_JsonArray".
		Object o = getRequest().get(id);
		if (o == null) {
			return null;
		} else {
			if (o instanceof JSONArray) {
				return (JSONArray) o;
			} else if (o instanceof Collection) {
				JSONArray jo = new JSONArray();
				jo.addAll((Collection) o);
				return jo;
			} else {
				Object oa = getRequest().get(id + "_JsonArray");
				if (oa == null) {
					if (o instanceof String) {
						String text = ((String) o).trim();
						// The text is trimmed only for the bracket test. For example, " [1,2] "
						// passes the test and the untrimmed original string is parsed.
						if (text.length() >= 2 && text.charAt(0) == '['
								&& text.charAt(text.length() - 1) == ']') {
							return JSON.parseJSONArray((String) o);
						}
					}
				} else {
					if (oa instanceof JSONArray) {
						return (JSONArray) oa;
					} else if (oa instanceof Collection) {
						JSONArray jo = new JSONArray();
						jo.addAll((Collection) oa);
						return jo;
					}
				}
				// This is reached when there is no companion and the value is not bracketed text,
				// or when the companion is neither an array nor a Collection. For example, "abc"
				// becomes a one-element array ["abc"].
				JSONArray jo = new JSONArray();
				jo.add(o);
				return jo;
			}
		}
	}

	/**
	 * 获取指定名称的请求参数并尝试将其作为JSONObject返回
	 */
	public JSONObject $O(String id) {
		Object o = getRequest().get(id);
		if (o == null) {
			return null;
		}
		if (o instanceof JSONObject) {
			return (JSONObject) o;
		}
		// A value that is neither a JSONObject nor a String, and text that fails to parse, both
		// give null rather than an exception.
		try {
			if (!(o instanceof String)) {
				return null;
			}
			return JSON.parseJSONObject((String) o);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 依次从请求参数、路径变量、响应数据中获取long值
	 */
	public long $L(String id) {
		// A key found nowhere falls through to the response's getLong, so its result depends on
		// ResponseData.
		if (getRequest().containsKey(id)) {
			return getRequest().getLong(id);
		}
		Map<String, Object> map = getPathVariableMap();
		if (map.containsKey(id)) {
			return Primitives.getLong(map.get(id));
		}
		return getResponse().getLong(id);
	}

	/**
	 * 依次从请求参数、路径变量、响应数据中获取int值
	 */
	public int $I(String id) {
		// Uses the same lookup order as $L, with int conversion.
		if (getRequest().containsKey(id)) {
			return getRequest().getInt(id);
		}
		Map<String, Object> map = getPathVariableMap();
		if (map.containsKey(id)) {
			return Primitives.getInteger(map.get(id));
		}
		return getResponse().getInt(id);
	}

	/**
	 * 依次从请求参数、路径变量、响应数据中获取float值
	 */
	public float $F(String id) {
		// Uses the same lookup order as $L, with float conversion.
		if (getRequest().containsKey(id)) {
			return getRequest().getFloat(id);
		}
		Map<String, Object> map = getPathVariableMap();
		if (map.containsKey(id)) {
			return Primitives.getFloat(map.get(id));
		}
		return getResponse().getFloat(id);
	}

	/**
	 * 依次从请求参数、路径变量、响应数据中获取double值
	 */
	public double $D(String id) {
		// Uses the same lookup order as $L, with double conversion.
		if (getRequest().containsKey(id)) {
			return getRequest().getDouble(id);
		}
		Map<String, Object> map = getPathVariableMap();
		if (map.containsKey(id)) {
			return Primitives.getDouble(map.get(id));
		}
		return getResponse().getDouble(id);
	}

	/**
	 * 依次从请求参数、路径变量、响应数据中获取boolean值
	 */
	public boolean $B(String id) {
		// Uses the same lookup order as $L, with boolean conversion.
		if (getRequest().containsKey(id)) {
			return getRequest().getBoolean(id);
		}
		Map<String, Object> map = getPathVariableMap();
		if (map.containsKey(id)) {
			return Primitives.getBoolean(map.get(id));
		}
		return getResponse().getBoolean(id);
	}
}
