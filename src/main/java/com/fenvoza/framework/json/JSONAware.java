/*
 * Contract for objects that produce their own JSON text on request.
 */
package com.fenvoza.framework.json;

/**
 * 能把自身输出为JSON文本的对象
 */
public interface JSONAware {
	String toJSONString();
}
