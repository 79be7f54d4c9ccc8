/*
 * Holds design-mode example data. currentTagExample is the slice that TemplateUtil reads and then
 * replaces for each data-rendering tag's children while that tag executes.
 */
package com.fenvoza.framework.template;

import com.fenvoza.framework.json.JSONObject;

/**
 * 模板设计调试时， 用于存放设计信息对象
 */
public class TemplateDesignContextData {
	public static final String TEMPLATE_MARK = "Design";
	
	protected JSONObject exampleData;

	public JSONObject getExampleData() {
		return exampleData;
	}

	public void setExampleData(JSONObject exampleData) {
		this.exampleData = exampleData;
	}

	public JSONObject getCurrentTagExample() {
		return currentTagExample;
	}

	public void setCurrentTagExample(JSONObject currentTagExample) {
		this.currentTagExample = currentTagExample;
	}

	protected JSONObject currentTagExample;
}
