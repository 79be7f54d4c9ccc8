/*
 * ExtendManager.invoke passes in the extend point's arguments, and the last action's return value
 * becomes the result of invoke.
 */
package com.fenvoza.framework.extend;

/**
 * 扩展行为，在扩展点被调用时执行。实现类通过公开的静态字段ExtendPointID（自身声明或继承）指明所属扩展点，
 * 作为Spring bean注册后由{@link ExtendManager}收集。
 */
public interface IExtendAction {
	Object execute(Object[] args) throws ExtendException;
}
