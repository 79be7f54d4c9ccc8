/*
 * Caches one BeanDescription per class in a static concurrent map shared by all threads. It also
 * resolves a reflective method to a public counterpart that can be invoked from outside the
 * declaring class's package.
 */
package com.fenvoza.framework.core.bean;

import com.fenvoza.framework.collection.ConcurrentMapx;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Bean解析管理器，每个Class只对应一个BeanDescription
 * 
 *
 */
public class BeanManager {
	/**
	 * Nothing here removes entries, so every described class stays in the map.
	 */
	private static ConcurrentMapx<Class<?>, BeanDescription> descriptionMap = new ConcurrentMapx<>();

	/**
	 * 获取类的Bean描述，首次获取时创建，之后返回同一个对象
	 * 
	 * @param clazz Class
	 * @return BeanDescription
	 */
	public static BeanDescription getBeanDescription(Class<?> clazz) {
		BeanDescription bd = descriptionMap.get(clazz);
		if (bd == null) {
			// Two threads may both build one; putIfAbsent keeps the first and both return it.
			bd = new BeanDescription(clazz);
			BeanDescription old = descriptionMap.putIfAbsent(clazz, bd);
			if (old != null) {
				bd = old;
			}
		}
		return bd;
	}

	/**
	 * 获取可以从外部调用的方法。方法所在类不是public时，到其public的父类或接口中查找同签名的方法
	 * 
	 * @param method 方法，可为null
	 * @return 可调用的public方法，找不到时返回null
	 */
	public static Method getPublicMethod(Method method) {
		if (method == null || !Modifier.isPublic(method.getModifiers())) {
			return null;
		}
		Class<?> clazz = method.getDeclaringClass();
		if (Modifier.isPublic(clazz.getModifiers())) {
			return method;
		}
		// The declaring class is not public, so the search starts from it but skips its own
		// declaration and looks at its interfaces and superclasses; for example a public run() in
		// a package-private class implementing Runnable resolves to Runnable.run.
		return getPublicMethod(clazz, method.getName(), method.getParameterTypes());
	}

	private static Method getPublicMethod(Class<?> clazz, String name, Class<?>[] parameterTypes) {
		if (clazz == null) {
			return null;
		}
		if (Modifier.isPublic(clazz.getModifiers())) {
			try {
				Method m = clazz.getDeclaredMethod(name, parameterTypes);
				if (Modifier.isPublic(m.getModifiers())) {
					return m;
				}
			} catch (NoSuchMethodException e) {
				// 本类未声明，继续在接口和父类中查找
			}
		}
		// Interfaces are searched depth-first before the superclass, so a matching interface
		// declaration wins over one in a public superclass; parameter types must match exactly.
		for (Class<?> i : clazz.getInterfaces()) {
			Method m = getPublicMethod(i, name, parameterTypes);
			if (m != null) {
				return m;
			}
		}
		return getPublicMethod(clazz.getSuperclass(), name, parameterTypes);
	}
}
