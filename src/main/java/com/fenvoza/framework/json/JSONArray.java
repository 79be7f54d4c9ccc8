/*
 * A list of arbitrary values that writes itself out as JSON text through JSON.toJSONString. Its
 * toString returns the same JSON text.
 */
package com.fenvoza.framework.json;

import java.util.ArrayList;

/**
 * JSON数组
 */
public class JSONArray extends ArrayList<Object> implements JSONAware {
	private static final long serialVersionUID = 1L;

	@Override
	public String toJSONString() {
		return JSON.toJSONString(this);
	}

	/**
	 * 返回JSON文本
	 */
	@Override
	public String toString() {
		return toJSONString();
	}
}
