/*
 * Holds one registry mapping extend point IDs to their actions. start reads IExtendAction beans
 * from the Spring context in Spring order and groups them by the public static ExtendPointID field
 * of each bean's target class. It then swaps in the new map and clears cached extend services.
 * invoke runs a point's actions in that order.
 */
package com.fenvoza.framework.extend;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.exception.ActionBreakOffException;
import com.fenvoza.framework.utility.LogUtil;
import com.fenvoza.framework.utility.SpringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.aop.support.AopUtils;
import org.springframework.context.ApplicationContext;

/**
 * 扩展管理器。start()从Spring容器收集扩展行为（IExtendAction的bean），按其类声明或继承的静态字段ExtendPointID归入扩展点。
 */
public class ExtendManager {
	private static final ExtendManager instance = new ExtendManager();

	/**
	 * It is replaced as a whole and never edited, and being volatile means invoke always sees a
	 * fully built map.
	 */
	private volatile Map<String, List<IExtendAction>> actionMap = new Mapx<>();

	public static ExtendManager getInstance() {
		return instance;
	}

	public void start() {
		Mapx<String, List<IExtendAction>> map = new Mapx<>();
		ApplicationContext context = SpringUtil.getApplicationContext();
		if (context != null) {
			context.getBeanProvider(IExtendAction.class).orderedStream().forEach(action -> {
				String extendPointID = getExtendPointID(action);
				if (extendPointID == null) {
					LogUtil.warn("Extend action " + action.getClass().getName() + " declares no ExtendPointID, ignored");
				} else {
					map.computeIfAbsent(extendPointID, k -> new ArrayList<>()).add(action);
				}
			});
		}
		actionMap = map;
		// 扩展服务在下次获取时重新收集扩展项
		AbstractExtendService.clearInstances();
	}

	public void destory() {
		actionMap = new Mapx<>();
		AbstractExtendService.clearInstances();
	}

	private static String getExtendPointID(IExtendAction action) {
		try {
			// getTargetClass looks past Spring proxies, and getField also finds public fields
			// inherited from superclasses and interfaces; a missing, non-static or null field
			// gives null.
			Field field = AopUtils.getTargetClass(action).getField("ExtendPointID");
			if (Modifier.isStatic(field.getModifiers())) {
				Object id = field.get(null);
				return id == null ? null : id.toString();
			}
		} catch (NoSuchFieldException | IllegalAccessException e) {
		}
		return null;
	}

	/**
	 * 依次执行扩展点下注册的所有扩展行为，返回最后一个行为的返回值；没有注册行为时返回null。
	 * 行为抛出ActionBreakOffException时中断执行并返回其携带的数据；抛出ExtendException时记录日志后继续执行下一个行为。
	 */
	public static Object invoke(String extendPointID, Object[] args) {
		List<IExtendAction> actions = instance.actionMap.get(extendPointID);
		if (actions == null) {
			return null;
		}
		Object result = null;
		for (IExtendAction action : actions) {
			try {
				result = action.execute(args);
			} catch (ActionBreakOffException e) {
				return e.getBreakData();
			} catch (ExtendException e) {
				// The failing action leaves result unchanged, so the previous action's value can
				// still be returned; other exceptions propagate and skip the remaining actions.
				LogUtil.error("Extend action " + action.getClass().getName() + " failed at " + extendPointID + ": " + e.getMessage());
			}
		}
		return result;
	}
}
