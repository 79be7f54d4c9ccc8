/*
 * Only get and size are implemented. The inherited add, set and remove of AbstractList throw,
 * while later changes to the wrapped list still show through.
 */
package com.fenvoza.framework.collection;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/**
 * 只读列表：包装给定的列表，读取时反映其当前内容，任何修改操作抛出UnsupportedOperationException
 */
public class ReadOnlyList<T> extends AbstractList<T> implements RandomAccess {
	private final List<T> list;

	public ReadOnlyList(List<T> list) {
		this.list = list;
	}

	@Override
	public T get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}
}
