/*
 * Registers the DBPwdPolicy config item and reads App.DBPwdPolicy afresh on each getValue call,
 * with no caching.
 */
package com.fenvoza.framework.config;

import com.fenvoza.framework.Config;

/**
 * 通过Config.getValue("App.DBPwdPolicy")获取设定的值
 *
 */
public class DBPwdPolicy implements IApplicationConfigItem {
	public static final String ID = "DBPwdPolicy";

	public DBPwdPolicy() {
	}

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "DB password policy";
	}

	public static String getValue() {
		return Config.getValue("App.DBPwdPolicy");
	}
}
