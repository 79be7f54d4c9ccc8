/*
 * Indexes a DataTable's rows by the text value of one column.
 */
package com.fenvoza.framework.data;

import com.fenvoza.framework.collection.Mapx;

/**
 * DataTable工具类
 */
public class DataTableUtil {

	/**
	 * 以指定列的字符串值为键建立行索引。键重复时保留最后一行，值为null的行以null为键
	 */
	public static Mapx<String, DataRow> toRowMap(DataTable dt, int columnIndex) {
		Mapx<String, DataRow> map = new Mapx<>();
		for (DataRow row : dt) {
			// Keys come from getString, so Integer 1 and the text "1" both become key "1".
			map.put(row.getString(columnIndex), row);
		}
		return map;
	}
}
