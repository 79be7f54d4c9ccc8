/*
 * Describes one bean property, either as an accessor pair or as a public field, and derives the
 * property name from the method or field name.
 */
package com.fenvoza.framework.core.bean;

import java.beans.Introspector;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Bean的一个属性，由Get/Set方法或public字段构成
 * 
 *
 */
public class BeanProperty {
	/**
	 * These are package-private so this package reads them directly; a method-based property
	 * leaves field null, and a field-based one leaves both methods null.
	 */
	Method readMethod;
	Method writeMethod;
	Field field;
	String name;

	/**
	 * 由Get/Set方法构成的属性，两个方法之一可为null
	 * 
	 * @param readMethod Get方法
	 * @param writeMethod Set方法
	 */
	public BeanProperty(Method readMethod, Method writeMethod) {
		this.readMethod = readMethod;
		this.writeMethod = writeMethod;
		// getUserName/isValid/setUserName give userName/valid/userName, as Introspector names them.
		String methodName = readMethod != null ? readMethod.getName() : writeMethod.getName();
		int prefix = methodName.startsWith("is") ? 2 : 3;
		this.name = Introspector.decapitalize(methodName.substring(prefix));
	}

	/**
	 * 由public字段构成的属性，属性名即字段名
	 * 
	 * @param field 字段
	 */
	public BeanProperty(Field field) {
		this.field = field;
		this.name = field.getName();
	}

	/**
	 * @return 属性名
	 */
	public String getName() {
		return name;
	}
}
