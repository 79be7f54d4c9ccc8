/*
 * Null-safe emptiness and equality checks over strings, collections, maps and arrays.
 */
package com.fenvoza.framework.utility;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

public class ObjectUtil {

	/**
	 * null、空字符串(长度为0)、空集合、空Map、长度为0的数组视为空
	 */
	public static boolean empty(Object obj) {
		if (obj == null) {
			return true;
		}
		// Only length counts, so a whitespace-only string is not empty.
		if (obj instanceof CharSequence) {
			return ((CharSequence) obj).length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof Map) {
			return ((Map<?, ?>) obj).isEmpty();
		}
		// Array.getLength handles primitive arrays such as int[] as well as object arrays.
		if (obj.getClass().isArray()) {
			return Array.getLength(obj) == 0;
		}
		// Any other object, including 0 and false, counts as non-empty.
		return false;
	}

	public static boolean notEmpty(Object obj) {
		return !empty(obj);
	}

	/**
	 * 两者都为null或equals时相等
	 */
	public static boolean equal(Object a, Object b) {
		return Objects.equals(a, b);
	}
}
