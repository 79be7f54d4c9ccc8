/*
 * Exposes the Spring ApplicationContext and the optional DataSource through static fields that
 * Spring fills when it creates this bean, which @Lazy(false) makes happen at startup. The static
 * getters return null, and getBean fails, until then.
 */
package com.fenvoza.framework.utility;

import javax.sql.DataSource;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service("SpringUtil")
@Lazy(false)
public class SpringUtil implements ApplicationContextAware {

	private static DataSource dataSource;
	private static ApplicationContext applicationContext;

	public static ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	/**
	 * required = false lets startup succeed without a DataSource bean, leaving getDataSource null.
	 */
	@Autowired(required = false)
	public void setDataSource(DataSource dataSource) {
		SpringUtil.dataSource = dataSource;
	}

	public static DataSource getDataSource() {
		return dataSource;
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		SpringUtil.applicationContext = applicationContext;
	}

	public static <T> T getBean(String name) throws BeansException {
		return (T) applicationContext.getBean(name);
	}

	/**
	 * Returns the first matching bean in Spring's order, or null when there is none.
	 */
	public static <T> T getBean(Class<T> requiredType) throws BeansException {
		ObjectProvider<T> beanProvider = applicationContext.getBeanProvider(requiredType);
		return beanProvider.orderedStream().findFirst().orElse(null);
	}

}
