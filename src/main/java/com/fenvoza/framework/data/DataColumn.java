/*
 * Holds a mutable column name; DataTable compares these names case-insensitively when it looks a
 * column up.
 */
package com.fenvoza.framework.data;

/**
 * DataTable的列
 */
public class DataColumn {
	protected String columnName;

	public DataColumn(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
}
