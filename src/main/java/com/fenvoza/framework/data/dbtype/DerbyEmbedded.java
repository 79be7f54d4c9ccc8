/*
 * Implements the embedded Derby dialect. It maps the framework's column type codes to Derby types
 * and appends offset/fetch paging with its parameters. It turns drop and rename commands into
 * Derby statements and quotes reserved column names. It also supplies the driver class, separator,
 * lock clause and current-time query.
 */
package com.fenvoza.framework.data.dbtype;

import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.QueryBuilder;
import com.fenvoza.framework.data.command.DropTableCommand;
import com.fenvoza.framework.data.command.RenameTableCommand;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Apache Derby RDBMS
 * 嵌入式数据库，与应用在同一进程中运行，需要derby.jar
 */
public class DerbyEmbedded extends AbstractDBType {
	public static final String ID = "DerbyEmbedded";

	/**
	 * Derby保留字中常被用作字段名的部分
	 */
	private static final Set<String> RESERVED_COLUMN_NAMES = new HashSet<>(Arrays.asList("USER", "KEY", "YEAR",
			"VALUES", "ORDER", "GROUP", "DESC", "COLUMN", "TABLE", "FIRST", "LAST", "NEXT", "CURRENT", "SECOND",
			"MINUTE", "HOUR", "TIMEZONE_HOUR", "ROWS", "PUBLIC", "SQL", "WORK"));

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "Derby Embedded";
	}

	/**
	 * Derby只用作嵌入式或开发用数据库
	 */
	@Override
	public boolean isFullSupport() {
		return false;
	}

	/**
	 * The embedded engine opens no port; this is the network server's port, which DerbyServer
	 * inherits.
	 */
	@Override
	public int getDefaultPort() {
		return 1527;
	}

	@Override
	public String getDriverClass() {
		return "org.apache.derby.jdbc.EmbeddedDriver";
	}

	@Override
	public String toSQLType(int columnType, int length, int precision) {
		// Only varchar and decimal take a length; Derby rejects one on the other types.
		String type = null;
		boolean withLength = false;
		// Codes 3 and 4 both give decimal with the length and precision suffix, so length 10 and
		// precision 2 give decimal(10,2), while length 0 gives plain decimal.
		if (columnType == 3 || columnType == 4) {
			type = "decimal";
			withLength = true;
		} else if (columnType == 1) {
			// A varchar needs a length, so 0 is rejected; length 255 gives varchar(255).
			if (length == 0) {
				throw new RuntimeException("varchar's length can't be empty!");
			}
			type = "varchar";
			withLength = true;
		} else if (columnType == 2)
			type = "blob";
		else if (columnType == 12)
			type = "timestamp";
		else if (columnType == 6)
			type = "double";
		else if (columnType == 5)
			type = "real";
		else if (columnType == 8)
			type = "integer";
		else if (columnType == 7)
			type = "bigint";
		else if (columnType == 9)
			type = "smallint";
		else if (columnType == 10)
			type = "clob";
		// Codes not handled above, such as 11, leave type null and end here.
		if (type == null) {
			throw new RuntimeException(new StringBuilder().append("Unknown DBType ").append(getExtendItemID())
					.append(" or DataType").append(columnType).toString());
		}
		return withLength ? type + getFieldExtDesc(length, precision) : type;
	}

	@Override
	public QueryBuilder getPagedQueryBuilder(QueryBuilder orginalQ, int pageSize, int pageIndex) {
		Q q = new Q();
		q.append(orginalQ.getSQL());
		// The clause goes after the whole original SQL text, so any order by in it decides which
		// rows each page holds.
		q.append(" offset ? rows fetch next ? rows only");
		// Parameters follow placeholder order: the original query's parameters, then the rows
		// skipped, then the page size.
		q.add(orginalQ.getParams());
		// Offset is pageIndex times pageSize, so pageSize 20 and pageIndex 2 skip 40 rows and
		// fetch rows 41 to 60; getParams is a List, so add flattens it into separate parameters.
		q.add(Integer.valueOf(pageIndex * pageSize));
		q.add(Integer.valueOf(pageSize));
		return q;
	}

	/**
	 * Derby has no cascade on drop table.
	 */
	@Override
	public String[] toSQLArray(DropTableCommand c) {
		return new String[] { new StringBuilder().append("drop table ").append(c.Table).toString() };
	}

	@Override
	public String[] toSQLArray(RenameTableCommand c) {
		return new String[] { new StringBuilder().append("rename table ").append(c.Table).append(" to ")
				.append(c.NewTable).toString() };
	}

	@Override
	public String getPKNameFragment(String table) {
		// For table T this gives "constraint PK_T primary key", and the caller appends the
		// parenthesised key columns.
		return new StringBuilder().append("constraint PK_").append(table).append(" primary key").toString();
	}

	@Override
	public String getSQLSperator() {
		return ";\n";
	}

	@Override
	public String getForUpdate() {
		return " for update";
	}

	/**
	 * Quoted names are case sensitive in Derby, so a reserved name is quoted in upper case, the
	 * case Derby stores unquoted names in.
	 */
	@Override
	public String maskColumnName(String columnName) {
		// The check ignores case: "order" becomes ORDER in double quotes, "name" is returned
		// unchanged, and null passes through.
		if (columnName != null && RESERVED_COLUMN_NAMES.contains(columnName.toUpperCase())) {
			columnName = new StringBuilder().append("\"").append(columnName.toUpperCase()).append("\"").toString();
		}
		return columnName;
	}

	@Override
	public String getCurrentTime() {
		// sysibm.sysdummy1 is Derby's one-row table, so this returns a single row.
		return "select current_timestamp as result from sysibm.sysdummy1";
	}
}
