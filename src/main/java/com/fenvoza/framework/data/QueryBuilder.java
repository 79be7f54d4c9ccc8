/*
 * Accumulates SQL text and a positional parameter list, then runs them through Spring's
 * JdbcTemplate on the configured data source. Queries are turned into a detached DataTable,
 * possibly served from DBCache, and updates return the affected row count.
 */
package com.fenvoza.framework.data;

import com.fenvoza.framework.utility.SpringUtil;

import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * 参数化SQL的构造与执行：append拼接SQL，add按占位符顺序添加参数，
 * 在Spring的数据源上以PreparedStatement执行（参与当前Spring事务）
 */
public class QueryBuilder {
	protected StringBuilder sql = new StringBuilder();
	protected ArrayList<Object> params = new ArrayList<>();

	public String getSQL() {
		return sql.toString();
	}

	public void setSQL(String sql) {
		this.sql = new StringBuilder(sql);
	}

	/**
	 * The builder's own list: changes to it change the query's parameters.
	 */
	public List<Object> getParams() {
		return params;
	}

	public void setParams(ArrayList<Object> params) {
		this.params = params;
	}

	/**
	 * Text is appended as given with no separator, so callers supply their own spaces.
	 */
	public QueryBuilder append(String sqlPart) {
		sql.append(sqlPart);
		return this;
	}

	/**
	 * 添加一个参数；集合则按顺序添加其中每个元素
	 */
	public QueryBuilder add(Object param) {
		// A Collection is flattened, so add(Arrays.asList(1, 2)) fills two placeholders as in "in
		// (?,?)"; a null parameter is added as one null element.
		if (param instanceof Collection) {
			params.addAll((Collection<?>) param);
		} else {
			params.add(param);
		}
		return this;
	}

	/**
	 * 执行查询，结果列名取SQL中的列标签。CLOB读成字符串、BLOB读成字节数组，连接关闭后仍可用。
	 * 当前线程开启DB缓存时先查缓存，查询结果再放入缓存
	 */
	public DataTable executeDataTable() {
		String sqlText = getSQL();
		DataTable dt = DBCache.get(sqlText, params);
		if (dt != null) {
			return dt;
		}
		// The extractor receives the open ResultSet and builds the whole table before JdbcTemplate
		// releases it.
		dt = new JdbcTemplate(SpringUtil.getDataSource()).query(sqlText,
				(ResultSetExtractor<DataTable>) QueryBuilder::toDataTable, params.toArray());
		DBCache.put(dt, sqlText, params);
		return dt;
	}

	/**
	 * 返回第一行第一列的值，没有结果时返回null
	 */
	public Object executeOneValue() {
		DataTable dt = executeDataTable();
		// Both checks avoid an index error when the query returns no rows or no columns.
		if (dt.rows.isEmpty() || dt.getColumnCount() == 0) {
			return null;
		}
		return dt.rows.get(0).get(0);
	}

	/**
	 * 执行增删改语句
	 * 
	 * @return 影响的行数
	 */
	public int execute() {
		return new JdbcTemplate(SpringUtil.getDataSource()).update(getSQL(), params.toArray());
	}

	private static DataTable toDataTable(ResultSet rs) throws SQLException {
		DataTable dt = new DataTable();
		ResultSetMetaData meta = rs.getMetaData();
		int count = meta.getColumnCount();
		for (int i = 1; i <= count; i++) {
			// Column labels honour SQL aliases, so "select name as n" gives a column named n.
			dt.insertColumn(meta.getColumnLabel(i));
		}
		while (rs.next()) {
			Object[] values = new Object[count];
			for (int i = 1; i <= count; i++) {
				Object v = rs.getObject(i);
				if (v instanceof Clob) {
					Clob clob = (Clob) v;
					v = clob.getSubString(1, (int) clob.length());
				} else if (v instanceof Blob) {
					Blob blob = (Blob) v;
					v = blob.getBytes(1, (int) blob.length());
				}
				// JDBC indexes start at 1 and the row array at 0.
				values[i - 1] = v;
			}
			dt.insertRow(values);
		}
		return dt;
	}
}
