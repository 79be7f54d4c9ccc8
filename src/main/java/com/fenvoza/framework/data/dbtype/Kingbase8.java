/*
 * Describes the Kingbase8 database to the framework's database-type layer: its identity, JDBC
 * driver class, default port and SQL dialect. toSQLType turns a column type code with length and
 * precision into a column declaration, mapping code 12 to timestamp, and getPagedQueryBuilder
 * wraps any query for rownum-based paging. The drop, rename, separator, lock and current-time
 * methods return fixed SQL fragments.
 */
package com.fenvoza.framework.data.dbtype;

import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.QueryBuilder;
import com.fenvoza.framework.data.command.DropTableCommand;
import com.fenvoza.framework.data.command.RenameTableCommand;
import com.fenvoza.framework.utility.ObjectUtil;

/**
 * Kingbase8数据库
 */
public class Kingbase8 extends AbstractDBType {
	public static final String ID = "Kingbase8";

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "Kingbase8";
	}

	@Override
	public boolean isFullSupport() {
		return true;
	}

	@Override
	public int getDefaultPort() {
		return 54321;
	}

	public String getTableDropSQL(String tableCode) {
		return new StringBuilder().append("drop table ").append(tableCode).append(" cascade").toString();
	}
	
	@Override
	public String toSQLType(int columnType, int length, int precision) {
		// Each listed code maps to one type name; any other code leaves type null and raises the
		// error. E.g. code 1 with length 50 yields "varchar" followed by whatever getFieldExtDesc
		// builds from 50 and the precision.
		String type = null;
		if (columnType == 3)
			type = "decimal";
		else if (columnType == 2)
			type = "blob";
		else if (columnType == 12)
			type = "timestamp";
		else if (columnType == 4)
			type = "decimal";
		else if (columnType == 6)
			type = "double";
		else if (columnType == 5)
			type = "float";
		else if (columnType == 8)
			type = "integer";
		else if (columnType == 7)
			type = "bigint";
		else if (columnType == 9)
			type = "smallint";
		else if (columnType == 1)
			type = "varchar";
		else if (columnType == 10) {
			type = "text";
		}
		if (ObjectUtil.empty(type)) {
			throw new RuntimeException(
					new StringBuilder().append("Unknown DBType ").append(getExtendItemID()).append(" or DataType")
							.append(columnType).toString());
		}
		// A varchar needs an explicit length, so zero is rejected before the suffix is built.
		if ((length == 0) && (columnType == 1)) {
			throw new RuntimeException("varchar's length can't be empty!");
		}
		return new StringBuilder(String.valueOf(type)).append(getFieldExtDesc(length, precision)).toString();
	}

	@Override
	public QueryBuilder getPagedQueryBuilder(QueryBuilder orginalQ, int pageSize, int pageIndex) {
		Q q = new Q();
		// pageIndex counts from zero: pageSize 20 and pageIndex 2 give start 40 and end 60, so
		// rows numbered 41 to 60 come back.
		int start = pageIndex * pageSize;
		int end = (pageIndex + 1) * pageSize;
		q.append("select * from (select rs.*,rownum rnm from (");
		q.append(orginalQ.getSQL());
		q.append(") rs where rownum<=?) rss where rnm>?");
		// Parameters follow placeholder order: the original query's own first, then the upper
		// bound, then the lower bound.
		q.add(orginalQ.getParams());
		q.add(Integer.valueOf(end));
		q.add(Integer.valueOf(start));
		return q;
	}

	@Override
	public String getDriverClass() {
		return "com.kingbase8.Driver";
	}

	@Override
	public String[] toSQLArray(DropTableCommand c) {
		// cascade makes the drop also remove objects that depend on the table.
		String sql = new StringBuilder().append("drop table ").append(c.Table).append(" cascade").toString();
		return new String[] { sql };
	}

	@Override
	public String[] toSQLArray(RenameTableCommand c) {
		return new String[] { new StringBuilder().append("rename ").append(c.Table).append(" to ").append(c.NewTable)
				.toString() };
	}

	@Override
	public String getPKNameFragment(String table) {
		return "primary key";
	}

	@Override
	public String getSQLSperator() {
		return ";\n";
	}

	@Override
	public String getForUpdate() {
		return " for update";
	}

	@Override
	public String maskColumnName(String columnName) {
		// Only "versions", in any case, is wrapped in double quotes; every other name passes
		// through as given.
		if ("versions".equalsIgnoreCase(columnName)) {
			columnName = new StringBuilder().append("\"").append(columnName).append("\"").toString();
		}
		return columnName;
	}

	@Override
	public String getCurrentTime() {
		return "select systimestamp as result";
	}

}
