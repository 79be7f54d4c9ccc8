/*
 * Registers the injected FenvozaHandlerInterceptor with Spring MVC. Because no path patterns are
 * given, the registry applies it to every request the dispatcher handles.
 */
package com.fenvoza.framework;

import com.fenvoza.framework.web.FenvozaHandlerInterceptor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class FenvozaWebMvcConfigurer implements WebMvcConfigurer {
	@Autowired
	FenvozaHandlerInterceptor interceptor;

	/**
	 * 添加FenvozaHandlerInterceptor到拦截器中
	 */
	public void addInterceptors(InterceptorRegistry registry) {
		registry.addInterceptor(interceptor);
	}
}
