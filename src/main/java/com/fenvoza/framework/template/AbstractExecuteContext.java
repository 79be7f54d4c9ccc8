/*
 * Per-run state handed to template commands and tags: execute mode, design data, the output
 * writer, the error-display flag and a name-keyed attribute bag. Subclasses choose the starting
 * writer through the constructor, and setOut can swap it during a run.
 */
package com.fenvoza.framework.template;

import com.fenvoza.framework.collection.Mapx;

/**
 * 模板执行上下文，保存执行模式、设计信息、输出器、是否显示错误以及执行过程中的属性
 */
public abstract class AbstractExecuteContext {
	/**
	 * 执行模式：1为正常执行，2为设计模式
	 */
	protected int executeMode = 1;

	protected TemplateDesignContextData designData;

	protected TemplateWriter out;

	/**
	 * 为true时模板命令执行出错的信息会写入输出
	 */
	protected boolean errorDisplay;

	/**
	 * Created for each context, so attributes set during one execution are not visible to another
	 * context.
	 */
	protected Mapx<String, Object> attributes = new Mapx<String, Object>();

	protected AbstractExecuteContext(TemplateWriter out) {
		// Tags write to whatever getOut returns at the moment of the call, so a later setOut
		// redirects all following output.
		this.out = out;
	}

	public int getExecuteMode() {
		return executeMode;
	}

	public void setExecuteMode(int executeMode) {
		this.executeMode = executeMode;
	}

	public TemplateDesignContextData getDesignData() {
		return designData;
	}

	public void setDesignData(TemplateDesignContextData designData) {
		this.designData = designData;
	}

	public TemplateWriter getOut() {
		return out;
	}

	public void setOut(TemplateWriter out) {
		this.out = out;
	}

	public boolean isErrorDisplay() {
		return errorDisplay;
	}

	public void setErrorDisplay(boolean errorDisplay) {
		this.errorDisplay = errorDisplay;
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}
}
