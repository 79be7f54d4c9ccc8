/*
 * Issues single Redis commands as static calls over the Lettuce synchronous API. Most operations
 * come in pairs: one without poolName delegates with null, the other runs the same command on
 * whichever connection that choice gives. Count replies are turned into booleans by toBoolean,
 * where a value above zero means success. Counter keys written by setIncr and read by hasCount
 * carry COUNT_PREFIX.
 */
package com.fenvoza.framework.utility;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.nosql.redis.RedisPool;
import com.fenvoza.framework.nosql.redis.RedisPoolManager;

import io.lettuce.core.ScoredValue;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.cluster.api.StatefulRedisClusterConnection;

import java.util.List;
import java.util.Set;

/**
 * A null poolName uses the default pool through a cluster connection. A named pool uses a plain
 * connection. Both are the pool's shared connections, which stay open for other callers.
 */
public class RedisUtil {

	/**
	 * Added only by hasCount and setIncr. incrby and the string methods use keys as given, so
	 * incrby("k", 1) and setIncr("k") change different keys.
	 */
	public static final String COUNT_PREFIX = "#C_";

	/**
	 * 判断带COUNT_PREFIX前缀的计数键是否存在
	 *
	 * @param key
	 * @return
	 */
	public static boolean hasCount(String key) {
		// Always checks the default pool, whichever pool setIncr wrote to. EXISTS returns how many
		// keys were found, so > 0 means present.
		StatefulRedisClusterConnection<String, String> connect = RedisPoolManager.getPool().getClusterConnection();
		return connect.sync().exists(COUNT_PREFIX + key) > 0;
	}

	public static long setIncr(String key) {
		return setIncr(null, key);
	}

	/**
	 * A null pool and any RuntimeException from the lookup both count as no such pool.
	 */
	public static boolean hasRedis(String poolName) {
		try {
			RedisPool pool = RedisPoolManager.getPool(poolName);
			return pool != null;
		} catch (RuntimeException e) {
			return false;
		}
	}

	public static long setIncr(String poolName, String key) {
		// The prefix is added before the pool branch, so both connections use the same key name.
		// INCR treats a missing key as 0, so the first call returns 1.
		key = COUNT_PREFIX + key;
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			return cc.sync().incr(key);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		return connect.sync().incr(key);
	}

	public static boolean setString(String key, String value) {
		return setString(null, key, value);
	}

	/**
	 * SET replies "OK" on success, and the reply text is compared with equals.
	 */
	public static boolean setString(String poolName, String key, String value) {
		String result;
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			result = cc.sync().set(key, value);
			return result.equals("OK");
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		result = connect.sync().set(key, value);
		return result.equals("OK");
	}

	public static void setString(String key, int seconds, String value) {
		setString(null, key, seconds, value);
	}

	/**
	 * SETEX stores the value together with a time to live of seconds in one command; the reply is
	 * discarded.
	 */
	public static void setString(String poolName, String key, int seconds, String value) {
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			cc.sync().setex(key, seconds, value);
			return;
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		connect.sync().setex(key, seconds, value);
	}

	public static String getString(String key) {
		return getString(null, key);
	}

	/**
	 * Returns null when the key does not exist.
	 */
	public static String getString(String poolName, String key) {
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			return cc.sync().get(key);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		return connect.sync().get(key);
	}

	public static List<String> zrange(String key, int start, int end) {
		return zrange(null, key, start, end);
	}

	/**
	 * start and end are inclusive indices, and negative values count from the end, so 0 and -1
	 * return the whole sorted set in score order.
	 */
	public static List<String> zrange(String poolName, String key, int start, int end) {
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			return cc.sync().zrange(key, start, end);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		return connect.sync().zrange(key, start, end);
	}

	public static List<String> lrange(String key, int start, int end) {
		return lrange(null, key, start, end);
	}

	/**
	 * Same index rules as zrange: 0 and -1 return the whole list.
	 */
	public static List<String> lrange(String poolName, String key, int start, int end) {
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			return cc.sync().lrange(key, start, end);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		return connect.sync().lrange(key, start, end);
	}

	public static Long llen(String key) {
		return llen(null, key);
	}

	/**
	 * A missing key gives 0.
	 */
	public static Long llen(String poolName, String key) {
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			return cc.sync().llen(key);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		return connect.sync().llen(key);
	}

	public static List<String> keys(String pattern) {
		return keys(null, pattern);
	}

	/**
	 * Returns every key that matches the glob pattern, e.g. "user:*"; del(String, String) relies
	 * on this.
	 */
	public static List<String> keys(String poolName, String pattern) {
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			return cc.sync().keys(pattern);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		return connect.sync().keys(pattern);
	}

	public static Set<String> suion(String... keys) {
		return suion(null, keys);
	}

	/**
	 * Returns the union of the named sets; a missing key counts as an empty set.
	 */
	public static Set<String> suion(String poolName, String... keys) {
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			return cc.sync().sunion(keys);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		return connect.sync().sunion(keys);
	}

	public static boolean zadd(String key, Mapx<String, Double> map) {
		return zadd(null, key, map);
	}

	public static boolean zadd(String poolName, String key, Mapx<String, Double> map) {
		// Each map key becomes a member scored by its mapped value. The array is sized from
		// map.size(), so keyArray must yield the same number of keys.
		ScoredValue<String>[] list = new ScoredValue[map.size()];
		int i = 0;
		for (String str : map.keyArray()) {
			list[i++] = ScoredValue.just(map.get(str), str);
		}
		// ZADD counts only newly added members, so a call that only updates scores returns false.
		Long result;
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			result = cc.sync().zadd(key, list);
			return toBoolean(result);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		result = connect.sync().zadd(key, list);
		return toBoolean(result);
	}

	public static void sadd(String key, String... members) {
		sadd(null, key, members);
	}

	/**
	 * The SADD reply, the number of new members, is discarded.
	 */
	public static void sadd(String poolName, String key, String... members) {
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			cc.sync().sadd(key, members);
			return;
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		connect.sync().sadd(key, members);
	}

	public static boolean exists(String key) {
		return exists(null, key);
	}

	/**
	 * true means the key exists.
	 */
	public static boolean exists(String poolName, String key) {
		Long result;
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			result = cc.sync().exists(key);
			return toBoolean(result);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		result = connect.sync().exists(key);
		return toBoolean(result);
	}

	public static Long zcard(String key) {
		return zcard(null, key);
	}

	/**
	 * A missing key gives 0.
	 */
	public static Long zcard(String poolName, String key) {
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			return cc.sync().zcard(key);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		return connect.sync().zcard(key);
	}

	public static boolean del(String pattern) {
		return del(null, pattern);
	}

	/**
	 * pattern is a KEYS glob, not a key name. The matching keys are fetched by a separate
	 * command before the delete runs.
	 */
	public static boolean del(String poolName, String pattern) {
		List<String> keys = keys(poolName, pattern);
		Long result;
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			// With no matching keys this returns true without sending DEL. Otherwise it returns
			// true only if at least one key was removed.
			if (keys.size() == 0) {
				return true;
			}
			result = cc.sync().del(keys.toArray(new String[] {}));
			return toBoolean(result);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		if (keys.size() == 0) {
			return true;
		}
		result = connect.sync().del(keys.toArray(new String[] {}));
		return toBoolean(result);
	}

	/**
	 * The single string becomes a one-element varargs array for the two-argument overload.
	 */
	public static boolean delKeys(String keys) {
		return delKeys(null, keys);
	}

	/**
	 * DEL returns how many keys were removed, so true means at least one of them existed.
	 */
	public static boolean delKeys(String poolName, String... keys) {
		Long result;
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			result = cc.sync().del(keys);
			return toBoolean(result);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		result = connect.sync().del(keys);
		return toBoolean(result);
	}

	public static boolean rpush(String key, String... strings) {
		return rpush(null, key, strings);
	}

	/**
	 * RPUSH returns the list length after the push, which is positive whenever at least one string
	 * was pushed.
	 */
	public static boolean rpush(String poolName, String key, String... strings) {
		Long result;
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			result = cc.sync().rpush(key, strings);
			return toBoolean(result);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		result = connect.sync().rpush(key, strings);
		return toBoolean(result);
	}

	/**
	 * Any positive count is true; zero or less is false.
	 */
	private static boolean toBoolean(long num) {
		if (num > 0) {
			return true;
		}
		return false;
	}

	public static Set<String> smember(String key) {
		return smember(null, key);
	}

	/**
	 * A missing key gives an empty set.
	 */
	public static Set<String> smember(String poolName, String key) {
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			return cc.sync().smembers(key);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		return connect.sync().smembers(key);
	}

	public static boolean lpush(String key, String... value) {
		return lpush(null, key, value);
	}

	/**
	 * LPUSH inserts the values at the head one at a time, so lpush(k, "a", "b") leaves "b" first.
	 */
	public static boolean lpush(String poolName, String key, String... value) {
		Long result;
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			result = cc.sync().lpush(key, value);
			return toBoolean(result);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		result = connect.sync().lpush(key, value);
		return toBoolean(result);
	}

	public static String lpop(String key) {
		return lpop(null, key);
	}

	/**
	 * Returns null when the list is empty or missing.
	 */
	public static String lpop(String poolName, String key) {
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			return cc.sync().lpop(key);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		return connect.sync().lpop(key);
	}

	public static String rpop(String key) {
		return rpop(null, key);
	}

	/**
	 * Pops from the tail; null when the list is empty or missing.
	 */
	public static String rpop(String poolName, String key) {
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			return cc.sync().rpop(key);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		return connect.sync().rpop(key);
	}

	public static boolean setnx(String key, String value) {
		return setnx(null, key, value);
	}

	/**
	 * The value is written only if the key is absent, so true means this call created the key.
	 */
	public static boolean setnx(String poolName, String key, String value) {
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			return cc.sync().setnx(key, value);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		return connect.sync().setnx(key, value);
	}

	public static long incrby(String key, long value) {
		return incrby(null, key, value);
	}

	/**
	 * No COUNT_PREFIX is added; a missing key starts from 0, and value may be negative.
	 */
	public static long incrby(String poolName, String key, long value) {
		StatefulRedisClusterConnection<String, String> cc;
		StatefulRedisConnection<String, String> connect;
		if (poolName == null) {
			cc = RedisPoolManager.getPool().getClusterConnection();
			return cc.sync().incrby(key, value);
		}
		connect = RedisPoolManager.getPool(poolName).getConnection();
		return connect.sync().incrby(key, value);
	}
}
