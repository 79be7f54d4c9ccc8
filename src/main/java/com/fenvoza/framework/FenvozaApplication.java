/*
 * Boots a Spring application whose primary sources are FrameworkAutoConfiguration and the caller's
 * classes, on a StandardServletEnvironment. main starts the framework with no extra sources.
 */
package com.fenvoza.framework;

import java.util.Arrays;

import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.web.context.support.StandardServletEnvironment;

/**
 * 以内嵌Tomcat启动框架。应用的main调用run(args, 应用的配置类)
 */
public class FenvozaApplication {
	public static void main(String[] args) {
		run(args);
	}

	/**
	 * The application is built on FrameworkAutoConfiguration plus the caller's sources, and it and
	 * its environment are handed to FrameworkAutoConfiguration before it runs.
	 */
	public static ConfigurableApplicationContext run(String[] args, Class<?>... sources) {
		SpringApplication application = new SpringApplication(FrameworkAutoConfiguration.class);
		application.addPrimarySources(Arrays.asList(sources));
		StandardServletEnvironment environment = new StandardServletEnvironment();
		application.setEnvironment(environment);
		// Both hand-offs happen before application.run, and the environment passed is the same
		// object that run() will use.
		FrameworkAutoConfiguration.setSpringApplication(application);
		FrameworkAutoConfiguration.setConfigurableEnvironment(environment);
		return application.run(args);
	}
}
