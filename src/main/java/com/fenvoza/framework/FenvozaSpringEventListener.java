/*
 * Copies fenvoza.framework.* settings from the Spring environment into Config and then calls
 * Config.loadConfig, but only while Config reports it is not yet initialised. Spring calls
 * supportsEventType to decide which events to deliver. It accepts environment-prepared and
 * application-prepared events and their subclasses, but only the environment-prepared event leads
 * to any work here. getOrder places the listener among the earliest ones.
 */
package com.fenvoza.framework;

import com.fenvoza.framework.utility.StringUtil;

import org.springframework.boot.context.event.ApplicationEnvironmentPreparedEvent;
import org.springframework.boot.context.event.ApplicationPreparedEvent;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.event.GenericApplicationListener;
import org.springframework.core.Ordered;
import org.springframework.core.ResolvableType;
import org.springframework.core.env.ConfigurableEnvironment;

/**
 * Reads fenvoza.framework.* properties from the Spring environment into Config before the
 * application context is prepared.
 */
public class FenvozaSpringEventListener implements GenericApplicationListener {
    /**
     * Events are matched by assignability, so subclasses of these two event types are delivered
     * too.
     */
    private static final Class<?>[] EVENT_TYPES = { ApplicationEnvironmentPreparedEvent.class, ApplicationPreparedEvent.class };

    public void onApplicationEvent(ApplicationEvent event) {
        if (event instanceof ApplicationEnvironmentPreparedEvent) {
            // Once Config is initialised, a repeat event neither overwrites the values nor reloads
            // them.
            if (!Config.isInited()) {
                ApplicationEnvironmentPreparedEvent envPre = ((ApplicationEnvironmentPreparedEvent) event);
                ConfigurableEnvironment env = envPre.getEnvironment();
                String appDataPath = env.getProperty("fenvoza.framework.app-data-path");
                String configPath = env.getProperty("fenvoza.framework.config-path");
                String isDebugMode = env.getProperty("fenvoza.framework.debug-mode");
                String logManagerClass = env.getProperty("fenvoza.framework.log-manager-class");
                String defaultLanguage = env.getProperty("fenvoza.framework.default-language");
                // A missing or empty property leaves the matching Config value untouched, so only
                // the settings actually given override it.
                if (StringUtil.isNotEmpty(appDataPath)) {
                    Config.setAppDataPath(appDataPath);
                }
                if (StringUtil.isNotEmpty(configPath)) {
                    Config.setConfigPath(configPath);
                }
                if (StringUtil.isNotEmpty(isDebugMode)) {
                    // Any non-empty value other than "true" in any letter case turns debug mode
                    // off: "TRUE" gives true, while "yes" or "1" give false.
                    Config.setIsDebugMode("true".equalsIgnoreCase(isDebugMode));
                }
                if (StringUtil.isNotEmpty(logManagerClass)) {
                    Config.setLogManagerClass(logManagerClass);
                }
                if (StringUtil.isNotEmpty(defaultLanguage)) {
                    Config.setDefaultLanguage(defaultLanguage);
                }
                // Runs after all the setters, so the values above are already in Config when
                // loading starts.
                Config.loadConfig();
            }
        }
    }

    public boolean supportsEventType(ResolvableType resolvableType) {
        return isAssignableFrom(resolvableType.getRawClass(), EVENT_TYPES);
    }

    public int getOrder() {
        // Spring sorts listeners by ascending order value, so this one runs before listeners with
        // larger values.
        return Ordered.HIGHEST_PRECEDENCE + 19;
    }

    private boolean isAssignableFrom(Class<?> type, Class<?>... supportedTypes) {
        // getRawClass can return null for an unresolvable type, and that case is treated as
        // unsupported.
        if (type != null) {
            for (Class<?> supportedType : supportedTypes) {
                if (supportedType.isAssignableFrom(type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
