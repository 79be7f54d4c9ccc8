/*
 * Gives each service subclass one cached instance whose items are the Spring beans of its type
 * argument T, keyed by extend item ID. findInstance creates and fills an instance. clearInstances
 * drops them all so the next lookup reloads from the context, and ExtendManager.start and destory
 * call it.
 */
package com.fenvoza.framework.extend;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.collection.ReadOnlyList;
import com.fenvoza.framework.core.FrameworkException;
import com.fenvoza.framework.utility.SpringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.core.ResolvableType;

/**
 * 扩展服务基类。每个服务类只有一个实例，其扩展项为Spring容器中类型为T的bean，按getExtendItemID()存放。
 */
public abstract class AbstractExtendService<T extends IExtendItem> {
	/**
	 * Shared by all service classes and guarded by synchronizing on the map itself.
	 */
	private static final Map<Class<?>, AbstractExtendService<?>> instanceMap = new HashMap<>();

	protected Mapx<String, T> itemMap = new Mapx<>();

	protected List<T> itemList = new ReadOnlyList<>(new ArrayList<>());

	/**
	 * 获取扩展服务的实例，首次获取时从Spring容器收集扩展项。Spring容器尚未就绪时返回不含扩展项的实例且不缓存。
	 */
	@SuppressWarnings("unchecked")
	public static <S extends AbstractExtendService<?>> S findInstance(Class<S> clazz) {
		synchronized (instanceMap) {
			AbstractExtendService<?> service = instanceMap.get(clazz);
			if (service == null) {
				try {
					// Each subclass needs an accessible no-argument constructor; a reflective
					// failure becomes a FrameworkException.
					service = clazz.getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException e) {
					throw new FrameworkException("Can't create extend service " + clazz.getName() + ": " + e);
				}
				ApplicationContext context = SpringUtil.getApplicationContext();
				service.loadItems(context);
				// With no Spring context yet, the empty instance is returned uncached, so a later
				// call retries once the context exists.
				if (context != null) {
					instanceMap.put(clazz, service);
				}
			}
			return (S) service;
		}
	}

	/**
	 * 丢弃所有服务实例，下次获取时重新从Spring容器收集扩展项
	 */
	static void clearInstances() {
		synchronized (instanceMap) {
			instanceMap.clear();
		}
	}

	@SuppressWarnings("unchecked")
	private void loadItems(ApplicationContext context) {
		Mapx<String, T> map = new Mapx<>();
		if (context != null) {
			// T is read from the subclass declaration, so a subclass of
			// AbstractExtendService<IDBType> collects IDBType beans; subclasses must bind T to a
			// concrete type.
			Class<?> itemType = ResolvableType.forClass(getClass()).as(AbstractExtendService.class).resolveGeneric(0);
			context.getBeanProvider(itemType).orderedStream().forEach(item -> map.put(((T) item).getExtendItemID(), (T) item));
		}
		itemMap = map;
		prepareItemList();
	}

	/**
	 * 由itemMap生成itemList，子类可覆盖以改变顺序
	 */
	protected void prepareItemList() {
		itemList = new ReadOnlyList<>(new ArrayList<>(itemMap.values()));
	}

	public List<T> getAll() {
		return itemList;
	}
}
