/*
 * Holds framework-wide settings in static fields. Paths, debug mode, language and container
 * handles are set through setters. loadConfig() reads the properties file at configPath into
 * configMap and derives appCode, appName and the Redis pool list from it. setConfigPath must
 * therefore run before loadConfig for a custom file to be read. Readers such as getValue see
 * whichever map the latest loadConfig published, because the map is swapped in whole through a
 * volatile field.
 */
package com.fenvoza.framework;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.config.FrameworkProperties;
import com.fenvoza.framework.nosql.redis.RedisPoolConfig;
import com.fenvoza.framework.utility.PropertiesUtil;
import com.fenvoza.framework.utility.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.servlet.ServletContext;

import org.springframework.boot.info.BuildProperties;
import org.springframework.util.ResourceUtils;
import org.springframework.web.context.WebApplicationContext;

/**
 * 框架全局配置。fenvoza.framework.*属性由FenvozaSpringEventListener设入，
 * App.*等值由loadConfig()从配置文件读入。
 */
public class Config {
	/**
	 * Only loadConfig assigns this field, and it always assigns a new map. Readers never see a map
	 * that is still being filled. The map is empty until the first load.
	 */
	private static volatile Mapx<String, String> configMap = new Mapx<String, String>();
	private static volatile List<RedisPoolConfig> redisPoolList;
	/**
	 * Set to true at the end of loadConfig even when no file was read. It signals that loading
	 * ran, not that any values exist.
	 */
	private static volatile boolean isInited = false;
	private static boolean isPluginContext = false;
	private static String appCode;
	private static String appName;

	/**
	 * Defaults from FrameworkProperties apply until a setter overrides them.
	 */
	private static String configPath = FrameworkProperties.DEFAULT_CONFIG_PATH;
	private static String appDataPath = FrameworkProperties.DEFAULT_APP_DATA_PATH;
	private static boolean isDebugMode = FrameworkProperties.DEFAULT_DEBUG_MODE;
	private static String defaultLanguage = FrameworkProperties.DEFAULT_LANGUAGE;
	private static String logManagerClass;

	private static ServletContext servletContext;
	private static WebApplicationContext webApplicationContext;
	private static BuildProperties buildInfo;

	/**
	 * 读取配置文件。每次调用都重新读取；未设置配置路径时配置项为空，但仍标记为已初始化。
	 * 配置路径可以是文件路径、URL或"classpath:"开头的类路径。
	 */
	public static synchronized void loadConfig() {
		Mapx<String, String> map = new Mapx<String, String>();
		if (StringUtil.isNotEmpty(configPath)) {
			// ResourceUtils.getURL accepts classpath: prefixes, URLs and file paths.
			// try-with-resources closes the stream even when reading fails.
			try (InputStream is = ResourceUtils.getURL(configPath).openStream()) {
				map = PropertiesUtil.read(is);
			} catch (IOException e) {
				// A missing or unreadable file ends with an unchecked exception, and the fields
				// assigned below are not reached, so configMap, appCode and isInited keep their
				// earlier values.
				throw new RuntimeException("Can't read config file " + configPath, e);
			}
		}
		configMap = map;
		// App.Code and App.Name become null when the file omits them or no configPath is set.
		appCode = map.get("App.Code");
		appName = map.get("App.Name");
		redisPoolList = RedisPoolConfig.load(map);
		isInited = true;
	}

	public static boolean isInited() {
		return isInited;
	}

	/**
	 * 返回配置文件中的值，没有该项时返回null
	 */
	public static String getValue(String key) {
		// Before the first loadConfig the map is empty, so every key yields null.
		return configMap.get(key);
	}

	public static String getAppCode() {
		return appCode;
	}

	public static String getAppName() {
		return appName;
	}

	/**
	 * 配置文件中定义的Redis连接池，loadConfig()时读入
	 */
	public static List<RedisPoolConfig> getRedisPoolList() {
		return redisPoolList;
	}

	public static void setConfigPath(String configPath) {
		Config.configPath = configPath;
	}

	/**
	 * 返回设定的应用数据目录，%{Parent}未解析；使用时请调用AppDataPath.getValue()
	 */
	public static String getAppDataPath() {
		return appDataPath;
	}

	public static void setAppDataPath(String appDataPath) {
		Config.appDataPath = appDataPath;
	}

	public static boolean isDebugMode() {
		return isDebugMode;
	}

	public static void setIsDebugMode(boolean isDebugMode) {
		Config.isDebugMode = isDebugMode;
	}

	public static String getDefaultLanguage() {
		return defaultLanguage;
	}

	public static void setDefaultLanguage(String defaultLanguage) {
		Config.defaultLanguage = defaultLanguage;
	}

	/**
	 * 日志管理器类名，未设置时为null
	 */
	public static String getLogManagerClass() {
		return logManagerClass;
	}

	public static void setLogManagerClass(String logManagerClass) {
		Config.logManagerClass = logManagerClass;
	}

	public static void setPluginContext(boolean isPluginContext) {
		Config.isPluginContext = isPluginContext;
	}

	public static void setServletContext(ServletContext servletContext) {
		Config.servletContext = servletContext;
	}

	public static void setWebApplicationContext(WebApplicationContext webApplicationContext) {
		Config.webApplicationContext = webApplicationContext;
	}

	public static void setBuildInfo(BuildProperties buildInfo) {
		Config.buildInfo = buildInfo;
	}
}
