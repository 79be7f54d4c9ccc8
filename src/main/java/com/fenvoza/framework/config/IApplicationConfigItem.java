package com.fenvoza.framework.config;

import com.fenvoza.framework.extend.IExtendItem;

/**
 * 应用配置项，ID对应配置文件中的App.ID
 */
public interface IApplicationConfigItem extends IExtendItem {
}
