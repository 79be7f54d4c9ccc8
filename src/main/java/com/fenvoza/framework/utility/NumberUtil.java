/*
 * Converts boxed numbers to big-endian byte arrays, optionally dropping leading zero bytes.
 */
package com.fenvoza.framework.utility;

import java.math.BigInteger;
import java.util.Arrays;

public class NumberUtil {

	/**
	 * 把数字转成大端序字节数组：Byte 1字节、Short 2字节、Integer 4字节、Long 8字节、Float 4字节(IEEE 754位)、
	 * Double 8字节(IEEE 754位)、BigInteger为其补码字节。其他类型和null返回null。
	 *
	 * @param skipInvalidFront
	 *            跳过前端为0的无效字节(至少保留一个字节)，如Integer 258得到{1, 2}而不是{0, 0, 1, 2}
	 */
	public static byte[] toBytes(Number num, boolean skipInvalidFront) {
		byte[] data;
		if (num instanceof Byte) {
			data = new byte[] { num.byteValue() };
		} else if (num instanceof Short) {
			data = toBytes(num.shortValue(), 2);
		} else if (num instanceof Integer) {
			data = toBytes(num.intValue(), 4);
		} else if (num instanceof Long) {
			data = toBytes(num.longValue(), 8);
		} else if (num instanceof Float) {
			data = toBytes(Float.floatToIntBits(num.floatValue()), 4);
		} else if (num instanceof Double) {
			data = toBytes(Double.doubleToLongBits(num.doubleValue()), 8);
		} else if (num instanceof BigInteger) {
			data = ((BigInteger) num).toByteArray();
		} else {
			return null;
		}
		if (skipInvalidFront) {
			int start = 0;
			// The loop stops before the last byte, so Integer 0 still gives {0}. Negative values
			// start with 0xFF and are never shortened.
			while (start < data.length - 1 && data[start] == 0) {
				start++;
			}
			if (start > 0) {
				data = Arrays.copyOfRange(data, start, data.length);
			}
		}
		return data;
	}

	private static byte[] toBytes(long v, int len) {
		byte[] data = new byte[len];
		// The array is filled from the end: for 258 with len 4, i=3 gets 2, i=2 gets 1 and the
		// rest get 0, giving {0,0,1,2}.
		for (int i = len - 1; i >= 0; i--) {
			data[i] = (byte) v;
			// Unsigned shift, so negative values shift in zeros; only the low len bytes are kept
			// anyway.
			v >>>= 8;
		}
		return data;
	}
}
