package com.fenvoza.framework.core;

import com.fenvoza.framework.extend.IExtendItem;

/**
 * 异常捕获器扩展项，由{@link ExceptionCatcherService}收集
 */
public interface IExceptionCatcher extends IExtendItem {
}
