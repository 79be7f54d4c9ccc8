/*
 * Null-tolerant date parsing and formatting, using a new SimpleDateFormat for each call.
 */
package com.fenvoza.framework.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * 按指定格式解析日期，字符串为null或无法解析时返回null
	 */
	public static Date parse(String str, String format) {
		if (str == null) {
			return null;
		}
		try {
			// A new formatter per call avoids sharing a non-thread-safe SimpleDateFormat.
			// parse(String) reads only a leading date, so any trailing text after it is ignored.
			return new SimpleDateFormat(format).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 按指定格式输出日期，日期为null时返回null
	 */
	public static String toString(Date date, String format) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat(format).format(date);
	}
}
