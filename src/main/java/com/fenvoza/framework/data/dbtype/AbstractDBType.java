/*
 * Base for SQL dialects, holding fragments shared by every database type, such as the length and
 * precision suffix.
 */
package com.fenvoza.framework.data.dbtype;

/**
 * 数据库类型的基类，各数据库共用的SQL片段写在这里
 */
public abstract class AbstractDBType implements IDBType {

	/**
	 * 字段类型后的长度/精度部分：长度为0时为空，精度为0时为“(长度)”，否则为“(长度,精度)”
	 */
	public String getFieldExtDesc(int length, int precision) {
		if (length == 0) {
			return "";
		}
		// For example (10,2) gives "(10,2)", (255,0) gives "(255)" and (0,5) gives "".
		StringBuilder sb = new StringBuilder().append("(").append(length);
		if (precision != 0) {
			sb.append(",").append(precision);
		}
		return sb.append(")").toString();
	}
}
