package com.fenvoza.framework.data.command;

/**
 * 删除表命令，由各数据库类型的toSQLArray转换为本数据库的SQL
 */
public class DropTableCommand {
	/**
	 * 要删除的表名
	 */
	public String Table;
}
