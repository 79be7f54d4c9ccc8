/*
 * Holds the framework's built-in settings, which Spring binds through the setters from properties
 * under the fenvoza.framework prefix. Each field starts from a DEFAULT_ constant, so unset
 * properties keep those values.
 */
package com.fenvoza.framework.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 框架本身的内建属性配置
 */
@Configuration
@ConfigurationProperties(prefix = "fenvoza.framework")
public class FrameworkProperties {
    /**
     * %{Parent} is not expanded by this class; getAppDataPath returns the text as configured.
     */
    public static final String DEFAULT_APP_DATA_PATH = "%{Parent}/appdata/";
    /**
     * Null means no config path is set unless fenvoza.framework.config-path is given.
     */
    public static final String DEFAULT_CONFIG_PATH = null;
    public static final boolean DEFAULT_DEBUG_MODE = false;
    /**
     * Used unless fenvoza.framework.default-language is given.
     */
    public static final String DEFAULT_LANGUAGE = "zh-cn";

    /**
     * 调试开关
     */
    protected boolean isDebugMode = DEFAULT_DEBUG_MODE;

    /**
     * 平台默认语言
     */
    protected String defaultLanguage = DEFAULT_LANGUAGE;

    /**
     * 应用数据存放目录
     */
    protected String appDataPath = DEFAULT_APP_DATA_PATH;

    /**
     * 配置文件路径
     */
    protected String configPath = DEFAULT_CONFIG_PATH;

    /**
     * 日志管理器类名
     */
    protected String logManagerClass;

    public boolean isDebugMode() {
        return isDebugMode;
    }

    /**
     * Spring binds this setter from fenvoza.framework.debug-mode, since the property name comes from
     * the setter, not the field.
     */
    public void setDebugMode(boolean isDebugMode) {
        this.isDebugMode = isDebugMode;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public String getAppDataPath() {
        return appDataPath;
    }

    /**
     * Bound from fenvoza.framework.app-data-path, because Spring's relaxed binding maps camel-case
     * names to dashed keys.
     */
    public void setAppDataPath(String appDataPath) {
        this.appDataPath = appDataPath;
    }

    public String getConfigPath() {
        return configPath;
    }

    public void setConfigPath(String configPath) {
        this.configPath = configPath;
    }

    /**
     * Returns null unless fenvoza.framework.log-manager-class is set, since the field has no
     * default.
     */
    public String getLogManagerClass() {
        return logManagerClass;
    }

    public void setLogManagerClass(String logManagerClass) {
        this.logManagerClass = logManagerClass;
    }
}
