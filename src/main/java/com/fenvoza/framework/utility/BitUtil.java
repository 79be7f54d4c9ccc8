/*
 * Bit-flag test helper.
 */
package com.fenvoza.framework.utility;

public class BitUtil {

	/**
	 * value中mask的位是否有置为1的，mask通常是2的幂(单个位)
	 */
	public static boolean isPowOn(int mask, int value) {
		// For mask 4 and value 6, 6 & 4 is 4, so the result is true.
		return (value & mask) != 0;
	}
}
