/*
 * Contract each database dialect implements, identified by its extend item ID: type mapping,
 * paging, DDL command translation, column quoting and fixed SQL fragments.
 */
package com.fenvoza.framework.data.dbtype;

import com.fenvoza.framework.data.QueryBuilder;
import com.fenvoza.framework.data.command.DropTableCommand;
import com.fenvoza.framework.data.command.RenameTableCommand;
import com.fenvoza.framework.extend.IExtendItem;

/**
 * 数据库类型（SQL方言），扩展项ID即数据库类型ID
 */
public interface IDBType extends IExtendItem {
	/**
	 * 是否完整支持框架的全部功能
	 */
	boolean isFullSupport();

	/**
	 * 数据库服务的默认端口
	 */
	int getDefaultPort();

	/**
	 * JDBC驱动类名
	 */
	String getDriverClass();

	/**
	 * 将字段类型代码及长度、精度转换为本数据库建表用的字段类型。
	 * 类型代码：1 字符串，2 二进制，3/4 小数，5 单精度，6 双精度，7 长整型，8 整型，9 短整型，10 大文本，12 日期时间
	 */
	String toSQLType(int columnType, int length, int precision);

	/**
	 * 返回分页查询，参数排在原查询的参数之后。pageIndex从0开始
	 */
	QueryBuilder getPagedQueryBuilder(QueryBuilder orginalQ, int pageSize, int pageIndex);

	/**
	 * Returns the statements for the command as an array; DerbyEmbedded returns a single
	 * statement.
	 */
	String[] toSQLArray(DropTableCommand c);

	/**
	 * As with drop, these are the rename statements, and DerbyEmbedded gives one element.
	 */
	String[] toSQLArray(RenameTableCommand c);

	/**
	 * 建表语句中主键约束的前半部分，后接括号括起的主键字段
	 */
	String getPKNameFragment(String table);

	/**
	 * 多条SQL之间的分隔符
	 */
	String getSQLSperator();

	/**
	 * 追加到查询语句末尾的锁定行子句
	 */
	String getForUpdate();

	/**
	 * 与本数据库关键字冲突的字段名加上引号
	 */
	String maskColumnName(String columnName);

	/**
	 * 查询数据库当前时间的SQL，结果列名为result
	 */
	String getCurrentTime();
}
