/*
 * Static string helpers for trimming characters from the ends by threshold, exact match or set,
 * removing characters, repeating a char, padding or cutting to a fixed length, masking text with
 * asterisks, splitting text into distinct lines, pretty-printing JSON with Jackson, and regex
 * replacement with a precompiled Pattern. The methods hold no state. repeatText backs the padding
 * and masking methods, and inCharArray backs the set-based trim and remove.
 * homologousInnerCodeClean is the one method that changes its argument, pruning a list of codes in
 * place.
 */
package com.fenvoza.framework.utility;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串辅助工具类
 *
 */
public class StringHelper {
	/**
	 * Platform line separator, read once at class load, e.g. "\n" on Linux or "\r\n" on Windows.
	 */
	public final static String SYSTEM_LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * 清除字符串开始处小于等于指定字符的字符
	 *
	 * @param sourceStr
	 *            String
	 * @param cleanChar
	 *            char
	 * @return String
	 */
	public static String trimFront(String sourceStr, char cleanChar) {
		// Strips by code value, not by equality: every leading char whose value is <= cleanChar
		// goes, so cleanChar ' ' removes spaces, tabs and other control chars; e.g. trimFront("\t
		// ab", ' ') gives "ab". sourceStr itself is returned when nothing was stripped, and a null
		// sourceStr throws NullPointerException.
		int st = 0;
		int sourceLength = sourceStr.length();
		int len = sourceLength;

		while ((st < len) && (sourceStr.charAt(st) <= cleanChar)) {
			st++;
		}
		return ((st > 0) || (len < sourceLength)) ? sourceStr.substring(st, len) : sourceStr;
	}

	public static Map<String, Integer[]> markRepeat(String... strings) {
		Map<String, Integer[]> repeat = new HashMap<>();
		// Sorts the caller's array in place by ascending length; equal lengths compare as 0, so
		// Arrays.sort keeps their relative order.
		Arrays.sort(strings, new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				return o1.length() > o2.length() ? 1 : o1.length() == o2.length() ? 0 : -1;
			}
		});
		return repeat;
	}

	/**
	 * 清除字符串结尾处小于等于指定字符的字符
	 *
	 * @param sourceStr
	 *            String
	 * @param removeChar
	 *            char
	 * @return String
	 */
	public static String trimEnd(String sourceStr, char removeChar) {
		// Mirror of trimFront: scans back from the end while the last char is <= removeChar, e.g.
		// trimEnd("ab \r\n", ' ') gives "ab"; st stays 0, so only the end moves.
		int st = 0;
		int sourceLength = sourceStr.length();
		int len = sourceLength;
		while ((st < len) && (sourceStr.charAt(len - 1) <= removeChar)) {
			len--;
		}
		return ((st > 0) || (len < sourceLength)) ? sourceStr.substring(st, len) : sourceStr;
	}

	/**
	 * 清除字符串st的开始、结尾处的指定字符
	 *
	 * @param st
	 *            String
	 * @param removeChar
	 *            char
	 * @return String
	 */
	public static String trim(String st, char removeChar) {
		// Exact match only, unlike trimFront and trimEnd: trim("--a-b--", '-') gives "a-b" and
		// leaves the inner '-' alone. A call with a single char binds to this overload rather than
		// the varargs one.
		int len = st.length();
		int sourceLength = len;
		int st0 = 0;
		while ((st0 < len) && (st.charAt(st0) == removeChar)) {
			st0++;
		}
		while ((st0 < len) && (st.charAt(len - 1) == removeChar)) {
			len--;
		}
		return ((st0 > 0) || (len < sourceLength)) ? st.substring(st0, len) : st;
	}

	/**
	 * 清除字符串st的开始、结尾处属于指定字符集合的字符
	 *
	 * @param st
	 *            String
	 * @param removeChars
	 *            char[]
	 * @return String
	 */
	public static String trim(String st, char... removeChars) {
		// Same two-sided scan with a set test: trim(" ;a; ", ' ', ';') gives "a". An empty
		// removeChars strips nothing and returns st itself.
		int len = st.length();
		int sourceLength = len;
		int st0 = 0;
		while ((st0 < len) && (inCharArray(st.charAt(st0), removeChars))) {
			st0++;
		}
		while ((st0 < len) && inCharArray(st.charAt(len - 1), removeChars)) {
			len--;
		}
		return ((st0 > 0) || (len < sourceLength)) ? st.substring(st0, len) : st;
	}

	/**
	 * 清除字符串st内的指定字符
	 *
	 * @param st
	 *            String
	 * @param removeChars
	 *            char[]
	 * @return String
	 */
	public static String remove(String st, char... removeChars) {
		// Drops every occurrence, not only those at the ends: remove("a-b_c", '-', '_') gives
		// "abc". The capacity is the input length, the most the result can need.
		int len = st.length();
		StringBuilder sb = new StringBuilder(len);
		char c = '\0';
		for (int i = 0; i < len; i++) {
			c = st.charAt(i);
			if (!inCharArray(c, removeChars)) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static String repeatText(char substring, int times) {
		// times is also the builder capacity, so a negative count throws
		// NegativeArraySizeException here; zero yields an empty string.
		StringBuilder sb = new StringBuilder(times);

		for (int i = 0; i < times; i++) {
			sb.append(substring);
		}
		return sb.toString();
	}

	/**
	 * 移除以列表中其他编码为前缀的编码,只保留最短的前缀编码
	 */
	public static void homologousInnerCodeClean(List<?> codes) {
		// Works in place on the list, which must be modifiable and hold only Strings, or the
		// remove call or the cast throws.
		if (codes.size() < 2) {
			return;
		}
		// Each s1 is compared with every later s2. A longer s2 that starts with s1 is removed, and
		// j stays put for the element shifted into its slot. A shorter or equal s2 that prefixes
		// s1 removes s1 itself, and i stays put so the element moved into slot i is checked next.
		// E.g. ["001", "001002", "002"] becomes ["001", "002"]; of two equal codes the earlier one
		// is removed.
		int i = 0;
		while (i < codes.size()) {
			String s1 = (String) codes.get(i);
			int j = i + 1;
			while (true) {
				if (j >= codes.size()) {
					i++;
					break;
				}
				String s2 = (String) codes.get(j);
				if (s2.length() > s1.length()) {
					if (s2.startsWith(s1)) {
						codes.remove(j);
						continue;
					}
				} else if (s1.startsWith(s2)) {
					codes.remove(i);
					break;
				}
				j++;
			}
		}
	}

	public static void main(String args[]) {
		// Prints two sample codes, the second prefixed by the first, in insertion order.
		List<String> list = new ArrayList<>();
		list.add("001002");
		list.add("001002001");
		for (String string : list) {
			System.out.println(string);
		}
	}

	/**
	 *
	 * @param text
	 *            要填充或截取的字符串
	 * @param length
	 *            字符串的目标长度
	 * @param fillChar
	 *            填充字符串时使用的内容
	 * @param fillFront
	 *            在字符串前端填充内容
	 * @param cutFront
	 *            在字符串前端截取内容
	 * @return
	 */
	public static String fillAndCutLength(String text, int length, char fillChar, boolean fillFront, boolean cutFront) {
		// A null text yields only the fill, e.g. length 3 with '0' gives "000".
		if (text == null) {
			return repeatText(fillChar, length);
		}
		int oldLen = text.length();
		if (oldLen == length) {
			return text;
		} else if (oldLen > length) { // 截取
			// cutFront keeps the tail: "123456" cut to length 4 gives "3456" with cutFront and
			// "1234" without.
			return cutFront ? text.substring(text.length() - length, text.length()) : text.substring(0, length);
		} else { // 填充
			// fillFront pads on the left: "123" filled to length 5 with '0' gives "00123",
			// otherwise "12300".
			return fillFront ? (repeatText(fillChar, length - oldLen) + text) : (text + repeatText(fillChar, length - oldLen));
		}
	}

	/**
	 * 将字符串中的内容替换为星号
	 *
	 * 
	 * @return 返回替换之后的字符串。
	 */
	public static String mosaicsReplace(String value) {
		int len = value.length();
		// Text with an '@' after its first char is masked as an e-mail address; an '@' at index 0,
		// or no '@' at all, falls through to the length rules.
		int index = value.indexOf('@');
		if (index > 0) {
			String front = value.substring(0, index);
			int mosLen = 0;
			int frontLen = front.length();
			// Local parts over three chars keep their first and last char (abcdef becomes a****f).
			// Two or three chars keep only the first. A single char stays as it is, with mosLen 0.
			if (frontLen > 3) {
				mosLen = frontLen - 2;
				front = front.charAt(0) + repeatText('*', mosLen) + front.charAt(frontLen - 1);
			} else if (frontLen > 1) {
				mosLen = frontLen - 1;
				front = front.charAt(0) + repeatText('*', mosLen);
			}
			// The domain segment runs to the first '.' after the '@'; without one, indexOf returns
			// -1 and substring throws StringIndexOutOfBoundsException.
			int mIndex = value.indexOf('.', index);
			String middle = value.substring(index + 1, mIndex);
			int middleLen = middle.length();
			if (mosLen < 2) {
				middle = repeatText('*', middleLen);
				mosLen += middleLen;
			}
			String end = value.substring(mIndex);
			StringBuilder sb = new StringBuilder(len);
			value = sb.append(front).append('@').append(middle).append(end).toString();
		} else if (len > 11) {
			value = value.substring(0, 3) + repeatText('*', len - 6) + value.substring(len - 3);
		} else if (len > 6) {
			value = value.substring(0, 2) + repeatText('*', len - 4) + value.substring(len - 2);
		} else if (len > 3) {
			value = value.substring(0, 1) + repeatText('*', len - 2) + value.substring(len - 1);
		} else if (len > 1) {
			value = value.charAt(0) + repeatText('*', len - 1);
		}
		return value;
	}

	/**
	 * Linear scan; an empty array matches nothing.
	 */
	private static boolean inCharArray(char c, char... ary) {
		for (char d : ary) {
			if (c == d) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 按换行符分割成行(忽略回车符),用于行处理
	 *
	 * @param linesData
	 *            待处理数据
	 * @param ignoredBlankLine
	 *            是否忽略空白行
	 * @return
	 */
	public static LinkedHashSet<String> splitLinesData(String linesData, boolean ignoredBlankLine) {
		// LinkedHashSet keeps first-seen order but drops repeated lines, so "a\na" yields one
		// entry.
		LinkedHashSet<String> result = new LinkedHashSet<>();
		int len = linesData.length();
		StringBuilder sb = new StringBuilder(20);
		char c = 0;
		for (int i = 0; i < len; i++) {
			c = linesData.charAt(i);
			switch (c) {
			case '\n':
				String str = sb.toString();
				// With ignoredBlankLine set, lines are trimmed. A whitespace-only line leaves its
				// chars in sb; they join the next line and are removed by that line's trim.
				if (ignoredBlankLine) {
					if (str.trim().length() > 0) {
						result.add(str.trim());
						sb.delete(0, sb.length());
					}
				} else {
					result.add(sb.toString());
					sb.delete(0, sb.length());
				}
				break;
			// Every '\r' is dropped, not only one before '\n', so CRLF and LF input split alike.
			case '\r':
				break;
			default:
				sb.append(c);
				break;
			}
		}
		// Flushes the last line when the text doesn't end in '\n'. For empty input c is still 0,
		// so without ignoredBlankLine one empty string is added.
		if (c != '\n') {
			String str = sb.toString();
			if (ignoredBlankLine) {
				if (str.trim().length() > 0) {
					result.add(str.trim());
					sb.delete(0, sb.length());
				}
			} else {
				result.add(sb.toString());
			}
		}
		return result;
	}

	/**
	 * 按换行符分割成行(忽略回车符和空白行),用于行处理
	 *
	 * @param linesData
	 *            待处理数据
	 * @return
	 */
	public static LinkedHashSet<String> splitLinesData(String linesData) {
		return splitLinesData(linesData, true);
	}

	/**
	 * 格式化JSON字符串
	 *
	 * @param unformattedJsonString
	 * @return
	 */
	public static String formatJSON(String unformattedJsonString) {
		// The target type is chosen from the first char, so leading whitespace or a scalar gives
		// null. An empty string throws StringIndexOutOfBoundsException, which is not caught.
		// LinkedHashMap keeps the input's key order.
		ObjectMapper om = new ObjectMapper();
		try {
			if (unformattedJsonString.charAt(0) == '{') {
				@SuppressWarnings("unchecked")
				Map<Object, Object> obj = om.readValue(unformattedJsonString, LinkedHashMap.class);
				return om.writerWithDefaultPrettyPrinter().writeValueAsString(obj);
			} else if (unformattedJsonString.charAt(0) == '[') {
				@SuppressWarnings("unchecked")
				List<Object> obj = om.readValue(unformattedJsonString, ArrayList.class);
				return om.writerWithDefaultPrettyPrinter().writeValueAsString(obj);
			} else {
				return null;
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 使用已编译的正则替换所有匹配内容
	 *
	 * @param s
	 * @param pattern
	 * @param replacement
	 * @return
	 */
	public static String replaceAll(String s, Pattern pattern, String replacement) {
		// replacement follows Matcher rules, so '$' and '\' in it act as group references and
		// escapes, not as literal text.
		return pattern.matcher(s).replaceAll(replacement);
	}
}
