/*
 * Converts Redis keys between Java strings and raw bytes and passes values through as plain byte
 * arrays for Lettuce. The codec keeps no per-call state, so the single shared INSTANCE can serve
 * every connection.
 */
package com.fenvoza.framework.nosql.redis;

import java.nio.ByteBuffer;

import io.lettuce.core.codec.RedisCodec;

public class StringByteArrayCodec implements RedisCodec<String, byte[]> {

	private static byte[] EMPTY = new byte[0];

	public static StringByteArrayCodec INSTANCE = new StringByteArrayCodec();

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * io.lettuce.core.codec.RedisCodec#decodeValue(java.nio.ByteBuffer)
	 */
	@Override
	public byte[] decodeValue(ByteBuffer bytes) {
		return getBytes(bytes);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see io.lettuce.core.codec.RedisCodec#decodeKey(java.nio.ByteBuffer)
	 */
	@Override
	public String decodeKey(ByteBuffer bytes) {
		// Uses the platform default charset, the same one encodeKey uses.
		return new String(getBytes(bytes));
	}

	/**
	 * Copies exactly the remaining bytes and advances the buffer's position. An exhausted buffer
	 * returns the shared zero-length array instead of allocating a new one.
	 */
	private static byte[] getBytes(ByteBuffer buffer) {
		int remaining = buffer.remaining();

		if (remaining == 0) {
			return EMPTY;
		}

		byte[] b = new byte[remaining];
		buffer.get(b);
		return b;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * io.lettuce.core.codec.RedisCodec#encodeKey(java.lang.Object)
	 */
	@Override
	public ByteBuffer encodeKey(String key) {
		return ByteBuffer.wrap(key.getBytes());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see io.lettuce.core.codec.RedisCodec#encodeValue(java.lang.Object)
	 */
	@Override
	public ByteBuffer encodeValue(byte[] value) {
		return ByteBuffer.wrap(value);
	}
}
