/*
 * Normalizes and splits slash-separated paths and URL strings with static helpers that keep no
 * state between calls. getCompatiblePath does the normalizing: it turns backslashes into slashes,
 * replaces "//" that is not preceded by ':' with '/', and drops trailing slashes. removePrefix,
 * pathEndWith, pathStartWith, cutPath and the File overload run their input through it first, so
 * paths written with either separator compare alike. getURI and getURLHost cut URLs by index
 * arithmetic around "://" and '?'. getDomain is the only helper that parses with java.net.URL.
 */
package com.fenvoza.framework.utility;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

public class PathUtil {

	/**
	 * Matches "//" only when the character before it is not ':', so the slashes after a scheme
	 * such as "http:" are kept.
	 */
	public static final Pattern DOUBLE_SLASH_WITHOUT_PROTOCOL = Pattern.compile("(?<!:)//");

	public static String getURI(String url) {
		if (url == null || url.length() == 0) {
			return "";
		}
		int sIndex = url.indexOf("://");
		int start = -1;
		// start stays -1 here, so the substring below begins at index 0.
		if (sIndex == -1) {
			url = StringUtil.leftTrim(url, '/');
		} else {
			start = url.indexOf('/', sIndex + 3);
			if (start == -1) {
				return "";
			}
		}
		int end = url.indexOf('?');
		if (end == -1) {
			end = url.length();
		}
		if (end > start) {
			return url.substring(start + 1, end);
		} else {
			return "";
		}
	}

	public static String getURLHost(String url) {
		if (StringUtil.isEmpty(url)) {
			return null;
		}
		int sIndex;
		int qIndex;
		sIndex = url.indexOf("://");
		qIndex = url.indexOf('?');
		if (sIndex == -1 || (qIndex != -1 && sIndex > qIndex)) {
			return "";
		}
		int subIndex = url.indexOf('/', sIndex + 3);
		// A slash counts as the start of the path only if it comes before any '?'.
		if (subIndex > 0 && (qIndex == -1 || subIndex < qIndex)) {
			return url.substring(0, subIndex + 1);
		} else if (qIndex > 0) {
			return url.substring(0, qIndex) + "/";
		} else {
			return url + '/';
		}
	}

	/**
	 * 转为兼容的路径。如果目录以"/"结尾会移除结尾的"/"
	 *
	 * @param path 路径
	 * @return 兼容的路径
	 */
	public static String getCompatiblePath(String path) {
		// path must not be null, since trim() is called on it first. For example, "a\\b\\" becomes
		// "a/b".
		String result = StringUtil.replaceEx(path.trim(), "\\", "/");
		result = StringUtil.replaceAll(result, DOUBLE_SLASH_WITHOUT_PROTOCOL, "/");
		return StringUtil.rightTrim(result, '/');
	}

	/**
	 * 转为兼容的路径。如果目录以"/"结尾会移除结尾的"/"
	 *
	 * @param file 文件
	 * @return 兼容的路径
	 */
	public static String getCompatiblePath(File file) {
		// Uses the absolute path, so a relative File is first resolved against the working
		// directory.
		return getCompatiblePath(file.getAbsolutePath());
	}

	/**
	 * Strips trailing slashes, then cuts at the last '/': "/a/b/" gives "/a". Returns null when
	 * there is no slash or the only slash is at index 0, so "", "a" and "/a" have no parent.
	 */
	public static String getParentPath(String path) {
		while (path.length() > 0 && path.charAt(path.length() - 1) == '/') {
			// 先去除最后的"/"
			path = path.substring(0, path.length() - 1);
		}
		// 查找最后一个出现"/"的位置
		int endSplit = path.lastIndexOf('/');
		if (endSplit > 0) {
			return path.substring(0, endSplit);
		}
		return null;
	}

	/**
	 * 移除指定前缀
	 *
	 * @param path
	 * @param prefixs
	 * @return
	 */
	public static String removePrefix(String path, String... prefixs) {
		// Prefixes are tried in the given order against the already shortened result.
		// removePrefix("/web/app/x", "web", "app") gives "app/x" and then "x". A prefix that does
		// not match at that point is skipped. Matching is a plain startsWith on the normalized
		// text.
		String result = StringUtil.leftTrim(getCompatiblePath(path), '/');
		for (String prefix : prefixs) {
			prefix = StringUtil.leftTrim(getCompatiblePath(prefix), '/');
			if (result.startsWith(prefix)) {
				result = removeStartSlash(result.substring(prefix.length()));
			}
		}
		return result;
	}

	/**
	 * 兼容路径。去除路径结尾的"/"
	 *
	 * @param path
	 * @return
	 */
	public static String removeEndSlash(String path) {
		return StringUtil.rightTrim(path, '/');
	}

	/**
	 * 兼容路径。去除路径开头的"/"
	 *
	 * @param path
	 * @return
	 */
	public static String removeStartSlash(String path) {
		return StringUtil.leftTrim(path, '/');
	}

	/**
	 * 确保路径以“/”开头。
	 *
	 * @param path
	 * @return
	 */
	public static String startWithSlash(String path) {
		if (path.startsWith("/")) {
			return path;
		}
		return "/" + path;
	}

	/**
	 * 组合多个相对路径，并根据各段情况去除、添加斜线，
	 *
	 * @param paths 被组合的路径
	 * @return
	 */
	public static String join(String... paths) {
		// Returns null, not "", for a null or empty array.
		if (paths == null || paths.length == 0) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// Writes the trimmed first segment back into paths, which is the caller's array when one
		// is passed. Only the first segment keeps its leading slash: join("/a/", " b/ ", "/c")
		// gives "/a/b/c".
		paths[0] = paths[0].trim();
		sb.append(StringUtil.rightTrim(paths[0], '/'));
		String path = null;
		for (int i = 1; i < paths.length; i++) {
			path = paths[i];
			sb.append('/').append(StringUtil.trim(path, ' ', '/'));
		}
		return sb.toString();
	}

	/**
	 * 以指定内容结尾（结尾使用“/'来判断）
	 *
	 * @param path
	 * @param with
	 * @return
	 */
	public static boolean pathEndWith(String path, String with) {
		// Both sides are normalized, and with is also stripped of spaces and slashes at its ends.
		// pathEndWith("x\\a\\b/", "/a/b") compares "x/a/b" with "a/b" and returns true.
		return getCompatiblePath(path).endsWith(StringUtil.trim(getCompatiblePath(with), ' ', '/'));
	}

	/**
	 * 以指定内容开头
	 *
	 * @param path
	 * @param with
	 * @return
	 */
	public static boolean pathStartWith(String path, String with) {
		// with is only normalized, not trimmed of slashes, so a leading slash must appear on both
		// sides.
		return getCompatiblePath(path).startsWith(getCompatiblePath(with));
	}

	/**
	 * 添加"/"到路径后<br />
	 * <br />
	 * 1. 已经以"/"结尾则不做操作<br />
	 * 2. 结尾不是"/"则添加<br />
	 * 3. null和空路径全部返回""
	 *
	 * @param path 路径
	 * @return 添加结尾后的路径
	 */
	public static String appendEndSlash(String path) {
		if (path == null) {
			return "";
		}
		path = path.trim();
		int len = path.length();
		if (len == 0) {
			return "";
		}
		char endChar = path.charAt(len - 1);
		if (endChar == '/') {
			if (len == 1) {
				return path;
			}
			// 判断"/"前一个字符
			char sndLast = path.charAt(len - 2);
			// Two or more trailing slashes collapse to one: removeEndSlash strips them all, then
			// one is added back, so "a//" becomes "a/".
			if (sndLast == '/') {
				// 如果是斜杠则去除最后一个
				return removeEndSlash(path) + "/";
			}
			return path;
		} else {
			return path + "/";
		}
	}

	/**
	 * 分割路径。
	 * <p>
	 * 分割过的路径会转成兼容格式，而且会相对于当前目录
	 * <p>
	 * 假设输入路径是"/a/b/c"，此方法会将其分割成"a","b/c"
	 *
	 * @param path 待分割路径
	 * @return 分割结果，下标0一定是被裁切的第一段，下标1是剩余路径
	 */
	public static String[] cutPath(String path) {
		// 第一步去除开头的/，这是为了方便分割
		path = removeStartSlash(getCompatiblePath(path));
		// With no slash, the whole path is the first segment and result[1] stays null, so "a"
		// gives ["a", null] and callers must handle the null remainder.
		int cutIndex = path.indexOf('/');
		String[] result = new String[2];
		if (cutIndex == -1) {
			result[0] = path;
		} else {
			result[0] = path.substring(0, cutIndex);
			result[1] = removeStartSlash(path.substring(cutIndex));
		}
		return result;
	}

	/**
	 * 根据URL获取域名
	 *
	 * @param url
	 * @return
	 */
	public static String getDomain(String url) {
		String domain = "";
		if (StringUtil.isEmpty(url)) {
			return null;
		}
		try {
			domain = new URL(url).getHost();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return domain;
	}

}
