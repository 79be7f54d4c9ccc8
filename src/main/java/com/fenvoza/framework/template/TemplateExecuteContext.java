/*
 * Default context; each instance starts with its own empty TemplateWriter.
 */
package com.fenvoza.framework.template;

/**
 * 一次模板执行所用的上下文，输出写入一个新的TemplateWriter
 */
public class TemplateExecuteContext extends AbstractExecuteContext {
	public TemplateExecuteContext() {
		super(new TemplateWriter());
	}
}
