/*
 * A template element run by execute, which returns a status code. The line number and file locate
 * its source.
 */
package com.fenvoza.framework.template;

import com.fenvoza.framework.template.exception.TemplateRuntimeException;

/**
 * 模板元素，通过execute方法来执行
 * 
 */
public interface ITemplateCommand {
	int execute(AbstractExecuteContext context) throws TemplateRuntimeException;

	int getStartLineNo();

	String getUrlFile();
}
