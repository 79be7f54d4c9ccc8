/*
 * Registers the DefaultKey config item, named as the default key for DB passwords, and reads
 * App.DefaultKey afresh on each getValue call.
 */
package com.fenvoza.framework.config;

import com.fenvoza.framework.Config;

/**
 * 通过Config.getValue("App.DefaultKey")获取设定的值
 *
 */
public class DefaultKey implements IApplicationConfigItem {
	public static final String ID = "DefaultKey";

	public DefaultKey() {
	}

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "default key for DB password";
	}

	public static String getValue() {
		return Config.getValue("App.DefaultKey");
	}
}
