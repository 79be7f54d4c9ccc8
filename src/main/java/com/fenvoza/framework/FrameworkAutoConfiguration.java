/*
 * Boots the framework inside Spring Boot, both as a servlet initializer and as a configuration
 * bean. The constructor saves the newest instance in a static field, which lets the static getBean
 * reach the web application context. The @PostConstruct init loads Config and gives it the servlet
 * context, the application context and the build info, then starts ExtendManager and keeps the
 * CronManager. The @PreDestroy destroy shuts down cron, extensions, the cache providers and
 * CacheManager, then clears the static flag so init can run again.
 */
package com.fenvoza.framework;

import com.fenvoza.framework.cache.CacheDataProvider;
import com.fenvoza.framework.cache.CacheManager;
import com.fenvoza.framework.cache.CacheService;
import com.fenvoza.framework.extend.ExtendManager;
import com.fenvoza.framework.i18n.LangUtil;
import com.fenvoza.framework.schedule.CronManager;
import com.fenvoza.framework.utility.LogUtil;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.info.BuildProperties;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.util.WebUtils;

@Configuration
@EnableAutoConfiguration
@ComponentScan("com.fenvoza")
@ServletComponentScan("com.fenvoza.framework")
@Order(Ordered.HIGHEST_PRECEDENCE)
@DependsOn("SpringUtil")
public class FrameworkAutoConfiguration extends SpringBootServletInitializer {
	@Autowired
	private ServletContext servletContext;
	@Autowired
	private WebApplicationContext webApplicationContext;
	private CronManager manager;
	private static boolean initFlag = false;

	private static FrameworkAutoConfiguration instance;
	private static SpringApplication springApplication;
	private static ConfigurableEnvironment configurableEnvironment;

	/**
	 * getBean returns null until an instance exists and its context has been injected.
	 */
	public FrameworkAutoConfiguration() {
		instance = this;
	}

	@Override
	public void onStartup(ServletContext servletContext) throws ServletException {
		// The web-app root system property is set before the normal Spring Boot startup runs.
		WebUtils.setWebAppRootSystemProperty(servletContext);
		super.onStartup(servletContext);
	}

	@Override
	protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
		return application.sources(FrameworkAutoConfiguration.class);
	}

	@PostConstruct
	public void init() {
		// initFlag is static, so any later instance in the same class loader skips init until
		// destroy resets the flag.
		if (initFlag) {
			return;
		}
		Config.setPluginContext(true);
		// Config is loaded only if nothing loaded it earlier.
		if (!Config.isInited()) {
			Config.loadConfig();
		}
		if (servletContext != null) {
			Config.setServletContext(servletContext);
		}
		Config.setWebApplicationContext(this.webApplicationContext);
		Config.setBuildInfo(getBuildProperties());

		ExtendManager.getInstance().start();

		// manager is assigned only here, which is why destroy checks it for null.
		manager = CronManager.getInstance();
		LogUtil.info("----" + Config.getAppCode() + "(" + LangUtil.get(Config.getAppName()) + "):  Initialized----");
		initFlag = true;
	}

	@PreDestroy
	public void destroy() {
		if (manager != null) {
			manager.destory();
		}
		// The providers are collected before the extensions shut down, destroyed after them, and
		// CacheManager is shut down last.
		List<CacheDataProvider> cacheProviders = CacheService.getInstance().getAll();
		ExtendManager.getInstance().destory();
		for (CacheDataProvider cdp : cacheProviders) {
			cdp.destory();
		}
		CacheManager.destory();
		initFlag = false;
	}

	/**
	 * Any lookup failure, such as when no BuildProperties bean exists, gives null, so
	 * Config.setBuildInfo may receive null.
	 */
	public BuildProperties getBuildProperties() {
		try {
			return this.webApplicationContext.getBean(BuildProperties.class);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns null when no instance or context exists yet, or when the lookup throws, in which
	 * case the stack trace is printed.
	 */
	public static <T> T getBean(Class<T> clazz) {
		if (instance != null && instance.webApplicationContext != null) {
			try {
				return instance.webApplicationContext.getBean(clazz);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * This setter and the next one are package-private, so only this package can set the values
	 * that the public getters return.
	 */
	static void setSpringApplication(SpringApplication springApplication) {
		FrameworkAutoConfiguration.springApplication = springApplication;
	}

	static void setConfigurableEnvironment(ConfigurableEnvironment configurableEnvironment) {
		FrameworkAutoConfiguration.configurableEnvironment = configurableEnvironment;
	}

	public static SpringApplication getSpringApplication() {
		return springApplication;
	}

	public static ConfigurableEnvironment getConfigurableEnvironment() {
		return configurableEnvironment;
	}
}
