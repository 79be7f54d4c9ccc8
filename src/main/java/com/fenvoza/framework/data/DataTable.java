/*
 * Keeps an ordered column list and a row list, and every row's value array is indexed by column
 * position. Adding a column therefore widens each existing row. Rows can be added from arrays,
 * from other rows or from objects whose fields match column names. Iteration and clone work on the
 * row list directly.
 */
package com.fenvoza.framework.data;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 内存中的二维表，按列名或列序号访问，逐行遍历
 */
public class DataTable implements Iterable<DataRow> {
	protected List<DataColumn> columns = new ArrayList<>();
	protected List<DataRow> rows = new ArrayList<>();

	public DataTable() {
	}

	/**
	 * 在最后追加一列，已有的行在该列的值为null
	 */
	public void insertColumn(String columnName) {
		columns.add(new DataColumn(columnName));
		for (DataRow row : rows) {
			// Arrays.copyOf pads with null, keeping each row's length equal to the column count.
			row.values = Arrays.copyOf(row.values, columns.size());
		}
	}

	/**
	 * 追加一行，值按列序排列
	 */
	public void insertRow(Object[] values) {
		// Cloning means later changes to the caller's array do not reach the table.
		rows.add(new DataRow(this, values == null ? null : values.clone()));
	}

	/**
	 * 追加另一行的副本（一般来自列相同的另一个DataTable），值按列序复制
	 */
	public void insertRow(DataRow row) {
		insertRow(row.values);
	}

	/**
	 * 追加一行，各列取对象中与列名同名的属性值（含父类属性），没有该属性的列为null
	 */
	public void insertRow(Object bean) {
		Object[] values = new Object[columns.size()];
		for (int i = 0; i < values.length; i++) {
			// Field names match exactly, unlike getColumnIndex: column "userName" reads field
			// userName but column "USERNAME" stays null, and the nearest class declaring the name
			// wins.
			Field field = findField(bean.getClass(), columns.get(i).getColumnName());
			if (field != null) {
				try {
					// setAccessible lets private and protected fields be read.
					field.setAccessible(true);
					values[i] = field.get(bean);
				} catch (IllegalAccessException e) {
					throw new RuntimeException("Can't read field " + field.getName() + " of " + bean.getClass().getName(), e);
				}
			}
		}
		rows.add(new DataRow(this, values));
	}

	private static Field findField(Class<?> clazz, String name) {
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				continue;
			}
		}
		return null;
	}

	public int getColumnCount() {
		return columns.size();
	}

	/**
	 * 列名不区分大小写，没有该列时返回-1
	 */
	public int getColumnIndex(String columnName) {
		for (int i = 0; i < columns.size(); i++) {
			// The first matching column wins, and a null name matches nothing and gives -1.
			if (columns.get(i).getColumnName().equalsIgnoreCase(columnName)) {
				return i;
			}
		}
		return -1;
	}

	public boolean containsColumn(String columnName) {
		return getColumnIndex(columnName) >= 0;
	}

	/**
	 * The array is a copy but the columns are the table's own, so renaming one renames the
	 * table's column.
	 */
	public DataColumn[] getDataColumns() {
		return columns.toArray(new DataColumn[0]);
	}

	@Override
	public Iterator<DataRow> iterator() {
		// This is the list's own iterator, so its remove() deletes rows from the table.
		return rows.iterator();
	}

	/**
	 * 复制列与行，修改副本不影响原表（行中的值对象本身不复制）
	 */
	@Override
	public DataTable clone() {
		DataTable dt = new DataTable();
		for (DataColumn column : columns) {
			dt.columns.add(new DataColumn(column.getColumnName()));
		}
		for (DataRow row : rows) {
			dt.rows.add(new DataRow(dt, row.values.clone()));
		}
		return dt;
	}
}
