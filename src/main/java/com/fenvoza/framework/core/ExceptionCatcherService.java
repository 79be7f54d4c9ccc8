/*
 * Registry of IExceptionCatcher extensions, reached through getInstance. prepareItemList copies
 * the registered items in the map's iteration order, reverses that order and publishes the result
 * as a read-only list.
 */
package com.fenvoza.framework.core;

import com.fenvoza.framework.collection.ReadOnlyList;
import com.fenvoza.framework.extend.AbstractExtendService;

import java.util.ArrayList;
import java.util.List;

public class ExceptionCatcherService extends AbstractExtendService<IExceptionCatcher> {

	public static ExceptionCatcherService getInstance() {
		return findInstance(ExceptionCatcherService.class);
	}

	@Override
	protected void prepareItemList() {
		List<IExceptionCatcher> list = new ArrayList<>();
		list.addAll(itemMap.values());
		// 翻转列表顺序
		List<IExceptionCatcher> l = new ArrayList<>();
		for (int i = list.size() - 1; i >= 0; i--) {
			l.add(list.get(i));
		}
		itemList = new ReadOnlyList<>(l);
	}
}
