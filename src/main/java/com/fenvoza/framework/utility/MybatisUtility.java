/*
 * Static helpers around MyBatis and Spring. They fetch the session factory, transaction manager
 * and mapper beans from the Spring context through SpringUtil, pass queries straight to
 * QueryBuilder, and run batch updates and deletes by calling mapper methods reflectively.
 * fixedColumnsCase parses the SQL for its table names and finds a model class for each through
 * tryToFindDaoClass. It then uses getColMap's field names as the preferred spelling of each
 * DataTable column.
 */
package com.fenvoza.framework.utility;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.mysql.parser.MySqlStatementParser;
import com.alibaba.druid.sql.dialect.mysql.visitor.MySqlSchemaStatVisitor;
import com.alibaba.druid.sql.parser.SQLStatementParser;
import com.alibaba.druid.stat.TableStat;
import com.fenvoza.framework.collection.CaseIgnoreMapx;
import com.fenvoza.framework.data.DataColumn;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.QueryBuilder;
import com.fenvoza.framework.data.dbtype.IDBType;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

public class MybatisUtility {

	public static SqlSessionFactory getSqlSessionFactory() {
		return SpringUtil.getBean(SqlSessionFactory.class);
	}

	public static PlatformTransactionManager getPlatformTransactionManager() {
		return SpringUtil.getBean(PlatformTransactionManager.class);
	}

	public static TransactionStatus getTransactionStatus() {
		// Each call asks the manager for a transaction with default settings; the caller must hand
		// the returned status back to the same manager to commit or roll back.
		return getPlatformTransactionManager().getTransaction(new DefaultTransactionDefinition());
	}

	public static SqlSession getSqlSession() {
		// Auto-commit is off, so the caller must commit and close the session.
		return getSqlSessionFactory().openSession(false);
	}

	
	public static <T> T getMapper(Class<T> type) {
		return SpringUtil.getBean(type);
	}

	public static DataTable executeDataTable(QueryBuilder q) {
		return q.executeDataTable();
	}

	public static DataTable executeDataTable(QueryBuilder q, Boolean flag) {
		return q.executeDataTable();
	}

	public static Object executeOneValue(QueryBuilder q) {
		return q.executeOneValue();
	}

	public static boolean execute(QueryBuilder q) {
		// True only when at least one row was affected.
		if (q.execute() > 0) {
			return true;
		} else {
			return false;
		}
	}

	public static int executeUpdate(QueryBuilder q) {
		return q.execute();
	}

	/**
	 * 不执行提交，始终返回false
	 */
	public static boolean commit() {
		return false;
	}

	/**
	 * 获取Bean
	 * 
	 * @param <T>
	 * 
	 * @param type
	 * @return
	 */
	public static <T> T getBean(Class<T> type) {
		return SpringUtil.getBean(type);
	}

	/**
	 * 批量更新
	 * 
	 * @param type
	 *            mybatis mapper 类型
	 * @param entityList
	 *            存放bean实例的List
	 * @return
	 */
	public static <T, T2> boolean updateBatch(Class<T> type, List<T2> entityList) {

		for (Object entity : entityList) {
			try {
				// getMethod needs an exact parameter type match, and the entity's runtime class is
				// used as that type. If the mapper's updateByPrimaryKey takes another type, the
				// lookup fails and the batch returns false.
				T mapper = getMapper(type);
				Method method = type.getMethod("updateByPrimaryKey", entity.getClass());
				Integer rows = (Integer) method.invoke(mapper, entity);
				// A count of zero still counts as success. The loop stops at the first failure,
				// and rows already updated are not undone here.
				if (rows >= 0) {
					continue;
				} else {
					return false;
				}
			} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * 批量删除
	 * 
	 * @param type
	 *            mybatis mapper 类型
	 * @param entityList
	 *            存放bean对象的list
	 * @return
	 */
	public static <T, T2> boolean deleteBatch(Class<T> type, List<T2> entityList) {
		// An empty list counts as success without touching the mapper.
		if (ObjectUtil.empty(entityList)) {
			return true;
		}
		Object mapper = getMapper(type);
		try {
			// The method is resolved once from the first element's class, and every element is
			// passed to that same method.
			Method method = type.getMethod("deleteByPrimaryKey", entityList.get(0).getClass());
			for (Object obj : entityList) {
				try {
					Integer rows = (Integer) method.invoke(mapper, obj);
					// Every delete must affect at least one row; the first one that affects none
					// ends the batch with false.
					if (rows > 0) {
						continue;
					}
				} catch (IllegalAccessException | InvocationTargetException e) {
					e.printStackTrace();
					return false;
				}
				return false;
			}
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
			return false;
		}

		return true;
	}

	public static void fixedColumnsCase(DataTable dt, IDBType db, String sql) {
		if (sql == null) {
			return;
		}
		// The SQL is parsed with Druid's MySQL dialect, and only the tables it references are
		// kept.
		SQLStatementParser parser = new MySqlStatementParser(sql);
		SQLStatement statement = parser.parseStatement();
		MySqlSchemaStatVisitor visitor = new MySqlSchemaStatVisitor();
		statement.accept(visitor);
		Set<TableStat.Name> tableNames = visitor.getTables().keySet();
		CaseIgnoreMapx<String, CaseIgnoreMapx<String, String>> map = new CaseIgnoreMapx<>();
		for (TableStat.Name name : tableNames) {
			map.put(name.getName(), getColMap(name.getName()));			
		}

		// bid and pid are forced to upper case. Other columns take the spelling from the first
		// table map that contains them; tables without a model class are skipped.
		for (DataColumn col : dt.getDataColumns()) {
			String colName = col.getColumnName();
			for (CaseIgnoreMapx<String, String> colMap : map.values()) {
				if (ObjectUtil.empty(colMap)) {
					continue;
				} else {
					if (colName.equalsIgnoreCase("bid")) {
						col.setColumnName("BID");
						break;
					} else if (colName.equalsIgnoreCase("pid")) {
						col.setColumnName("PID");
						break;
					} else if (colMap.containsKey(colName)) {
						col.setColumnName(colMap.get(colName)) ;
						break;
					} 
				}
			}
		}
	}

	/**
	 * 依次在各模型包下尝试实例化对应的Dao类，找不到返回null
	 * 
	 * @param daoName
	 * @return
	 */
	private static Object tryToFindDaoClass(String daoName) {
		List<String> packageList = new ArrayList<>();
		packageList.add("com.fenvoza.platform.model.");
		packageList.add("com.fenvoza.zas.model.");
		packageList.add("com.fenvoza.sociallogin.model.");
		// The table name is lowercased and passed to StringUtil.toUperCaseFirstOne to form the
		// simple class name.
		daoName = StringUtil.toUperCaseFirstOne(daoName.toLowerCase());

		for (String packageStr : packageList) {
			try {
				// The packages are tried in listed order. The first whose class loads and
				// instantiates through a no-argument constructor wins, and any Throwable moves on
				// to the next package.
				return Class.forName(packageStr + daoName).newInstance();
			} catch (Throwable e) {
				continue;
			}
		}
		return null;
	}

	private static CaseIgnoreMapx<String, String> getColMap(String daoName) {
		Object dao = tryToFindDaoClass(daoName);
		if (ObjectUtil.empty(dao)) {
			return null;
		}
		CaseIgnoreMapx<String, String> map = new CaseIgnoreMapx<>();
		Field[] fields = dao.getClass().getDeclaredFields();
		try {
			for (Field field : fields) {
				field.setAccessible(true);
				String name = field.getName();
				// A field named exactly ID keeps its spelling. Every other field maps to its name
				// with the first letter lowered by StringUtil.toLowerCaseFirstOne. Because keys
				// ignore case, a column named id resolves to ID.
				if("ID".equals(name)) {
					map.put(name, name);
				}else {
					map.put(name, StringUtil.toLowerCaseFirstOne(name));
				}
			}
			return map;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

}
