/*
 * Base for template tags. Subclasses supply the prefix, the name and execute. The base keeps the
 * computed and original attribute values, plus the source file and start line that TagCommand
 * attaches to wrapped errors.
 */
package com.fenvoza.framework.template;

import com.fenvoza.framework.collection.Mapx;

/**
 * 模板标签，形如&lt;prefix:tagName attr="..."&gt;，由TagCommand执行
 */
public abstract class AbstractTag {
	/**
	 * 标签属性，值为计算后的结果
	 */
	protected Mapx<String, String> attributes = new Mapx<String, String>();

	/**
	 * 值中含有占位符的属性，保存其在模板中的原始写法，设计模式下输出的是这些原始写法
	 */
	protected Mapx<String, String> holderAttributes = new Mapx<String, String>();

	protected String urlFile;// 模板文件名

	protected int startLineNo;// 标签起始行号

	/**
	 * Together with getTagName this identifies the tag as prefix:tagName.
	 */
	public abstract String getPrefix();

	public abstract String getTagName();

	/**
	 * 执行标签，输出写入context.getOut()。返回值5表示中止执行后续命令
	 */
	public abstract int execute(AbstractExecuteContext context) throws Exception;

	public String getUrlFile() {
		return urlFile;
	}

	public void setUrlFile(String urlFile) {
		this.urlFile = urlFile;
	}

	public int getStartLineNo() {
		return startLineNo;
	}

	public void setStartLineNo(int startLineNo) {
		this.startLineNo = startLineNo;
	}
}
