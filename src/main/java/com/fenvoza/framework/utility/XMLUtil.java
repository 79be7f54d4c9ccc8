/*
 * Makes a string fit inside a quoted attribute by replacing each special character with its entity
 * in one left-to-right pass; null in gives null out.
 */
package com.fenvoza.framework.utility;

public class XMLUtil {

	/**
	 * 转义XML/HTML属性值中的&amp;、&lt;、&gt;、双引号和单引号
	 */
	public static String escapeAttributeValue(String value) {
		if (value == null) {
			return null;
		}
		// The 16 spare chars absorb entity growth, e.g. "a<b" becomes "a&lt;b", 3 chars to 6.
		StringBuilder sb = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
