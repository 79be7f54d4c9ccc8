/*
 * Caches query results per thread, keyed by SQL text plus arguments, and is active only between
 * enableThreadCache and disableThreadCache on the same thread. put and get do nothing when the
 * current thread has no enabled cache. DataTable results pass through DataTable.clone both when
 * stored and when returned, so changes made by a caller do not reach the stored copy through that
 * table.
 */
package com.fenvoza.framework.data;

import com.fenvoza.framework.collection.CacheMapx;
import com.fenvoza.framework.utility.LogUtil;

import java.util.Collection;

public class DBCache {
	/**
	 * Size passed to CacheMapx when enableThreadCache is called without one.
	 */
	public static final int DEFAULT_CACHE_SIZE = 5000000;
	/**
	 * Each thread sees only the DBCache it installed itself. A thread without one gets null and
	 * bypasses caching.
	 */
	protected static ThreadLocal<DBCache> threadDBCache = new ThreadLocal<DBCache>();

	protected boolean enable;
	protected CacheMapx<String, Object> cacheMap;

	protected DBCache(boolean enable, int cacheSize) {
		this.enable = enable;
		cacheMap = new CacheMapx<>(cacheSize);
	}

	public static boolean isEnableThreadCache() {
		DBCache dbCache = threadDBCache.get();
		if (dbCache != null && dbCache.isEnable()) {
			return true;
		} else {
			return false;
		}
	}

	public static void put(Object result, String sql, Object[] args) {
		DBCache dbCache = threadDBCache.get();
		if (dbCache != null && dbCache.isEnable()) {
			if (result instanceof DataTable) {
				result = ((DataTable) result).clone();
			}
			dbCache.cacheMap.put(buildKey(sql, args), result);
		}
	}

	public static void put(Object result, String sql, Collection<?> args) {
		DBCache dbCache = threadDBCache.get();
		if (dbCache != null && dbCache.isEnable()) {
			if (result instanceof DataTable) {
				result = ((DataTable) result).clone();
			}
			dbCache.cacheMap.put(buildKey(sql, args), result);
		}
	}

	/**
	 * @return 返回的可能是DataTable也可能是其他类型，所以外面要类型强转
	 */
	public static <T> T get(String sql, Object[] args) {
		DBCache dbCache = threadDBCache.get();
		// A cache turned off by setEnable(false) answers no lookups, as put stores nothing then.
		if (dbCache == null || !dbCache.isEnable()) {
			return null;
		}
		@SuppressWarnings("unchecked")
		T result = (T) dbCache.cacheMap.get(buildKey(sql, args));
		// A cached null and a miss look the same, since both return null.
		if (result != null) {
			LogUtil.debug("缓存命中：" + sql);
		}
		if (result instanceof DataTable) {
			return (T) ((DataTable) result).clone();
		} else {
			return result;
		}
	}

	/**
	 * @return 返回的可能是DataTable也可能是其他类型，所以外面要类型强转
	 */
	public static <T> T get(String sql, Collection<?> args) {
		DBCache dbCache = threadDBCache.get();
		if (dbCache == null || !dbCache.isEnable()) {
			return null;
		}
		@SuppressWarnings("unchecked")
		T result = (T) dbCache.cacheMap.get(buildKey(sql, args));
		if (result != null) {
			LogUtil.debug("缓存命中：" + sql);
		}
		if (result instanceof DataTable) {
			return (T) ((DataTable) result).clone();
		} else {
			return result;
		}
	}

	protected static String buildKey(String sql, Object[] args) {
		StringBuilder sb = new StringBuilder(sql.length() + args.length * 20);
		// The key is the SQL, then '@', then each argument's toString followed by '#'. For
		// example, "select * from t where id=?" with [5] gives "select * from t where id=?@5#".
		// The array and collection forms give the same key for the same values.
		sb.append(sql).append('@');
		for (Object arg : args) {
			sb.append(arg).append('#');
		}
		return sb.toString();
	}

	protected static String buildKey(String sql, Collection<?> args) {
		StringBuilder sb = new StringBuilder(sql.length() + args.size() * 20);
		sb.append(sql).append('@');
		for (Object arg : args) {
			sb.append(arg).append('#');
		}
		return sb.toString();
	}

	/**
	 * 开启当前线程的DB缓存
	 */
	public static void enableThreadCache() {
		// Replaces any cache already on this thread, so its entries are dropped.
		threadDBCache.set(new DBCache(true, DEFAULT_CACHE_SIZE));
	}

	/**
	 * 开启当前线程的DB缓存
	 */
	public static void enableThreadCache(int cacheSize) {
		// A size of zero or less leaves the thread's current state unchanged.
		if (cacheSize > 0) {
			threadDBCache.set(new DBCache(true, cacheSize));
		}
	}

	/**
	 * 关闭当前线程的DB缓存
	 */
	public static void disableThreadCache() {
		threadDBCache.remove();
	}

	public boolean isEnable() {
		return enable;
	}

	/**
	 * Switching enable off keeps the stored entries, but put and get ignore them until it is
	 * switched back on.
	 */
	public void setEnable(boolean enable) {
		this.enable = enable;
	}

}
