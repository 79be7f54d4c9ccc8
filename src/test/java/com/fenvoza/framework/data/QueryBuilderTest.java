/*
 * Runs the data helpers against a demoitem table that the @Sql script rebuilds before each test
 * method with IDs 1 to 2000. In each row title is 'item' plus the ID, status is ID mod 3,
 * sortorder is 2001 minus the ID, and body holds two lines. Because every test starts from the
 * same rows, tests may update and delete freely. The tests cover parameter binding, single-value
 * reads, the per-thread query cache, splitting of large IN lists, reflection-based conversions
 * between entities, maps and DataTables, MyBatis batch updates and deletes, and correcting
 * column-name case from entity field names.
 */
package com.fenvoza.framework.data;

import static org.junit.jupiter.api.Assertions.*;

import com.fenvoza.framework.FrameworkAutoConfiguration;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.dbtype.DerbyEmbedded;
import com.fenvoza.framework.utility.MybatisUtility;
import com.fenvoza.platform.dao.DemoitemMapper;
import com.fenvoza.platform.model.Demoitem;

import java.io.Reader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.sql.DataSource;

import oracle.sql.CLOB;

import org.apache.ibatis.session.SqlSession;
import org.junit.jupiter.api.Test;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.jdbc.Sql;

/**
 * QueryBuilder, DBCache, DAOUtil and MybatisUtility on the test context's H2 data source.
 */
@SpringBootTest(classes = { FrameworkAutoConfiguration.class, QueryBuilderTest.Mappers.class })
@Sql(statements = { "drop table if exists demoitem",
		"create table demoitem (ID bigint primary key, title varchar(100), status int, sortorder bigint,"
				+ " publishdate timestamp, addtime timestamp, body clob)",
		"insert into demoitem select x, 'item' || x, mod(x, 3), 2001 - x, null, null, 'line1' || char(10) || 'line2'"
				+ " from system_range(1, 2000)" })
class QueryBuilderTest {

	/** Not a @Configuration, so the framework's component scan leaves it to this test. */
	@MapperScan("com.fenvoza.platform.dao")
	static class Mappers {
	}

	// Used only for raw JDBC, so that a live Clob can be read inside an open connection.
	@Autowired
	DataSource dataSource;

	// Parameters are added in the same order as the ? placeholders in the SQL.
	private static Q q(String sql, Object... params) {
		Q q = new Q();
		q.append(sql);
		for (Object p : params) {
			q.add(p);
		}
		return q;
	}

	// The column index is looked up once, and then the values are collected in row order.
	private static List<Object> column(DataTable dt, String name) {
		List<Object> list = new ArrayList<>();
		int i = dt.getColumnIndex(name);
		for (DataRow row : dt) {
			list.add(row.get(i));
		}
		return list;
	}

	@Test
	void parameterisedQueryOneValueAndUpdate() {
		// With status = ID mod 3, the status-1 rows among IDs 1 to 10 are 1, 4, 7 and 10.
		DataTable dt = q("select ID, title as name from demoitem where status = ? and ID <= ? order by ID", 1, 10)
				.executeDataTable();
		assertEquals(2, dt.getColumnCount());
		assertEquals(Arrays.asList(1L, 4L, 7L, 10L), column(dt, "ID"));
		assertEquals(Arrays.asList("item1", "item4", "item7", "item10"), column(dt, "NAME"));
		// Status 0 is every multiple of 3 up to 2000, which is 666 rows, and execute returns that
		// update count.
		assertEquals(666, q("update demoitem set title = ? where status = ?", "zero", 0).execute());
		assertEquals(666L, q("select count(*) from demoitem where title = ?", "zero").executeOneValue());
		// When no row matches, executeOneValue gives null rather than throwing.
		assertNull(q("select ID from demoitem where ID < ?", 0).executeOneValue());
		// CLOB values are read while the connection is open
		assertEquals("line1\nline2", q("select body from demoitem where ID = ?", 1).executeOneValue());
	}

	@Test
	void threadCacheHitAndDisabled() {
		Q count = q("select count(*) from demoitem where status = ?", 1);
		DBCache.enableThreadCache();
		try {
			// The status-1 IDs are 1, 4, ..., 1999, which is 667 rows.
			assertEquals(667L, count.executeOneValue());
			// The delete really removes the rows. The next call repeats the same SQL and
			// parameters, so its answer of 667 can only have come from the cache.
			q("delete from demoitem where status = ?", 1).execute();
			assertEquals(667L, count.executeOneValue(), "answered from the thread cache");
			// In SQL, title = NULL is never true, so only ID 5 matches.
			assertEquals(Arrays.asList(5L), column(q("select ID from demoitem where ID = ? or title = ?", 5, null)
					.executeDataTable(), "ID"), "a null parameter takes part in the cache key");
			// With the cache turned off, the same query reaches the database, which now counts 0
			// rows after the delete.
			DBCache.threadDBCache.get().setEnable(false);
			assertEquals(0L, count.executeOneValue(), "a disabled cache gives no hits");
		} finally {
			// The cache is dropped in finally so that it does not follow this thread into later
			// tests.
			DBCache.disableThreadCache();
		}
	}

	@Test
	void queryBigInSplitsAndKeepsParamsAroundInList() {
		// There is one parameter before the 1500 IN placeholders and one after them, so queryBigIn
		// must bind both of them in every piece it splits the list into.
		Q q = new Q();
		q.append("select ID from demoitem where status <> ? and ID in (");
		q.add(2);
		for (long id = 1; id <= 1500; id++) {
			q.append(id == 1 ? "?" : ",?");
			q.add(id);
		}
		q.append(") and title <> ?");
		q.add("item4");
		// The results are compared as sorted sets, so the order in which the split pieces return
		// rows does not matter.
		Set<Object> ids = new TreeSet<>(column(DAOUtil.queryBigIn(q), "ID"));
		Set<Object> expected = new TreeSet<>(column(
				q("select ID from demoitem where status <> ? and ID <= ? and title <> ?", 2, 1500, "item4")
						.executeDataTable(), "ID"));
		// Among IDs 1 to 1500, 500 have status 2 (2, 5, ..., 1499). Excluding item4 as well leaves
		// 1500 - 500 - 1 = 999.
		assertEquals(999, expected.size());
		assertEquals(expected, ids);
	}

	@Test
	void daoUtilConversions() throws Exception {
		Demoitem item = new Demoitem();
		item.ID = 5L;
		item.title = "T";
		item.sortOrder = 9L;
		// The map keys follow the field spelling, such as "ID" and "sortOrder".
		Mapx<String, Object> map = DAOUtil.object2Map(item);
		assertEquals(5L, map.get("ID"));
		assertEquals(9L, map.get("sortOrder"));

		Map<String, Object> values = new HashMap<>();
		// The keys differ in case from the field names, and the values differ in type from the
		// fields. The asserts show how they are matched and converted: 12 becomes "12", "" becomes
		// 0L, and 3L becomes 3.
		values.put("Title", 12);
		values.put("SORTORDER", "");
		values.put("status", 3L);
		values.put("id", 7);
		// The date string is parsed as yyyy-MM-dd, while addTime is skipped even though it is
		// supplied.
		values.put("publishDate", "2020-02-03");
		values.put("addTime", new Date());
		Demoitem set = new Demoitem();
		DAOUtil.daoSetValues(set, values);
		assertEquals("12", set.title);
		assertEquals(0L, set.sortOrder);
		assertEquals(3, set.status);
		assertEquals(7L, set.ID);
		assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2020-02-03"), set.publishDate);
		assertNull(set.addTime, "audit fields are never set");

		// clone returns a separate instance that carries the same field values.
		Demoitem copy = DAOUtil.clone(item);
		assertNotSame(item, copy);
		assertEquals("T", copy.title);

		DataTable dt = DAOUtil.listToDataTable(Arrays.asList(item, set));
		assertEquals(Arrays.asList(5L, 7L), column(dt, "ID"));
		assertEquals(Arrays.asList("T", "12"), column(dt, "title"));

		// Only the named columns are built, and they are still found by name below.
		dt = DAOUtil.listToDataTableByCloumns(Arrays.asList(item, set), Arrays.asList("title", "ID"));
		assertEquals(2, dt.getColumnCount());
		assertEquals(Arrays.asList("T", "12"), column(dt, "title"));
		assertEquals(Arrays.asList(5L, 7L), column(dt, "ID"));

		List<Map<String, Object>> maps = new ArrayList<>();
		for (int i = 1; i <= 2; i++) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("ID", i);
			m.put("Title", "t" + i);
			maps.add(m);
		}
		// The two-argument form with false keeps the map's key spelling "Title". The one-argument
		// call further down gives "title".
		dt = DAOUtil.mapToDataTable(maps, false);
		assertEquals("Title", dt.getDataColumns()[1].getColumnName());
		try (Connection conn = dataSource.getConnection()) {
			// A live H2 Clob is only readable while this connection is open, so every read of it
			// happens inside the try.
			ResultSet rs = conn.createStatement().executeQuery("select body from demoitem where ID = 1");
			rs.next();
			Clob clob = rs.getClob(1);
			assertArrayEquals("line1\nline2".getBytes(), DAOUtil.clobToBytes(clob));
			// Oracle's CLOB only lends its character stream here; the text comes from H2
			CLOB oracleClob = new CLOB() {
				@Override
				public Reader getCharacterStream() throws SQLException {
					return clob.getCharacterStream();
				}
			};
			assertEquals("line1\nline2", DAOUtil.clobToString(oracleClob));
			// The Clob is put into the map and converted before the connection closes, and the
			// resulting cell holds its text as a string.
			maps.get(0).put("Title", clob);
			dt = DAOUtil.mapToDataTable(maps);
		}
		assertEquals("ID", dt.getDataColumns()[0].getColumnName());
		assertEquals("title", dt.getDataColumns()[1].getColumnName());
		assertEquals(Arrays.asList("line1\nline2", "t2"), column(dt, "title"));
	}

	@Test
	void mapperBatchUpdateDeleteAndDaoQuery() throws Exception {
		Demoitem probe = new Demoitem();
		probe.status = 1;
		probe.title = "item4";
		// Only the fields set on the probe become conditions. Status 1 with title item4 is ID 4,
		// whose sortorder is 2001 - 4 = 1997.
		List<Demoitem> found = DAOUtil.daoQuery(probe);
		assertEquals(1, found.size());
		assertEquals(1997L, found.get(0).sortOrder);
		Demoitem zero = new Demoitem();
		zero.status = 0;
		assertEquals(666, DAOUtil.daoQuery(zero).size(), "a zero value is a condition too");

		List<Demoitem> items = new ArrayList<>();
		// IDs 1 to 3 are loaded in a session that closes before the batch update, so the batch
		// runs on entities with no open session.
		try (SqlSession session = MybatisUtility.getSqlSession()) {
			for (long id = 1; id <= 3; id++) {
				Demoitem item = session.getMapper(DemoitemMapper.class).selectById(id);
				item.title = "new" + id;
				items.add(item);
			}
		}
		assertTrue(MybatisUtility.updateBatch(DemoitemMapper.class, items));
		assertEquals(Arrays.asList("new1", "new2", "new3"),
				column(q("select title from demoitem where ID <= ? order by ID", 3).executeDataTable(), "TITLE"));

		// This deletes IDs 1 and 2. The next batch includes both of them again and fails.
		assertTrue(MybatisUtility.deleteBatch(DemoitemMapper.class, items.subList(0, 2)));
		assertFalse(MybatisUtility.deleteBatch(DemoitemMapper.class, items), "a row already gone fails the batch");
		assertTrue(DAOUtil.deleteAndBackup(Collections.singletonList(found.get(0))));
		// 2000 minus IDs 1, 2 and 4 is 1997, so the failed batch left ID 3 in place.
		assertEquals(1997L, q("select count(*) from demoitem").executeOneValue());
	}

	@Test
	void fixedColumnsCaseTakesEntitySpelling() {
		// In the expected result, title and sortorder take the entity spelling ("title",
		// "sortOrder"), while ID, the alias pid and body come back as "ID", "PID" and "BODY".
		String sql = "select ID, ID as pid, title, sortorder, body from demoitem where ID = 1";
		DataTable dt = q(sql).executeDataTable();
		MybatisUtility.fixedColumnsCase(dt, new DerbyEmbedded(), sql);
		List<String> names = new ArrayList<>();
		for (DataColumn col : dt.getDataColumns()) {
			names.add(col.getColumnName());
		}
		assertEquals(Arrays.asList("ID", "PID", "title", "sortOrder", "BODY"), names);
		// 第一个表没有模型类时，后面的表仍给出列名写法
		sql = "select t.table_name, d.title from information_schema.tables t join demoitem d on d.ID = 1"
				+ " where t.table_name = 'DEMOITEM'";
		dt = q(sql).executeDataTable();
		MybatisUtility.fixedColumnsCase(dt, new DerbyEmbedded(), sql);
		// Column 1 here is d.title, from the second table in the join.
		assertEquals("title", dt.getDataColumns()[1].getColumnName());
	}
}
