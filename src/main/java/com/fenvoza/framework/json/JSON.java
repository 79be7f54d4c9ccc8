/*
 * Hand-written JSON reader and writer. Parsing goes through the private Parser, a cursor over the
 * text that reads values recursively and reports errors with the current position. The public
 * parse methods require an object or array at the top and reject trailing text. Writing dispatches
 * on the value's type in write, recursing through writeMap, writeIterable and arrays, with
 * writeString doing the escaping.
 */
package com.fenvoza.framework.json;

import com.fenvoza.framework.config.DateJSONFormat;

import java.lang.reflect.Array;
import java.math.BigInteger;
import java.util.Date;
import java.util.Map;

/**
 * JSON文本与JSONObject/JSONArray之间的转换。<br>
 * 解析：对象为JSONObject(保持键的顺序)，数组为JSONArray，整数按大小为Integer、Long或BigInteger，
 * 带小数或指数的数为Double，true/false为Boolean，null为null；格式错误时抛出IllegalArgumentException。<br>
 * 输出：JSONObject/Map为对象，JSONArray/Collection/数组为数组，其他JSONAware用其toJSONString()，
 * Date经DateJSONFormat.toJSON输出，数字和布尔值原样输出(NaN和无穷为null)，其余对象按toString()输出为字符串。
 */
public class JSON {

	public static JSONObject parseJSONObject(String text) {
		Parser p = new Parser(text);
		p.skipWhitespace();
		// Empty or whitespace-only text fails here, since peek then returns the NUL character.
		if (p.peek() != '{') {
			throw p.error("A JSON object must begin with '{'");
		}
		JSONObject jo = p.readObject();
		// end rejects anything but whitespace after the value, such as the x in "{} x".
		p.end();
		return jo;
	}

	public static JSONArray parseJSONArray(String text) {
		Parser p = new Parser(text);
		p.skipWhitespace();
		if (p.peek() != '[') {
			throw p.error("A JSON array must begin with '['");
		}
		JSONArray ja = p.readArray();
		p.end();
		return ja;
	}

	public static String toJSONString(Object obj) {
		StringBuilder sb = new StringBuilder();
		write(sb, obj);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object obj) {
		if (obj == null) {
			sb.append("null");
		} else if (obj instanceof JSONObject) {
			writeMap(sb, (Map<?, ?>) obj);
		} else if (obj instanceof JSONArray) {
			writeIterable(sb, (Iterable<?>) obj);
		} else if (obj instanceof JSONAware) {
			sb.append(((JSONAware) obj).toJSONString());
		} else if (obj instanceof CharSequence || obj instanceof Character) {
			writeString(sb, obj.toString());
		} else if (obj instanceof Double || obj instanceof Float) {
			double d = ((Number) obj).doubleValue();
			sb.append(Double.isNaN(d) || Double.isInfinite(d) ? "null" : obj.toString());
		} else if (obj instanceof Number || obj instanceof Boolean) {
			sb.append(obj.toString());
		} else if (obj instanceof Date) {
			sb.append(DateJSONFormat.toJSON((Date) obj));
		} else if (obj instanceof Map) {
			writeMap(sb, (Map<?, ?>) obj);
		} else if (obj instanceof Iterable) {
			writeIterable(sb, (Iterable<?>) obj);
		} else if (obj.getClass().isArray()) {
			sb.append('[');
			int len = Array.getLength(obj);
			for (int i = 0; i < len; i++) {
				if (i > 0) {
					sb.append(',');
				}
				write(sb, Array.get(obj, i));
			}
			sb.append(']');
		} else {
			// Anything else becomes its quoted toString(), so a UUID becomes a JSON string.
			writeString(sb, obj.toString());
		}
	}

	private static void writeMap(StringBuilder sb, Map<?, ?> map) {
		sb.append('{');
		boolean first = true;
		for (Map.Entry<?, ?> e : map.entrySet()) {
			if (!first) {
				sb.append(',');
			}
			first = false;
			// Keys go through String.valueOf, so a null key becomes "null" and non-string keys
			// become their text.
			writeString(sb, String.valueOf(e.getKey()));
			sb.append(':');
			write(sb, e.getValue());
		}
		sb.append('}');
	}

	private static void writeIterable(StringBuilder sb, Iterable<?> list) {
		sb.append('[');
		boolean first = true;
		for (Object o : list) {
			if (!first) {
				sb.append(',');
			}
			first = false;
			write(sb, o);
		}
		sb.append(']');
	}

	private static void writeString(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"':
				sb.append("\\\"");
				break;
			case '\\':
				sb.append("\\\\");
				break;
			case '\b':
				sb.append("\\b");
				break;
			case '\f':
				sb.append("\\f");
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
				// Other control chars, and the two line separators JavaScript does not allow in
				// string literals, go out as \\uXXXX.
				if (c < 0x20 || c == '\u2028' || c == '\u2029') {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		sb.append('"');
	}

	/**
	 * pos is the index of the next unread character, and every read method advances it past what
	 * it consumed.
	 */
	private static class Parser {
		private final String text;
		private int pos;

		Parser(String text) {
			if (text == null) {
				throw new IllegalArgumentException("JSON text is null");
			}
			this.text = text;
		}

		IllegalArgumentException error(String message) {
			return new IllegalArgumentException(message + " at position " + pos);
		}

		char peek() {
			// At the end of text this returns the NUL character, which matches no expected
			// character, so callers report an error instead of indexing past the end.
			return pos < text.length() ? text.charAt(pos) : '\0';
		}

		void skipWhitespace() {
			while (pos < text.length()) {
				char c = text.charAt(pos);
				// Only the four JSON whitespace characters are skipped.
				if (c == ' ' || c == '\t' || c == '\n' || c == '\r') {
					pos++;
				} else {
					break;
				}
			}
		}

		void expect(char c) {
			skipWhitespace();
			if (peek() != c) {
				throw error("Expected '" + c + "'");
			}
			pos++;
		}

		void end() {
			skipWhitespace();
			if (pos < text.length()) {
				throw error("Unexpected text after the JSON value");
			}
		}

		Object readValue() {
			skipWhitespace();
			if (pos >= text.length()) {
				throw error("Unexpected end of JSON text");
			}
			char c = text.charAt(pos);
			switch (c) {
			case '{':
				return readObject();
			case '[':
				return readArray();
			case '"':
				return readString();
			case 't':
				readWord("true");
				return Boolean.TRUE;
			case 'f':
				readWord("false");
				return Boolean.FALSE;
			case 'n':
				readWord("null");
				return null;
			default:
				if (c == '-' || (c >= '0' && c <= '9')) {
					return readNumber();
				}
				throw error("Unexpected character '" + c + "'");
			}
		}

		JSONObject readObject() {
			expect('{');
			JSONObject jo = new JSONObject();
			skipWhitespace();
			if (peek() == '}') {
				pos++;
				return jo;
			}
			while (true) {
				skipWhitespace();
				if (peek() != '"') {
					throw error("Expected a string key");
				}
				String key = readString();
				expect(':');
				jo.put(key, readValue());
				skipWhitespace();
				char c = peek();
				// The separator is consumed first, and on error pos steps back so the message
				// points at the bad character; a trailing comma, as in {"a":1,}, then fails with
				// "Expected a string key".
				pos++;
				if (c == '}') {
					return jo;
				} else if (c != ',') {
					pos--;
					throw error("Expected ',' or '}'");
				}
			}
		}

		JSONArray readArray() {
			expect('[');
			JSONArray ja = new JSONArray();
			skipWhitespace();
			if (peek() == ']') {
				pos++;
				return ja;
			}
			while (true) {
				ja.add(readValue());
				skipWhitespace();
				char c = peek();
				// This follows the object pattern; in [1,] the value after the comma is ], which
				// readValue rejects as an unexpected character.
				pos++;
				if (c == ']') {
					return ja;
				} else if (c != ',') {
					pos--;
					throw error("Expected ',' or ']'");
				}
			}
		}

		/**
		 * It is only called when peek is a quote, so the first character is skipped without
		 * checking.
		 */
		String readString() {
			pos++; // opening quote
			StringBuilder sb = new StringBuilder();
			while (true) {
				if (pos >= text.length()) {
					throw error("Unterminated string");
				}
				char c = text.charAt(pos++);
				if (c == '"') {
					return sb.toString();
				} else if (c == '\\') {
					if (pos >= text.length()) {
						throw error("Unterminated string");
					}
					char e = text.charAt(pos++);
					switch (e) {
					case '"':
					case '\\':
					case '/':
						sb.append(e);
						break;
					case 'b':
						sb.append('\b');
						break;
					case 'f':
						sb.append('\f');
						break;
					case 'n':
						sb.append('\n');
						break;
					case 'r':
						sb.append('\r');
						break;
					case 't':
						sb.append('\t');
						break;
					case 'u':
						if (pos + 4 > text.length()) {
							throw error("Bad unicode escape");
						}
						try {
							// Exactly four hex digits form one UTF-16 unit, so a surrogate pair
							// arrives as two escapes that combine in the resulting string.
							sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
						} catch (NumberFormatException ex) {
							throw error("Bad unicode escape");
						}
						pos += 4;
						break;
					default:
						pos--;
						throw error("Bad escape '\\" + e + "'");
					}
				} else if (c < 0x20) {
					// Raw characters below 0x20 must be escaped in JSON, so they are rejected,
					// with pos stepped back to point at them.
					pos--;
					throw error("Control character in string");
				} else {
					sb.append(c);
				}
			}
		}

		Number readNumber() {
			int start = pos;
			if (peek() == '-') {
				pos++;
			}
			// The grammar is an optional minus, digits, an optional fraction and an optional
			// exponent, so "-" or "1." fail as Bad number.
			if (!digits()) {
				throw error("Bad number");
			}
			boolean decimal = false;
			if (peek() == '.') {
				pos++;
				decimal = true;
				if (!digits()) {
					throw error("Bad number");
				}
			}
			if (peek() == 'e' || peek() == 'E') {
				pos++;
				decimal = true;
				if (peek() == '+' || peek() == '-') {
					pos++;
				}
				if (!digits()) {
					throw error("Bad number");
				}
			}
			String s = text.substring(start, pos);
			// A fraction or exponent gives a Double, so 1e3 gives 1000.0.
			if (decimal) {
				return Double.valueOf(s);
			}
			BigInteger bi = new BigInteger(s);
			// bitLength excludes the sign, so 2147483647 and -2147483648 (31 bits) give Integer,
			// 2147483648 (32 bits) gives Long, and 9223372036854775808 (64 bits) gives BigInteger.
			if (bi.bitLength() < 32) {
				return bi.intValue();
			} else if (bi.bitLength() < 64) {
				return bi.longValue();
			}
			return bi;
		}

		private boolean digits() {
			int start = pos;
			while (pos < text.length() && text.charAt(pos) >= '0' && text.charAt(pos) <= '9') {
				pos++;
			}
			return pos > start;
		}

		void readWord(String word) {
			// The whole literal is checked, so "tru" or "nul" fail as Unexpected token; text right
			// after it, as in [trueX], fails at the next separator check.
			if (!text.startsWith(word, pos)) {
				throw error("Unexpected token");
			}
			pos += word.length();
		}
	}
}
