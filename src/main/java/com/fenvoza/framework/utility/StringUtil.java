/*
 * Null-tolerant string helpers for emptiness, first-letter case, trimming chosen characters,
 * literal splitting and replacing, escaping for Java or JavaScript literals, URL decoding and
 * comma joining. trim, replaceAll and the line separator are delegated to StringHelper.
 */
package com.fenvoza.framework.utility;

import com.fenvoza.framework.json.JSONArray;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 字符串工具类。已由StringHelper实现的功能直接委托给StringHelper。
 */
public class StringUtil {
	public final static String SYSTEM_LINE_SEPARATOR = StringHelper.SYSTEM_LINE_SEPARATOR;

	/**
	 * null或长度为0时返回true，空白字符不算空
	 */
	public static boolean isEmpty(String str) {
		// So " " is not empty; a blank check needs a trim first.
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * null返回null，其他返回toString()
	 */
	public static String getString(Object obj) {
		return obj == null ? null : obj.toString();
	}

	/**
	 * 按UTF-8进行URL解码，"+"解码为空格
	 */
	public static String urlDecode(String str) {
		if (str == null) {
			return null;
		}
		try {
			// A malformed escape such as "%zz" makes URLDecoder throw IllegalArgumentException.
			return URLDecoder.decode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 support is required of every Java platform, so this branch does not occur in
			// practice.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 首字母转小写
	 */
	public static String toLowerCaseFirstOne(String str) {
		// A first character with no case, as in "1abc", passes this check, and toLowerCase returns
		// it unchanged.
		if (isEmpty(str) || Character.isLowerCase(str.charAt(0))) {
			return str;
		}
		return Character.toLowerCase(str.charAt(0)) + str.substring(1);
	}

	/**
	 * 首字母转大写
	 */
	public static String toUperCaseFirstOne(String str) {
		if (isEmpty(str) || Character.isUpperCase(str.charAt(0))) {
			return str;
		}
		return Character.toUpperCase(str.charAt(0)) + str.substring(1);
	}

	/**
	 * 去掉字符串开头所有的指定字符
	 */
	public static String leftTrim(String str, char c) {
		if (str == null) {
			return null;
		}
		int start = 0;
		// leftTrim("//a/b", '/') gives "a/b"; a string made only of c gives "".
		while (start < str.length() && str.charAt(start) == c) {
			start++;
		}
		return str.substring(start);
	}

	/**
	 * 去掉字符串结尾所有的指定字符
	 */
	public static String rightTrim(String str, char c) {
		if (str == null) {
			return null;
		}
		int end = str.length();
		// rightTrim("a.b..", '.') gives "a.b".
		while (end > 0 && str.charAt(end - 1) == c) {
			end--;
		}
		return str.substring(0, end);
	}

	/**
	 * 去掉字符串开头和结尾属于指定字符集合的字符
	 */
	public static String trim(String str, char... chars) {
		return StringHelper.trim(str, chars);
	}

	/**
	 * 按字面分隔符（非正则）拆分，保留空串，如"a..b"按"."拆分为["a","","b"]
	 */
	public static String[] splitEx(String str, String separator) {
		if (str == null) {
			return new String[0];
		}
		if (isEmpty(separator)) {
			// An empty separator returns the whole string as the only element.
			return new String[] { str };
		}
		ArrayList<String> list = new ArrayList<>();
		int start = 0;
		int i;
		// The search resumes after the whole separator, so matches never overlap: "aaa" split on
		// "aa" gives ["","a"].
		while ((i = str.indexOf(separator, start)) != -1) {
			list.add(str.substring(start, i));
			start = i + separator.length();
		}
		// The remainder is always added, so a trailing separator yields a final "" and a string
		// without the separator yields itself.
		list.add(str.substring(start));
		return list.toArray(new String[list.size()]);
	}

	/**
	 * 转义成可放在Java/JavaScript字符串字面量（单引号或双引号）中的形式
	 */
	public static String javaEncode(String str) {
		if (str == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(str.length() + 16);
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// Only these six characters are escaped; other control characters and non-ASCII text
			// pass through unchanged.
			switch (c) {
			case '\\':
				sb.append("\\\\");
				break;
			case '\'':
				sb.append("\\'");
				break;
			case '"':
				sb.append("\\\"");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\r':
				sb.append("\\r");
				break;
			case '\t':
				sb.append("\\t");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 按字面内容（非正则）替换全部
	 */
	public static String replaceEx(String str, String subStr, String reStr) {
		// An empty subStr returns the input unchanged, instead of String.replace putting reStr
		// between every character.
		if (str == null || isEmpty(subStr)) {
			return str;
		}
		return str.replace(subStr, reStr);
	}

	public static String replaceAll(String str, Pattern pattern, String replacement) {
		return StringHelper.replaceAll(str, pattern, replacement);
	}

	/**
	 * 以逗号连接数组各元素，null元素为空串
	 */
	public static String join(JSONArray array) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < array.size(); i++) {
			if (i > 0) {
				sb.append(',');
			}
			Object o = array.get(i);
			if (o != null) {
				// append(Object) uses toString, so nested JSONObject or JSONArray elements appear
				// as their JSON text.
				sb.append(o);
			}
		}
		return sb.toString();
	}
}
