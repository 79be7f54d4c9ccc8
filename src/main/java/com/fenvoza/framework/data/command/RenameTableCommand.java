package com.fenvoza.framework.data.command;

/**
 * 表改名命令，由各数据库类型的toSQLArray转换为本数据库的SQL
 */
public class RenameTableCommand {
	/**
	 * 原表名
	 */
	public String Table;
	/**
	 * 新表名
	 */
	public String NewTable;
}
