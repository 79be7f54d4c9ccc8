/*
 * Accumulates template output in memory. getResult returns a snapshot and does not clear the
 * buffer, so repeated calls see all output so far.
 */
package com.fenvoza.framework.template;

/**
 * 模板输出器，模板命令执行时的输出都写入此对象，执行完毕后通过getResult()取得全部输出
 */
public class TemplateWriter {
	private StringBuilder sb = new StringBuilder();

	public TemplateWriter() {
	}

	public void write(String str) {
		sb.append(str);
	}

	/**
	 * 返回到目前为止写入的全部内容
	 */
	public String getResult() {
		return sb.toString();
	}
}
