/*
 * Runs template commands in order against one execute context. In design mode, each data-rendering
 * tag writes into a fresh buffer, and its text is copied to the original writer between start and
 * end comment markers. The original writer is always restored afterwards. Output that rendered is
 * stored by command index, so a later empty render can fall back to it.
 */
package com.fenvoza.framework.template;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.framework.template.command.TagCommand;
import com.fenvoza.framework.template.exception.TemplateRuntimeException;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.framework.utility.XMLUtil;

import java.util.Map;

/**
 * 模板辅助工具类
 * 
 */
public class TemplateUtil {
	public static int executeTemplateCommands(AbstractExecuteContext context, ITemplateCommand[] commands) {
		// 执行模式2为设计模式
		boolean isDesign = context.getExecuteMode() == 2;
		boolean outSelf = false;
		TemplateDesignContextData designData = context.getDesignData();
		// Design mode without designData gets a new empty object, and outside design mode this is
		// null. hasExample is true only when the object has entries.
		JSONObject exampleResult = isDesign ? (designData != null ? designData.getCurrentTagExample() : new JSONObject()) : null;
		boolean hasExample = exampleResult != null && exampleResult.size() > 0;
		String commandExample = null;
		TemplateWriter sourceWriter = context.getOut();
		// An empty commands array returns this initial value unchanged. Otherwise the last
		// executed command's result is returned.
		int executeResult = 6;
		for (int i = 0; i < commands.length; i++) {
			ITemplateCommand command = commands[i];
			JSONObject childExampleData = null;
			AbstractTag tag = null;
			if (isDesign && (command instanceof TagCommand)) {
				tag = ((TagCommand) command).getTag();
				if (tag instanceof IDataRenderTag) {
					// Redirects output to a private buffer so the tag's text can be checked and
					// wrapped before it reaches the real writer.
					context.setOut(new TemplateWriter());
					outSelf = true;
					commandExample = hasExample ? exampleResult.getString(String.valueOf(i)) : null;
					// Children see the slice stored under "i-child", for example "3-child" for the
					// fourth command.
					childExampleData = hasExample ? exampleResult.getJSONObject(i + "-child") : new JSONObject();
					if (designData != null) {
						designData.currentTagExample = childExampleData;
					}
				} else {
					outSelf = false;
					commandExample = null;
				}
			} else {
				outSelf = false;
				commandExample = null;
			}
			try {
				executeResult = command.execute(context);
				// 返回值5表示中止执行后续命令
				if (executeResult == 5) {
					// Returning here skips the wrapping, but the finally block still restores the
					// original writer.
					return executeResult;
				}
				if (outSelf) {// 包裹设计节点
					String result = context.getOut().getResult();
					Mapx<String, String> appendAttr = new Mapx<String, String>();
					if (isDesign) {
						if (StringUtil.isEmpty(result)) {
							appendAttr.put("tag-design-state", "out-empty");
							if (StringUtil.isNotEmpty(commandExample)) {
								result = commandExample;
							}
						} else {
							// Non-empty output is kept under the command index, such as "3", for
							// reuse by a later empty render.
							exampleResult.put(String.valueOf(i), result);
							exampleResult.put(i + "-child", childExampleData);
						}
					}
					editWrapStart(sourceWriter, tag, appendAttr);
					sourceWriter.write(result);
					editWrapEnd(sourceWriter, tag);
				}
			} catch (TemplateRuntimeException t) {
				t.printStackTrace();
				if (context.isErrorDisplay()) {
					if (outSelf) {
						String result = context.getOut().getResult();
						Mapx<String, String> appendAttr = new Mapx<String, String>();
						if (isDesign && StringUtil.isEmpty(result)) {
							String msg = t.getMessage();
							// Keeps only the text after the last colon: "Tag error: missing id"
							// becomes "missing id".
							if (msg.contains(":")) {
								msg = msg.substring(msg.lastIndexOf(":") + 1).trim();
							}
							appendAttr.put("tag-design-state", "template-exception");
							appendAttr.put("tag-design-message", msg);
							if (StringUtil.isNotEmpty(commandExample)) {
								result = commandExample;
							} else {
								result = "<em class=\"pw-template-error\">" + msg + "</em>";
							}
						}
						editWrapStart(sourceWriter, tag, appendAttr);
						sourceWriter.write(result);
						editWrapEnd(sourceWriter, tag);
					} else {
						context.getOut().write(t.getMessage());
					}
				}
			} finally {
				if (outSelf) {
					context.setOut(sourceWriter);
				}
			}
		}
		return executeResult;
	}

	protected static void editWrapStart(TemplateWriter writer, AbstractTag tag, Mapx<String, String> appendAttr) {
		StringBuilder sb = new StringBuilder();
		if (appendAttr != null) {
			// Tag attributes are merged over the design-state entries, so a tag attribute with the
			// same key wins. Holder attributes then replace single values, and empty values are
			// dropped.
			appendAttr.putAll(tag.attributes);
		} else {
			appendAttr = tag.attributes;
		}
		for (Map.Entry<String, String> entry : appendAttr.entrySet()) {
			String k = entry.getKey();
			String v = entry.getValue();
			if (tag.holderAttributes.containsKey(k)) {
				v = tag.holderAttributes.get(k);
			}
			if (StringUtil.isEmpty(v)) {
				continue;
			}
			sb.append(" ").append(k).append("=\"").append(XMLUtil.escapeAttributeValue(v)).append("\"");
		}
		String attr = sb.toString();
		writer.write("<!--[start[" + tag.getPrefix().toLowerCase() + ":" + tag.getTagName().toLowerCase() + attr + "]]-->\n");
	}
	protected static void editWrapEnd(TemplateWriter writer, AbstractTag tag) {
		// Unlike the start marker, the prefix and tag name keep their original case here.
		writer.write("<!--[end[" + tag.getPrefix() + ":" + tag.getTagName() + "]]-->\n");
	}
}
