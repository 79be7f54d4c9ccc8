/*
 * Stores one row as an array indexed by column position, with getters that convert the value at
 * read time.
 */
package com.fenvoza.framework.data;

/**
 * DataTable的行，按列序号存取值
 */
public class DataRow {
	protected DataTable table;
	/**
	 * One value per column of the table; DataTable.insertColumn widens it.
	 */
	protected Object[] values;

	/**
	 * The row belongs to the table's columns but is not added to it; DataTable.insertRow does
	 * that. A shorter array is padded with nulls up to the column count.
	 */
	public DataRow(DataTable table, Object[] values) {
		this.table = table;
		int count = table.getColumnCount();
		if (values == null) {
			values = new Object[count];
		} else if (values.length < count) {
			Object[] arr = new Object[count];
			System.arraycopy(values, 0, arr, 0, values.length);
			values = arr;
		}
		// The array is kept, not copied, unless it had to be padded; DataTable.insertRow clones
		// before calling, and a longer array is kept at its own length.
		this.values = values;
	}

	public Object get(int index) {
		return values[index];
	}

	/**
	 * @return null for a null value, otherwise the value's toString()
	 */
	public String getString(int index) {
		Object v = values[index];
		return v == null ? null : v.toString();
	}

	/**
	 * A number gives its int value, null or blank text gives 0, other text is parsed.
	 */
	public int getInt(int index) {
		Object v = values[index];
		if (v == null) {
			return 0;
		}
		// Numbers truncate, so 3.7 gives 3; text such as " 42 " gives 42, while "3.5" or "abc"
		// throw NumberFormatException.
		if (v instanceof Number) {
			return ((Number) v).intValue();
		}
		String s = v.toString().trim();
		return s.isEmpty() ? 0 : Integer.parseInt(s);
	}

	public void set(int index, Object value) {
		values[index] = value;
	}
}
