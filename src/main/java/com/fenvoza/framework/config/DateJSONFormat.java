/*
 * Config item giving the date pattern for JSON output. It is read once from App.DateJSONFormat and
 * cached, and toJSON uses it to render a Date.
 */
package com.fenvoza.framework.config;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.DateUtil;
import com.fenvoza.framework.utility.ObjectUtil;

import java.util.Date;

/**
 * 通过Config.getValue("App.DateJSONFormat")获取设定的值
 *
 */
public class DateJSONFormat implements IApplicationConfigItem {
	public static final String ID = "DateJSONFormat";
	private static String value = null;

	
	public DateJSONFormat() {
	}

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "Date JSON Format";
	}

	public static String getValue() {
		if (value == null) {
			String v = Config.getValue("App.DateJSONFormat");
			if (ObjectUtil.empty(v)) {
				// A missing setting is cached as an empty string rather than null, so the config
				// is read only once.
				v = "";
			}
			value= v;
		}
		return value;
	}

	public static String toJSON(Date date) {
		if (date == null) {
			return null;
		}
		String format = getValue();
		// With no pattern the date becomes bare epoch milliseconds, e.g. one second after the
		// epoch gives 1000 without quotes.
		if (format == null || format.isEmpty()) {
			return String.valueOf(date.getTime());
		}
		// With a pattern, the formatted text is wrapped in double quotes so it forms a JSON string
		// literal.
		return new StringBuilder("\"").append(DateUtil.toString(date, format)).append("\"").toString();
	}
}
