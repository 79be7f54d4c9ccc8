/*
 * Converts a string-keyed map to and from a JSON or form-URL-encoded body, choosing the format by
 * the content type's prefix. On the form path, pairs are written through appendPair and read back
 * through parseFormUrlEncoded. That parser folds repeated keys into lists via add2Map, so
 * {a:[1,2]} comes back as a list of the strings "1" and "2". Unknown types are logged and give an
 * empty result.
 */
package com.fenvoza.framework.utility;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.json.JSON;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 内容编码工具类 <BR>
 * 
 * 
 */
public class ContentTypeUtil {
	public static final String X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded";
	public static final String APPLICATION_JSON = "application/json";

	/**
	 * decode的逆操作：JSON编码为JSON文本，表单编码为URL编码的键值对，集合值成为多个同名的键值对
	 */
	public static String encode(String content_type, Mapx<String, Object> data) {
		StringBuilder sb = new StringBuilder();
		if (StringUtil.isEmpty(content_type) || data == null) {
			return sb.toString();
		}
		// Prefix matching lets parameters such as "; charset=UTF-8" follow the type.
		if (content_type.startsWith(APPLICATION_JSON)) {
			return JSON.toJSONString(data);
		} else if (content_type.startsWith(X_WWW_FORM_URLENCODED)) {
			for (Map.Entry<String, Object> entry : data.entrySet()) {
				// Collections expand to one pair per element, so {a:[1,2], b:null} encodes as
				// "a=1&a=2&b=".
				if (entry.getValue() instanceof Collection) {
					for (Object v : (Collection<?>) entry.getValue()) {
						appendPair(sb, entry.getKey(), v);
					}
				} else {
					appendPair(sb, entry.getKey(), entry.getValue());
				}
			}
		} else {
			LogUtil.error("未支持该内容编码格式:" + content_type);
		}
		return sb.toString();
	}

	private static void appendPair(StringBuilder sb, String k, Object v) {
		if (sb.length() > 0) {
			sb.append('&');
		}
		sb.append(URLEncoder.encode(k, StandardCharsets.UTF_8)).append('=');
		if (v != null) {
			sb.append(URLEncoder.encode(v.toString(), StandardCharsets.UTF_8));
		}
	}

	public static Mapx<String, Object> decode(String content_type, String data) {
		if (StringUtil.isEmpty(content_type) || StringUtil.isEmpty(data)) {
			return new Mapx<String, Object>(0);
		}
		if (content_type.startsWith(APPLICATION_JSON)) {
			return JSON.parseJSONObject(data);
		} else if (content_type.startsWith(X_WWW_FORM_URLENCODED)) {
			// Empty values are kept here, so "a=&b=2" decodes to a="" and b="2".
			return parseFormUrlEncoded(data, false);
		} else {
			LogUtil.error("未支持该内容编码格式:" + content_type);
		}
		return new Mapx<String, Object>(0);
	}

	@SuppressWarnings("unchecked")
	private static void add2Map(Mapx<String, Object> map, String k, Object v) {
		// A second value for a key replaces the stored value with a list holding both, and later
		// values are appended to that list in place, so no second put is needed.
		if (map.containsKey(k)) {
			Object data = map.get(k);
			List<Object> list = null;
			if (data instanceof List) {
				list = (List<Object>) data;
			} else {
				list = new ArrayList<Object>();
				list.add(data);
				map.put(k, list);
			}
			list.add(v);
		} else {
			map.put(k, v);
		}
	}

	/**
	 * 解析x-www-form-urlencoded格式的字符串 <BR>
	 * 
	 * @param str
	 *            形如 &a=a&b=b...
	 * @param ignoredEmpty
	 *            是否忽略空值
	 */
	public static Mapx<String, Object> parseFormUrlEncoded(String str, boolean ignoredEmpty) {
		Mapx<String, Object> ret = new Mapx<String, Object>();
		if (str == null) {
			return ret;
		}
		int len = str.length();
		StringBuilder k = new StringBuilder();
		StringBuilder v = new StringBuilder();
		// flag is true while reading a key and false while reading a value. klen counts key
		// characters, so an '=' before any key character is dropped and reading stays on the key.
		boolean flag = true;
		int klen = 0;
		int endAmp = 0;
		for (int i = 0; i < len; i++) {
			char c = str.charAt(i);

			String ks, vs;
			switch (c) {
			case '=':
				// An '=' inside a value, such as base64 padding, belongs to the value.
				if (!flag) {
					v.append(c);
				} else if (klen > 0) {
					flag = false;
				}
				break;
			case '&':
				// A pair is stored only when its key is non-empty: "a=1&&b=x==" gives a="1" and
				// b="x==", and the empty segment adds nothing.
				if (klen > 0) {
					ks = StringUtil.urlDecode(k.toString());
					vs = StringUtil.urlDecode(v.toString());
					k.delete(0, k.length());
					klen = 0;
					v.delete(0, v.length());
					if (!ignoredEmpty || StringUtil.isNotEmpty(vs)) {
						add2Map(ret, ks, vs);
					}
				}
				flag = true;
				endAmp = i;
				break;
			case '?':
				// A '?' before any pair is stored discards everything read so far, so "/path?a=1"
				// parses as a="1"; after that, '?' is an ordinary character.
				if (ret.size() > 0) {
					if (flag) {
						k.append(c);
						klen++;
					} else {
						v.append(c);
					}
				} else {
					k.delete(0, k.length());
					v.delete(0, v.length());
					flag = true;
					klen = 0;
				}
				break;
			default:
				if (flag) {
					k.append(c);
					klen++;
				} else {
					v.append(c);
				}
			}
		}
		// The final pair has no closing '&', so it is stored here; after a trailing '&' the key
		// buffer is empty and nothing is added.
		if (endAmp < len - 1 && k.length() > 0) {
			String ks = StringUtil.urlDecode(k.toString());
			String vs = StringUtil.urlDecode(v.toString());
			if (!ignoredEmpty || StringUtil.isNotEmpty(vs)) {
				add2Map(ret, ks, vs);
			}
		}
		return ret;
	}
}
