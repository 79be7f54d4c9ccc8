package com.fenvoza.framework.extend;

/**
 * 扩展项，扩展服务中以ID区分各个扩展项
 */
public interface IExtendItem {
	/**
	 * 扩展项ID，同一扩展服务中唯一
	 */
	String getExtendItemID();

	/**
	 * 扩展项名称
	 */
	String getExtendItemName();
}
