/*
 * Each dialect test goes through runOn. It builds a data source from the dialect's own driver
 * class and installs it as the framework's global source. It then creates a table from the
 * dialect's type and key fragments, inserts seven rows, and checks paging, the current-time query,
 * the FOR UPDATE suffix, rename and drop. Derby runs both in memory and through a network server
 * on a free loopback port. The Kingbase dialects are checked only on their SQL text and bound
 * parameters. The global data source is saved before all tests and put back after them.
 */
package com.fenvoza.framework.data.dbtype;

import static org.junit.jupiter.api.Assertions.*;

import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.QueryBuilder;
import com.fenvoza.framework.data.command.DropTableCommand;
import com.fenvoza.framework.data.command.RenameTableCommand;
import com.fenvoza.framework.utility.SpringUtil;

import java.io.PrintWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.sql.Driver;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.apache.derby.drda.NetworkServerControl;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.datasource.SimpleDriverDataSource;

/**
 * Derby's dialects run their SQL on real Derby (embedded, and a network server on loopback);
 * Kingbase has no server here, so its SQL text is checked.
 */
class DBTypeTest {
	/**
	 * This holds the source that runOn replaces, kept so that later test classes get it back.
	 */
	private static DataSource saved;

	@BeforeAll
	static void keepDataSource() {
		// The property is set before any Derby engine boots, so Derby's error log goes to the temp
		// dir.
		System.setProperty("derby.stream.error.file", System.getProperty("java.io.tmpdir") + "/derby-dbtype-test.log");
		saved = SpringUtil.getDataSource();
	}

	@AfterAll
	static void restoreDataSource() {
		new SpringUtil().setDataSource(saved);
	}

	private static Q q(String sql, Object... params) {
		Q q = new Q();
		q.append(sql);
		for (Object p : params) {
			q.add(p);
		}
		return q;
	}

	private static List<Object> firstColumn(DataTable dt) {
		List<Object> list = new ArrayList<>();
		for (DataRow row : dt) {
			list.add(row.get(0));
		}
		return list;
	}

	/** Connects with the dialect's own driver class and runs its DDL, paging, drop and rename. */
	private static void runOn(IDBType db, String url) throws Exception {
		// The driver is instantiated from getDriverClass itself, so a wrong class name in the
		// dialect fails here.
		Driver driver = (Driver) Class.forName(db.getDriverClass()).getDeclaredConstructor().newInstance();
		new SpringUtil().setDataSource(new SimpleDriverDataSource(driver, url));
		// "user" goes through maskColumnName because USER is a keyword in Derby. The asserts in
		// kingbaseSQLText show code 3 as decimal, 1 as varchar, 8 as integer, 9 as smallint and 12
		// as a timestamp type.
		q("create table dlg_t (id " + db.toSQLType(7, 0, 0) + " not null, " + db.maskColumnName("user") + " "
				+ db.toSQLType(1, 20, 0) + ", amount " + db.toSQLType(3, 10, 2) + ", f " + db.toSQLType(5, 0, 0)
				+ ", d " + db.toSQLType(6, 0, 0) + ", n " + db.toSQLType(8, 0, 0) + ", s " + db.toSQLType(9, 0, 0)
				+ ", b " + db.toSQLType(2, 0, 0) + ", txt " + db.toSQLType(10, 0, 0) + ", t " + db.toSQLType(12, 0, 0)
				+ ", " + db.getPKNameFragment("dlg_t") + " (id))").execute();
		for (long id = 1; id <= 7; id++) {
			// Each insert reports one row. Columns f, d, n, s and b stay null.
			assertEquals(1, q("insert into dlg_t (id, " + db.maskColumnName("USER") + ", amount, txt, t) values (?,?,?,?,"
					+ "current_timestamp)", id, "u" + id, new java.math.BigDecimal("12.25"), "text").execute());
		}
		// With a page size of 2 and page index 1, which is zero-based, the rows with id > 1 are 2
		// to 7, so the second page is 4 and 5.
		QueryBuilder paged = db.getPagedQueryBuilder(q("select id from dlg_t where id > ? order by id", 1L), 2, 1);
		assertEquals(Arrays.asList(4L, 5L), firstColumn(paged.executeDataTable()));
		assertNotNull(q(db.getCurrentTime()).executeOneValue());
		// getForUpdate is appended after the WHERE clause and the bound parameter.
		assertEquals("u3", q("select " + db.maskColumnName("user") + " from dlg_t where id = ?" + db.getForUpdate(), 3L)
				.executeOneValue());

		RenameTableCommand rename = new RenameTableCommand();
		rename.Table = "dlg_t";
		rename.NewTable = "dlg_t2";
		// toSQLArray returns a list of statements, and only the first is run.
		q(db.toSQLArray(rename)[0]).execute();
		assertEquals(7, ((Number) q("select count(*) from dlg_t2").executeOneValue()).intValue());
		DropTableCommand drop = new DropTableCommand();
		drop.Table = "dlg_t2";
		q(db.toSQLArray(drop)[0]).execute();
		// After the drop, the failure arrives wrapped as Spring's DataAccessException.
		assertThrows(DataAccessException.class, () -> q("select count(*) from dlg_t2").executeOneValue());
		// Type 1 with length 0 is rejected by throwing.
		assertThrows(RuntimeException.class, () -> db.toSQLType(1, 0, 0));
	}

	@Test
	void derbyEmbeddedSQLRunsOnEmbeddedDerby() throws Exception {
		runOn(new DerbyEmbedded(), "jdbc:derby:memory:dbtypeEmbedded;create=true");
	}

	@Test
	void derbyServerSQLRunsOnNetworkServer() throws Exception {
		int port;
		// Port 0 lets the system choose a free loopback port, and the socket is closed so the
		// Derby server can bind it.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		NetworkServerControl server = new NetworkServerControl(InetAddress.getLoopbackAddress(), port);
		// The server's console output is discarded.
		server.start(new PrintWriter(Writer.nullWriter()));
		try {
			// The loop pings every 100 ms for up to 101 tries, roughly 10 seconds. The last
			// failure is rethrown if the server never answers.
			for (int i = 0;; i++) {
				try {
					server.ping();
					break;
				} catch (Exception e) {
					if (i == 100) {
						throw e;
					}
					Thread.sleep(100);
				}
			}
			String host = InetAddress.getLoopbackAddress().getHostAddress();
			runOn(new DerbyServer(), "jdbc:derby://" + host + ":" + port + "/memory:dbtypeServer;create=true");
		} finally {
			// The server shuts down even if runOn throws.
			server.shutdown();
		}
	}

	@Test
	void kingbaseSQLText() {
		// Paging appends two parameters after "x" and 7. For size 10 and index 2 these are 30 (the
		// upper row bound, (2+1)*10) and 20 (the rows skipped, 2*10).
		Q orginal = q("select * from t where a = ? and b = ?", "x", 7);
		for (AbstractDBType db : new AbstractDBType[] { new Kingbase(), new Kingbase8() }) {
			QueryBuilder paged = db.getPagedQueryBuilder(orginal, 10, 2);
			assertEquals("select * from (select rs.*,rownum rnm from (select * from t where a = ? and b = ?)"
					+ " rs where rownum<=?) rss where rnm>?", paged.getSQL());
			assertEquals(Arrays.asList("x", 7, 30, 20), paged.getParams());
			assertEquals("decimal(12,2)", db.toSQLType(3, 12, 2));
			assertEquals("varchar(50)", db.toSQLType(1, 50, 0));
			assertEquals("integer", db.toSQLType(8, 0, 0));
			assertEquals("smallint", db.toSQLType(9, 0, 0));
			assertThrows(RuntimeException.class, () -> db.toSQLType(1, 0, 0));
			assertThrows(RuntimeException.class, () -> db.toSQLType(11, 10, 0));
			DropTableCommand drop = new DropTableCommand();
			drop.Table = "t";
			assertArrayEquals(new String[] { "drop table t cascade" }, db.toSQLArray(drop));
			RenameTableCommand rename = new RenameTableCommand();
			rename.Table = "t";
			rename.NewTable = "t2";
			assertArrayEquals(new String[] { "rename t to t2" }, db.toSQLArray(rename));
			// The name is wrapped in double quotes with its case kept.
			assertEquals("\"Versions\"", db.maskColumnName("Versions"));
		}
		// Type 12 is the only mapping checked that differs between the two Kingbase dialects.
		assertEquals("datetime", new Kingbase().toSQLType(12, 0, 0));
		assertEquals("timestamp", new Kingbase8().toSQLType(12, 0, 0));
	}
}
