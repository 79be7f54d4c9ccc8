/*
 * Loads properties text as UTF-8 and keeps the file's key order by copying every put into a Mapx.
 */
package com.fenvoza.framework.utility;

import com.fenvoza.framework.collection.Mapx;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class PropertiesUtil {

	/**
	 * 按UTF-8读取properties格式的内容，返回的Mapx保持文件中键的顺序(重复的键取最后的值)。不关闭流。
	 */
	public static Mapx<String, String> read(InputStream is) throws IOException {
		final Mapx<String, String> map = new Mapx<String, String>();
		Properties props = new Properties() {
			private static final long serialVersionUID = 1L;

			@Override
			public synchronized Object put(Object key, Object value) {
				// Properties.load passes every parsed entry through put, in file order.
				map.put((String) key, (String) value);
				// Calling super.put keeps the Properties object itself behaving as load expects.
				return super.put(key, value);
			}
		};
		// The reader makes non-ASCII text decode as UTF-8 instead of the ISO-8859-1 that
		// load(InputStream) assumes.
		props.load(new InputStreamReader(is, StandardCharsets.UTF_8));
		return map;
	}
}
