/*
 * Runs the Redis facade against locally started servers: a cluster, one standalone server, and
 * sentinels watching that server, all wired through a property text built once in start. Each test
 * reaches pools by configured name through Redis, RedisUtil, RedisMaxID and RedisPoolManager. Keys
 * carry the pool name, so tests sharing a server never collide. The stored config string is shared
 * state: the last test loads broken configs and must put it back in its finally block.
 */
package com.fenvoza.framework.nosql.redis;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvoza.framework.utility.RedisUtil;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Default is a three-node cluster; Single, MS and Sentinel all reach one standalone server
 * (Single on database 2, the others on 0, Sentinel through three sentinels). Methods run by name,
 * so the one that reloads the config (and closes the pools RedisMaxID holds) comes last.
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
class RedisTest {
	/**
	 * Created once for the class, stopped in stop, and used again later to swap the configuration.
	 */
	static RedisServers servers;
	/**
	 * Kept so the last test can reapply it after loading broken configs.
	 */
	static String config;

	@BeforeAll
	static void start() throws Exception {
		servers = new RedisServers();
		int single = servers.server();
		List<Integer> cluster = servers.cluster();
		// The sentinels watch the standalone server under the master name mymaster, matching
		// Redis.Sentinel.MasterName below.
		List<Integer> sentinels = servers.sentinels("mymaster", single);
		// The third cluster address carries a leading space, and the Default pool still works in
		// every test that uses it.
		config = "Redis.Names=Default,Single,MS,Sentinel\n"
				+ "Redis.Default.Mode=Cluster\n"
				+ "Redis.Default.Servers=127.0.0.1:" + cluster.get(0) + ",127.0.0.1:" + cluster.get(1) + ", 127.0.0.1:" + cluster.get(2) + "\n"
				+ "Redis.Single.URI=redis://127.0.0.1:" + single + "\n"
				+ "Redis.Single.Database=2\n"
				+ "Redis.Single.Timeout=5000\n"
				+ "Redis.MS.Mode=MasterSlave\n"
				+ "Redis.MS.URI=redis://127.0.0.1:" + single + "\n"
				+ "Redis.Sentinel.Mode=sentinel\n"
				+ "Redis.Sentinel.Servers=127.0.0.1:" + sentinels.get(0) + ",127.0.0.1:" + sentinels.get(1) + ",127.0.0.1:" + sentinels.get(2) + "\n"
				+ "Redis.Sentinel.MasterName=mymaster\n";
		servers.configure(config);
	}

	@AfterAll
	static void stop() {
		servers.stop();
	}

	@Test
	void everyModeSetsGetsAndCounts() {
		for (String pool : new String[] { "Default", "Single", "MS", "Sentinel" }) {
			for (boolean longTime : new boolean[] { false, true }) {
				// There is one key per pool and flag, for example mode:MSfalse, so the incr on
				// that key plus :n starts from nothing and returns 1.
				String key = "mode:" + pool + longTime;
				RedisSync<String, String> sync = Redis.sync(pool, longTime);
				assertEquals("OK", sync.set(key, "v"));
				assertEquals("v", sync.get(key));
				assertEquals(1L, sync.incr(key + ":n"));
				RedisSync<String, byte[]> bsync = Redis.bsync(pool, longTime);
				// Bytes 0 and -1 check that binary values come back unchanged through the
				// byte-array connection.
				bsync.set(key + ":b", new byte[] { 0, -1, 7 });
				assertArrayEquals(new byte[] { 0, -1, 7 }, bsync.get(key + ":b"));
			}
		}
		// Single uses database 2, so MS (database 0) does not see its keys; Sentinel reached the same master as MS
		assertNull(Redis.sync("MS", false).get("mode:Singlefalse"));
		assertEquals("v", Redis.sync("MS", false).get("mode:Sentinelfalse"));
		// getConfig with no name gives the Default pool's settings, whose Mode line is Cluster.
		assertEquals(RedisMode.Cluster, RedisPoolManager.getConfig().getMode());
	}

	@Test
	void asyncSetsGetsAndCounts() throws Exception {
		for (String pool : new String[] { "Default", "Single", "MS", "Sentinel" }) {
			// Long-time string connections and short-time byte connections are both covered. Each
			// future is awaited up to five seconds, so a stalled command fails with a timeout
			// instead of hanging the run.
			RedisAsync<String, String> async = Redis.async(pool, true);
			assertEquals("OK", async.set("async:" + pool, "a").get(5, TimeUnit.SECONDS));
			assertEquals("a", async.get("async:" + pool).get(5, TimeUnit.SECONDS));
			assertEquals(1L, async.incr("async:n:" + pool).get(5, TimeUnit.SECONDS));
			RedisAsync<String, byte[]> basync = Redis.basync(pool, false);
			basync.set("async:b:" + pool, new byte[] { 9 }).get(5, TimeUnit.SECONDS);
			assertArrayEquals(new byte[] { 9 }, basync.get("async:b:" + pool).get(5, TimeUnit.SECONDS));
		}
	}

	@Test
	void publishedMessagesReachListenerOnSingleAndCluster() throws Exception {
		// Single is a standalone server and Default a cluster, so both pub/sub paths are checked.
		for (String pool : new String[] { "Single", "Default" }) {
			// Listener callbacks arrive on another thread, so results go through a blocking queue
			// and are polled with a ten-second limit.
			BlockingQueue<String> received = new LinkedBlockingQueue<>();
			Redis.addPubsubListener(pool, new RedisPubsubAdapter() {
				@Override
				public void message(String channel, String message) {
					received.add(channel + "=" + message);
				}

				@Override
				public void message(String pattern, String channel, String message) {
					received.add(pattern + ":" + channel + "=" + message);
				}
			});
			// Subscribing before publishing matters: Redis delivers a message only to subscribers
			// present when it is published.
			Redis.subscribe(pool, "news." + pool);
			Redis.psubscribe(pool, "log." + pool + ".*");
			Redis.publish(pool, "news." + pool, "hello");
			assertEquals("news." + pool + "=hello", received.poll(10, TimeUnit.SECONDS));
			Redis.publish(pool, "log." + pool + ".app", "line");
			// The pattern callback also receives the pattern, giving
			// log.Single.*:log.Single.app=line for pool Single.
			assertEquals("log." + pool + ".*:log." + pool + ".app=line", received.poll(10, TimeUnit.SECONDS));
		}
	}

	@Test
	void maxIdAndRedisUtilOnNamedAndClusterDefault() {
		long first = RedisMaxID.getNext("Article");
		assertEquals(first + 1, RedisMaxID.getNext("Article"));

		assertTrue(RedisUtil.setString("Single", "util:s", "x"));
		assertEquals("x", RedisUtil.getString("Single", "util:s"));
		assertEquals(1L, RedisUtil.setIncr("Single", "util:c"));
		// setIncr stores the counter under COUNT_PREFIX plus the key, so the raw key holds the
		// string 1.
		assertEquals("1", Redis.sync("Single", false).get(RedisUtil.COUNT_PREFIX + "util:c"));

		// Overloads without a pool name go to the Default cluster, as the plain Redis.sync read
		// below confirms.
		assertTrue(RedisUtil.setString("util:d", "y"));
		assertEquals("y", RedisUtil.getString("util:d"));
		assertEquals(1L, RedisUtil.setIncr("util:e"));
		assertTrue(RedisUtil.hasCount("util:e"));
		assertEquals("y", Redis.sync().get("util:d"));

		// the pool connections RedisUtil used stay usable for others
		assertEquals(first + 2, RedisMaxID.getNext("Article"));
	}

	@Test
	void poolShutdownStopsItsClientsAndAGetterOpensAgain() throws Exception {
		// Counted before the pool exists, since threads left by other pools also match the name
		// filter.
		long before = lettuceThreads();
		RedisPool pool = new RedisPool(RedisPoolManager.getConfig("Single"));
		assertEquals("PONG", pool.getLongTimeConnection().sync().ping());
		assertTrue(lettuceThreads() > before);
		pool.shutdown();
		// Client threads end asynchronously after shutdown, so this waits up to 50 times 100 ms,
		// five seconds in all, for the count to fall back.
		for (int i = 0; i < 50 && lettuceThreads() > before; i++) {
			Thread.sleep(100);
		}
		assertEquals(before, lettuceThreads());
		// A getter on a shut-down pool opens a new client, and the second shutdown releases it
		// again.
		assertEquals("PONG", pool.getConnection().sync().ping());
		pool.shutdown();
	}

	private static long lettuceThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("lettuce-")).count();
	}

	@Test
	void unknownAndDuplicatePoolNamesFail() throws Exception {
		RuntimeException e = assertThrows(RuntimeException.class, () -> Redis.sync("Nope", false));
		assertEquals("Redis Connection not found:Nope", e.getMessage());
		assertFalse(RedisUtil.hasRedis("Nope"));
		try {
			// Pool A is listed twice, and the error is raised even when only B is requested.
			servers.configure("Redis.Names=A,B,A\nRedis.A.URI=redis://127.0.0.1:1\nRedis.B.URI=redis://127.0.0.1:1\n");
			e = assertThrows(RuntimeException.class, () -> RedisPoolManager.getPool("B"));
			assertEquals("duplicate RedisPool name A", e.getMessage());
			// Only two cluster servers are given, below the minimum of three.
			servers.configure("Redis.Default.Mode=Cluster\nRedis.Default.Servers=127.0.0.1:1,127.0.0.1:2\n");
			e = assertThrows(RuntimeException.class, () -> RedisPoolManager.getPool());
			assertEquals("RedisCluster size must >= 3", e.getMessage());
		} finally {
			servers.configure(config);
		}
	}
}
