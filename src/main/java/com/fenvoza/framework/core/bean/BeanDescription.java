/*
 * Holds the lazily built property table of one class. On first use, checkInitialized introspects
 * the class through java.beans, keeps getters with no parameters and setters with one, skips
 * properties with an accessor declared on Object, and then adds public instance fields whose names
 * are not taken yet. The table is built once under a lock and published through a volatile field.
 * getProperty tries an exact name, then the name with its first letter lowercased, then a
 * case-insensitive scan.
 */
package com.fenvoza.framework.core.bean;

import com.fenvoza.framework.collection.ConcurrentMapx;
import com.fenvoza.framework.utility.LogUtil;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.el.Constants;

/**
 * 该类用一个Class对象的Set／Get方法来存放BeanManager的解析结果
 * 
 *
 */
public class BeanDescription {
	Class<?> beanClass;
	volatile ConcurrentMapx<String, BeanProperty> propertyMap;
	ReentrantLock lock = new ReentrantLock();

	BeanDescription(Class<?> clazz) {
		this.beanClass = clazz;
	}

	/**
	 * 返回本Bean描述对应的Class对象
	 * 
	 * @return Class
	 */
	public Class<?> getBeanClass() {
		return beanClass;
	}

	/**
	 * 获取类的全部表达式Map,由BeanProperty对象组成
	 * 
	 * @return Map
	 */
	public Map<String, BeanProperty> getPropertyMap() {
		checkInitialized();
		return propertyMap;
	}

	/**
	 * 检查是否已经解析过该类，否则就执行该类的解析操作
	 */
	void checkInitialized() {
		// Double-checked: the unlocked check skips locking once parsed. The second check stops two
		// threads from parsing the same class. The map is filled first and published last.
		if (propertyMap == null) {
			lock.lock();
			try {
				if (propertyMap == null) {
					BeanInfo beanInfo = Introspector.getBeanInfo(beanClass);
					ConcurrentMapx<String, BeanProperty> map = new ConcurrentMapx<>();
					PropertyDescriptor[] pds = beanInfo.getPropertyDescriptors();
					for (int i = 0; pds != null && i < pds.length; i++) {
						PropertyDescriptor pd = pds[i];
						// Both accessors pass through BeanManager.getPublicMethod before the arity
						// checks below.
						Method readMethod = BeanManager.getPublicMethod(pd.getReadMethod());
						Method writeMethod = BeanManager.getPublicMethod(pd.getWriteMethod());
						if (readMethod != null && readMethod.getParameterTypes().length > 0) {
							readMethod = null;
						}
						if (writeMethod != null && writeMethod.getParameterTypes().length != 1) {
							writeMethod = null;
						}
						if(readMethod==null && writeMethod == null) {
							continue;
						}
						// For example, the class property comes from getClass, which is declared
						// on Object, so it is left out.
						if((readMethod!=null && readMethod.getDeclaringClass() == Object.class)) {
							continue;
						}
						if((writeMethod!=null && writeMethod.getDeclaringClass() == Object.class)) {
							continue;
						}
						BeanProperty property = new BeanProperty(readMethod, writeMethod);

						map.put(pd.getName(), property);
					}
					for (Field f : beanClass.getFields()) {
						if (Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) {
							BeanProperty property = new BeanProperty(f);
							// An accessor-based entry wins over a public field of the same name.
							if (!map.containsKey(property.getName())) {
								map.put(f.getName(), property);
							}
						}
					}
					propertyMap = map;
				}
			} catch (IntrospectionException exc) {
				// On failure propertyMap stays null, so the next call tries to parse the class
				// again.
				LogUtil.warn(Constants.EXCEPTION_GETTING_BEANINFO + ",Bean=" + beanClass.getName() + ":"
						+ exc.getMessage());
			} finally {
				lock.unlock();
			}
		}
	}

	/**
	 * 获取某个属性的表达式
	 * 
	 * @param name 属性名
	 * @return BeanProperty 如果属性名有误，返回Null
	 */
	public BeanProperty getProperty(String name) {
		// A null or empty name returns null before the class is parsed.
		if (name == null || name.length() == 0) {
			return null;
		}
		checkInitialized();
		BeanProperty bip = propertyMap.get(name);
		if (bip == null) {
			// For example, "Name" is retried as "name". Only if that fails is every key scanned
			// case-insensitively, and the first match in map iteration order is returned.
			bip = propertyMap.get(name.substring(0, 1).toLowerCase() + name.substring(1));
			if (bip == null) {
				for (Map.Entry<String, BeanProperty> e : propertyMap.entrySet()) {
					if (e.getKey().equalsIgnoreCase(name)) {
						return e.getValue();
					}
				}
			}
		}
		return bip;
	}
}
