/*
 * Config item that chooses how DataTable values are written as JSON, either as DataTable or as
 * ObjectArray. getValue reads App.DataTableJSONFormat once and caches it, and isObjectArray tests
 * that cached choice.
 */
package com.fenvoza.framework.config;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.ObjectUtil;

/**
 * 通过Config.getValue("App.DataTableJSONFormat")获取设定的值
 *
 */
public class DataTableJSONFormat implements IApplicationConfigItem {
	public static final String ID = "DataTableJSONFormat";
	public static final String DataTable = "DataTable";
	public static final String ObjectArray = "ObjectArray";
	private static String value = null;

	public DataTableJSONFormat() {
	}

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "DataTable's JSON output format";
	}

	public static String getValue() {
		if (value == null) {
			String v = Config.getValue("App.DataTableJSONFormat");
			// An empty or missing setting falls back to ObjectArray, so isObjectArray is true by
			// default. The cached value is not reread later.
			if (ObjectUtil.empty(v)) {
				v = ObjectArray;
			}
			value= v;
		}
		return value;
	}

	public static boolean isObjectArray() {
		return ObjectArray.equals(getValue());
	}
}
