/*
 * Runtime-retained annotation that gives a field, type or method a display caption, with an
 * optional description, code and string data; only value is required.
 */
package com.fenvoza.framework.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 显示名称标注
 * 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.TYPE, ElementType.METHOD })
public @interface Caption {
	/**
	 * 带语言资源串
	 */
	String value();

	String description() default "";

	/**
	 * 可选标识
	 */
	String code() default "";

	/**
	 * 可选的自定义数据
	 */
	String[] data() default {};
}
