package com.fenvoza.framework.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 控制器方法的权限声明，由PrivAspect读取后交给PrivCheck检查。没有此注解的控制器方法一律拒绝访问。
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Priv {
	/**
	 * 是否需要登录
	 */
	boolean login() default true;

	/**
	 * 登录类型：User（后台用户）或Member（会员）
	 */
	String loginType() default "User";

	/**
	 * 用户类型
	 */
	String userType() default "";

	/**
	 * 需要的权限项，为空时不检查权限
	 */
	String value() default "";
}
