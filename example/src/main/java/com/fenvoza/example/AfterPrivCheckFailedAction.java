/*
 * Logs a warning when run as an extension action, using the first argument as the failure text,
 * and returns null.
 */
package com.fenvoza.example;

import com.fenvoza.framework.extend.IExtendAction;
import com.fenvoza.framework.utility.LogUtil;

import org.springframework.stereotype.Component;

/**
 * 权限检查未通过时记录原因（参数为权限异常的消息）
 */
@Component
public class AfterPrivCheckFailedAction implements IExtendAction {
	public static final String ExtendPointID = "com.fenvoza.framework.AfterPrivCheckFailedAction";

	@Override
	public Object execute(Object[] args) {
		// args must hold at least one element, or this line throws ArrayIndexOutOfBoundsException.
		LogUtil.warn("Privilege check failed: " + args[0]);
		return null;
	}
}
