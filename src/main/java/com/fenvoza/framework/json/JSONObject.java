/*
 * A string-keyed Mapx that is parsed from and printed to JSON text through the JSON class.
 * getJSONObject upgrades a nested plain Map into a JSONObject on first access and stores the copy
 * back under the same key. Later reads and edits then work on that same object instead of a fresh
 * copy each time.
 */
package com.fenvoza.framework.json;

import com.fenvoza.framework.collection.Mapx;

import java.util.Map;
import java.util.Set;

/**
 * JSON对象，保持键的插入顺序
 */
public class JSONObject extends Mapx<String, Object> implements JSONAware {
	private static final long serialVersionUID = 1L;

	/**
	 * 解析JSON对象文本
	 *
	 * @see JSON#parseJSONObject(String)
	 */
	public static JSONObject parse(String text) {
		return JSON.parseJSONObject(text);
	}

	/**
	 * 值为JSONObject时直接返回；值为其他Map时转成JSONObject并替换原值后返回；值为null时返回null
	 */
	@SuppressWarnings("unchecked")
	public JSONObject getJSONObject(String key) {
		Object v = get(key);
		// A null value passes through the cast, so a missing key gives null instead of an
		// exception.
		if (v == null || v instanceof JSONObject) {
			return (JSONObject) v;
		}
		if (v instanceof Map) {
			JSONObject jo = new JSONObject();
			// Keys are converted with String.valueOf, so an Integer key 1 becomes "1" and a null
			// key becomes "null".
			for (Map.Entry<Object, Object> e : ((Map<Object, Object>) v).entrySet()) {
				jo.put(String.valueOf(e.getKey()), e.getValue());
			}
			put(key, jo);
			return jo;
		}
		throw new ClassCastException("JSONObject[" + key + "] is not a JSON object: " + v.getClass().getName());
	}

	/**
	 * 键集合以原始类型返回，调用方可按Iterator&lt;Object&gt;遍历
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Set keySet() {
		return super.keySet();
	}

	@Override
	public String toJSONString() {
		return JSON.toJSONString(this);
	}

	/**
	 * 返回JSON文本
	 */
	@Override
	public String toString() {
		return toJSONString();
	}
}
