/*
 * Shares cache-refresh requests between processes over a Redis publish/subscribe channel. refresh
 * queues a provider, type and key. A thread started by the constructor merges queued entries into
 * one JSON message under this instance's random id and publishes it on REDISKEY once the queue
 * empties. A second thread subscribes to the same channel and, for entries from other ids,
 * refetches the named types or refreshes the provider cache through CacheManager. sync does
 * nothing here.
 */
package com.fenvoza.framework.cache;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.framework.nosql.redis.Redis;
import com.fenvoza.framework.nosql.redis.RedisPubsubAdapter;

import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

@SuppressWarnings("unchecked")
public class RedisCacheSynchronizer implements ICacheSynchronizer {
	// 本实例的标识，用于忽略自己发出的刷新消息
	private String hash = UUID.randomUUID().toString();
	/**
	 * Used both to publish and to subscribe, so each instance also receives its own messages,
	 * which the hash check then skips.
	 */
	public static final String REDISKEY = "_Fenvoza_Cache_Refresh_";
	private BlockingQueue<String[]> queue = new LinkedBlockingQueue<String[]>();

	public RedisCacheSynchronizer() {
		publish();
		subscribe();
	}

	@Override
	public void refresh(String provider, String type, String key) {
		try {
			queue.put(new String[]{provider,type,key});
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void refresh(String provider, String type) {
		// A null key marks the whole type for refresh rather than one key.
		refresh(provider, type, null);
	}

	@Override
	public void sync() {
	}

	private void publish() {
		// Parsed before either thread starts, so a missing or non-numeric value throws out of the
		// constructor and no thread starts.
		final int expires = Integer.parseInt(Config.getValue("App.CacheSyncExpires"));
		JSONObject messageJson = new JSONObject();
		new Thread() {
			@Override
			public void run() {
				JSONObject contentJson = new JSONObject();
				// The message holds contentJson by reference, so clearing contentJson after a
				// publish also empties the next message body.
				messageJson.put(hash, contentJson);
				String[] ary;
				while (true) {
					try {
						while (true) {
							ary = queue.take();
							String providerID=ary[0];
							String type=ary[1];
							String	key=ary[2];
							JSONObject providerMap = contentJson.getJSONObject(providerID);
							if (providerMap == null) {
								providerMap = new JSONObject();
								contentJson.put(providerID, providerMap);
							}
							if (key == null) {
								// Once a type is stored as 0, later keys for it are ignored
								// because the value is no longer a JSONObject. A null key also
								// replaces an existing key map.
								providerMap.put(type, 0);
							}else {
								Object typeObject = providerMap.get(type);
								if (typeObject == null) {
									JSONObject typeMap = new JSONObject();
									providerMap.put(type, typeMap);
									typeMap.put(key, 0);
								}else if (typeObject instanceof JSONObject) {
									JSONObject typeMap = (JSONObject) typeObject;
									typeMap.put(key, 0);
								}
							}
							// Publishing waits until the queue drains, so a burst of requests goes
							// out as one message. A positive count from publish means some
							// subscriber got it. Otherwise the batch is kept and retried every
							// expires seconds, or grows when new requests arrive.
							if (queue.isEmpty()) {
								// 发布失败时等待后重试，直到有新的刷新请求进入队列
								do {
									if (Redis.sync().publish(REDISKEY, messageJson.toString()) > 0) {
										Redis.sync().expire(REDISKEY, expires);
										contentJson.clear();
										break;
									}
									Thread.sleep((expires) * 1000);
								} while (queue.isEmpty());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	private void subscribe() {
		new Thread() {
			@Override
			public void run() {
				try {
					RedisPubsubAdapter listener = new RedisPubsubAdapter() {
						public void message(String pattern, String channel, String message) {
							message(channel, message);
						}

						public void message(String channel, String message) {
							JSONObject obj = JSONObject.parse(message);
							for (Iterator<Object> iterator = obj.keySet().iterator(); iterator.hasNext();) {
								Object key = iterator.next();
								if (!key.equals(hash)) {
									System.out.println(key + "向我发来了刷新缓存信息，标识一致。");
									JSONObject providerObj = obj.getJSONObject((String) key);
									for (Iterator<Object> providerIterator = providerObj.keySet().iterator(); providerIterator
											.hasNext();) {
										String providerKey = (String) providerIterator.next();
										Object typeObj=providerObj.get(providerKey);
										// publish always stores a JSONObject per provider, so each
										// listed type is refetched. A non-object entry refreshes
										// the whole provider cache instead.
										if (typeObj instanceof JSONObject) {
											JSONObject typeJson=(JSONObject) typeObj;
											 for (Iterator<Object> typeIterator = typeJson.keySet().iterator(); typeIterator
											 .hasNext();) {
												 String type = (String) typeIterator.next();
												 CacheManager.getCache(providerKey).fetch(type, null, true);	
											}
										}else {
											CacheManager.getCache(providerKey).refresh();
										}
									}
								}
							}
						}
					};
					Redis.addPubsubListener(listener);
					Redis.subscribe(REDISKEY);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

}
