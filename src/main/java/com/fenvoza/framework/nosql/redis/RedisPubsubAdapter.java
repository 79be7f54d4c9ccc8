/*
 * Gives the four subscribe and unsubscribe callbacks of the Lettuce listener empty bodies, leaving
 * only the message callbacks for a subclass to write.
 */
package com.fenvoza.framework.nosql.redis;

import io.lettuce.core.pubsub.RedisPubSubListener;

/**
 * 默认发布订阅监听器，继承后需覆写subscribed，psubscribed，unsubscribed，punsubscribed，message，pmessage函数
 * 
 *
 */
public abstract class RedisPubsubAdapter implements RedisPubSubListener<String, String> {

	@Override
	public void subscribed(String channel, long count) {

	}

	@Override
	public void psubscribed(String pattern, long count) {

	}

	@Override
	public void unsubscribed(String channel, long count) {
	}

	@Override
	public void punsubscribed(String pattern, long count) {
	}

}
