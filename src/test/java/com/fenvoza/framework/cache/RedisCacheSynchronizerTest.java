/*
 * Tests cache loading and cross-instance refresh through Redis, against a local server started by
 * RedisServers. A small Spring context holding SpringUtil and a counting provider is made current
 * for the whole class, so CacheManager finds the provider by its item ID. Afterwards the previous
 * context is put back and ExtendManager is restarted.
 */
package com.fenvoza.framework.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.fenvoza.framework.extend.ExtendManager;
import com.fenvoza.framework.nosql.redis.RedisServers;
import com.fenvoza.framework.utility.SpringUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class RedisCacheSynchronizerTest {
	static RedisServers servers;
	static AnnotationConfigApplicationContext context;
	static ApplicationContext previous;

	/** Counts loads; a type's data is the number of times it was loaded. */
	static class CountingProvider extends CacheDataProvider {
		final List<String> loads = new CopyOnWriteArrayList<>();

		@Override
		protected Map<String, Object> load(String type) {
			loads.add(type);
			// Each call returns the running count, e.g. the third load of any type yields
			// {loads=3}.
			return Map.of("loads", loads.size());
		}

		@Override
		public String getExtendItemID() {
			return "Counting";
		}

		@Override
		public String getExtendItemName() {
			return "Counting provider";
		}
	}

	@BeforeAll
	static void start() throws Exception {
		servers = new RedisServers();
		int port = servers.server();
		// The sync expiry and the Redis URI for the local port are set before any synchronizer is
		// built.
		servers.configure("App.CacheSyncExpires=1\nRedis.Default.URI=redis://127.0.0.1:" + port + "\n");
		previous = SpringUtil.getApplicationContext();
		context = new AnnotationConfigApplicationContext(SpringUtil.class, CountingProvider.class);
		// extension services collect their items from this context from now on
		ExtendManager.getInstance().start();
		CacheManager.destory();
	}

	@AfterAll
	static void stop() {
		context.close();
		new SpringUtil().setApplicationContext(previous);
		ExtendManager.getInstance().start();
		CacheManager.destory();
		servers.stop();
	}

	@Test
	void providerLoadsOnceUntilReloadOrRefresh() {
		CountingProvider p = context.getBean(CountingProvider.class);
		assertSame(p, CacheManager.getCache("Counting"));
		p.loads.clear();
		// The first fetch loads A and the second reuses it, so both see 1; passing true reloads
		// and gives 2.
		assertEquals(1, p.fetch("A", "loads", false));
		assertEquals(1, p.fetch("A", "loads", false));
		assertEquals(2, p.fetch("A", "loads", true));
		p.fetch("B", null, false);
		p.refresh();
		// refresh reloaded every type loaded so far, A then B, which adds the last two entries.
		assertEquals(List.of("A", "A", "B", "A", "B"), p.loads);
		p.destory();
		// Clearing the load list keeps the counts independent of the other test.
		p.loads.clear();
	}

	@Test
	void refreshReachesOtherInstanceOnly() throws Exception {
		CountingProvider p = context.getBean(CountingProvider.class);
		RedisCacheSynchronizer sender = new RedisCacheSynchronizer();
		// A second synchronizer plays the other instance; the sender must skip its own messages.
		new RedisCacheSynchronizer();
		p.loads.clear();
		sender.refresh("Counting", "Users");
		awaitLoads(p, 1);
		sender.refresh("Counting", "Roles", "admin");
		awaitLoads(p, 2);
		// The extra wait gives any duplicate load from the sender time to arrive before the list
		// is checked.
		Thread.sleep(500);
		// the sender skipped its own message, so each type loaded once
		assertEquals(List.of("Users", "Roles"), p.loads);
	}

	private static void awaitLoads(CountingProvider p, int n) throws InterruptedException {
		// Polls up to 150 × 100 ms, about 15 seconds, then returns silently; the later assertion
		// reports a timeout.
		for (int i = 0; i < 150 && p.loads.size() < n; i++) {
			Thread.sleep(100);
		}
	}
}
