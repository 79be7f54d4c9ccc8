/*
 * Drives TemplateUtil.executeTemplateCommands with hand-built print and tag commands, then reads
 * what the context's writer collected. TextTag writes fixed text and returns a chosen code, and
 * ListTag adds the data-render marker that design mode (execute mode 2) reacts to. Error text is
 * located by the tag's file and line. The app data folder points at a temporary directory for the
 * class and is reset afterwards.
 */
package com.fenvoza.framework.template;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.framework.template.command.PrintCommand;
import com.fenvoza.framework.template.command.TagCommand;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.config.FrameworkProperties;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TemplateUtilTest {
	@TempDir
	static Path appData;

	// 出错信息经Lang取得行号文本，首次使用时语言JS文件写到应用数据目录
	@BeforeAll
	static void setAppData() {
		Config.setAppDataPath(appData.toString());
	}

	@AfterAll
	static void resetAppData() {
		// Puts the default back so later tests do not use the removed temporary folder.
		Config.setAppDataPath(FrameworkProperties.DEFAULT_APP_DATA_PATH);
	}

	/** 写出固定文本并返回给定结果的标签，text为null时抛出异常 */
	static class TextTag extends AbstractTag {
		String text;
		int result;

		TextTag(String text, int result) {
			this.text = text;
			this.result = result;
			// File name and start line feed the located error text, page.html 第3行.
			this.urlFile = "page.html";
			this.startLineNo = 3;
		}

		public String getPrefix() {
			return "fv";
		}

		public String getTagName() {
			return "Text";
		}

		public int execute(AbstractExecuteContext context) {
			if (text == null) {
				throw new IllegalStateException("no data");
			}
			context.getOut().write(text);
			return result;
		}
	}

	/**
	 * Implementing IDataRenderTag is what makes design mode wrap this tag's output in start and
	 * end markers and record it as example data.
	 */
	static class ListTag extends TextTag implements IDataRenderTag {
		ListTag(String text) {
			super(text, 6);
		}
	}

	static PrintCommand print(String s) {
		return new PrintCommand(s, 1, "page.html");
	}

	@Test
	void runsPrintAndTagCommandsInOrderAndStopsOn5() {
		TemplateExecuteContext context = new TemplateExecuteContext();
		// Tag output lands between the printed pieces, even inside an unclosed attribute quote,
		// and the run returns 6 after all five commands.
		int r = TemplateUtil.executeTemplateCommands(context, new ITemplateCommand[] { print("<p title=\"a>"),
				new TagCommand(new TextTag("x", 6)), print("\">"), new TagCommand(new TextTag("y", 6)), print("</p>") });
		assertEquals(6, r);
		assertEquals("<p title=\"a>x\">y</p>", context.getOut().getResult());

		context = new TemplateExecuteContext();
		// A tag returning 5 stops the run: c is never printed and 5 is returned.
		r = TemplateUtil.executeTemplateCommands(context,
				new ITemplateCommand[] { print("a"), new TagCommand(new TextTag("b", 5)), print("c") });
		assertEquals(5, r);
		assertEquals("ab", context.getOut().getResult());
	}

	@Test
	void designModeWrapsDataRenderTagsAndReplaysExamples() {
		TemplateExecuteContext context = new TemplateExecuteContext();
		context.setExecuteMode(2);
		TemplateDesignContextData design = new TemplateDesignContextData();
		JSONObject example = new JSONObject();
		design.setCurrentTagExample(example);
		context.setDesignData(design);
		ListTag tag = new ListTag("<li>1</li>");
		// The title value is written HTML-escaped in the start marker, giving a&quot;&lt;b.
		tag.attributes.put("title", "a\"<b");
		tag.attributes.put("count", "5");
		// A holder attribute replaces the plain value in the marker, so count shows ${n} rather
		// than 5.
		tag.holderAttributes.put("count", "${n}");
		TemplateUtil.executeTemplateCommands(context,
				new ITemplateCommand[] { print("<ul>"), new TagCommand(tag), new TagCommand(new TextTag("!", 6)) });
		String out = context.getOut().getResult();
		assertTrue(out.startsWith("<ul><!--[start[fv:text"), out);
		assertTrue(out.contains(" title=\"a&quot;&lt;b\""), out);
		assertTrue(out.contains(" count=\"${n}\""), out);
		assertTrue(out.endsWith("]]-->\n<li>1</li><!--[end[fv:Text]]-->\n!"), out);
		// The tag's output is recorded in the example object under key 1.
		assertEquals("<li>1</li>", example.getString("1"));

		// 再次执行时标签没有输出，使用记录下的示例数据
		context.setOut(new TemplateWriter());
		design.setCurrentTagExample(example);
		ListTag empty = new ListTag("");
		TemplateUtil.executeTemplateCommands(context, new ITemplateCommand[] { print("<ul>"), new TagCommand(empty) });
		out = context.getOut().getResult();
		// An empty output is marked out-empty, and the recorded example <li>1</li> is written in
		// its place.
		assertTrue(out.startsWith("<ul><!--[start[fv:text tag-design-state=\"out-empty\"]]-->\n<li>1</li>"), out);

		// 没有设计数据时同样包裹数据标签的输出
		context = new TemplateExecuteContext();
		context.setExecuteMode(2);
		TemplateUtil.executeTemplateCommands(context, new ITemplateCommand[] { new TagCommand(new ListTag("<li>2</li>")) });
		out = context.getOut().getResult();
		assertTrue(out.startsWith("<!--[start[fv:text") && out.endsWith("]]-->\n<li>2</li><!--[end[fv:Text]]-->\n"), out);
	}

	@Test
	void failingTagWritesItsLocatedMessageOnlyWhenErrorsAreDisplayed() {
		ITemplateCommand[] commands = { print("a"), new TagCommand(new TextTag(null, 6)), print("b") };
		TemplateExecuteContext context = new TemplateExecuteContext();
		TemplateUtil.executeTemplateCommands(context, commands);
		// Without error display the exception is swallowed and the surrounding prints still run.
		assertEquals("ab", context.getOut().getResult());

		context = new TemplateExecuteContext();
		context.setErrorDisplay(true);
		TemplateUtil.executeTemplateCommands(context, commands);
		assertEquals("apage.html 第3行 no datab", context.getOut().getResult());

		// 设计模式下出错的数据标签输出错误节点
		context = new TemplateExecuteContext();
		context.setErrorDisplay(true);
		context.setExecuteMode(2);
		TemplateDesignContextData design = new TemplateDesignContextData();
		design.setCurrentTagExample(new JSONObject());
		context.setDesignData(design);
		TemplateUtil.executeTemplateCommands(context, new ITemplateCommand[] { new TagCommand(new ListTag(null)) });
		String out = context.getOut().getResult();
		assertTrue(out.contains("tag-design-state=\"template-exception\""), out);
		assertTrue(out.contains("<em class=\"pw-template-error\">page.html 第3行 no data</em>"), out);
	}
}
