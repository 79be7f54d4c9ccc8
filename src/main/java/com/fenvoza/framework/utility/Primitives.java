/*
 * Each getter takes a Number's value directly and otherwise goes through text. text trims, maps
 * Boolean to "1"/"0" and turns null or blank into null; the getter then parses what remains.
 */
package com.fenvoza.framework.utility;

/**
 * 把任意对象转换为基本类型值：null和空串为0(false)，数字取其值，布尔值true为1，
 * 其他对象按toString()的文本解析，无法解析时抛出NumberFormatException
 */
public class Primitives {

	public static long getLong(Object obj) {
		if (obj instanceof Number) {
			// longValue truncates fractions, so Double 3.9 gives 3.
			return ((Number) obj).longValue();
		}
		String s = text(obj);
		if (s == null) {
			return 0L;
		}
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			// "12.0" and "1e3" are accepted too.
			return (long) Double.parseDouble(s);
		}
	}

	public static int getInteger(Object obj) {
		if (obj instanceof Number) {
			// intValue of a wider type wraps, so Long 4294967297 gives 1.
			return ((Number) obj).intValue();
		}
		String s = text(obj);
		if (s == null) {
			return 0;
		}
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			// The fallback truncates toward zero and clamps out-of-range values: "2.7" gives 2 and
			// "1e20" gives Integer.MAX_VALUE. Text that is not a number still throws.
			return (int) Double.parseDouble(s);
		}
	}

	public static float getFloat(Object obj) {
		if (obj instanceof Number) {
			return ((Number) obj).floatValue();
		}
		String s = text(obj);
		return s == null ? 0f : Float.parseFloat(s);
	}

	public static double getDouble(Object obj) {
		if (obj instanceof Number) {
			return ((Number) obj).doubleValue();
		}
		String s = text(obj);
		return s == null ? 0d : Double.parseDouble(s);
	}

	/**
	 * Boolean取其值，数字非0为true，文本"true"(不区分大小写)、"1"、"on"为true，其余为false
	 */
	public static boolean getBoolean(Object obj) {
		if (obj instanceof Boolean) {
			return (Boolean) obj;
		}
		if (obj instanceof Number) {
			// NaN is not equal to 0, so Double.NaN yields true.
			return ((Number) obj).doubleValue() != 0;
		}
		String s = text(obj);
		// Any other text, such as "yes" or "0", is false.
		return s != null && (s.equalsIgnoreCase("true") || s.equals("1") || s.equalsIgnoreCase("on"));
	}

	/**
	 * 去掉首尾空白后的文本，null或空串返回null；Boolean转成"1"/"0"
	 */
	private static String text(Object obj) {
		if (obj == null) {
			return null;
		}
		if (obj instanceof Boolean) {
			return (Boolean) obj ? "1" : "0";
		}
		String s = obj.toString().trim();
		return s.isEmpty() ? null : s;
	}
}
