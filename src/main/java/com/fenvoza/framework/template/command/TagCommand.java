/*
 * Adapts one AbstractTag to the template command interface, forwarding execution and source
 * location to the tag.
 */
package com.fenvoza.framework.template.command;

import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.template.AbstractTag;
import com.fenvoza.framework.template.ITemplateCommand;
import com.fenvoza.framework.template.exception.TemplateRuntimeException;

/**
 * 执行一个标签的模板命令
 */
public class TagCommand implements ITemplateCommand {
	private AbstractTag tag;

	public TagCommand(AbstractTag tag) {
		this.tag = tag;
	}

	/**
	 * 返回标签的执行结果；标签执行失败时转为带有文件名和行号的TemplateRuntimeException
	 */
	public int execute(AbstractExecuteContext context) throws TemplateRuntimeException {
		try {
			return tag.execute(context);
		} catch (TemplateRuntimeException e) {
			throw e;
		} catch (Exception e) {
			// Any other exception is wrapped together with the tag, so the report can name its
			// file and line.
			throw new TemplateRuntimeException(e, tag);
		}
	}

	public AbstractTag getTag() {
		return tag;
	}

	public int getStartLineNo() {
		return tag.getStartLineNo();
	}

	public String getUrlFile() {
		return tag.getUrlFile();
	}
}
