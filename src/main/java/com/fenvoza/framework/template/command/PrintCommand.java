/*
 * Writes a chunk of template text to the context's output unchanged, after scanning it to track
 * HTML lexical state in a Character stack kept in the context under "elStack". The stack is read
 * at the start and stored again at the end, so state carries across successive PrintCommand
 * executions on the same context, and a tag or quoted attribute split over several chunks is still
 * tracked. The stack holds '<' inside a tag, the quote character inside a quoted value in a tag,
 * and 'c' or 't' inside a script or style block.
 */
package com.fenvoza.framework.template.command;

import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.template.ITemplateCommand;
import com.fenvoza.framework.template.exception.TemplateRuntimeException;

import java.util.Stack;

public class PrintCommand implements ITemplateCommand {
    private String str;// 要打印的代码段
    private int startLineNo;// 该代码段起始行号
    private String urlFile;// 模板文件名

    public PrintCommand(String str, int startLineNo, String urlFile) {
        this.str = str;
        this.startLineNo = startLineNo;
        this.urlFile = urlFile;
    }

    public int execute(AbstractExecuteContext context) throws TemplateRuntimeException {
        // A missing attribute means no earlier chunk ran on this context, so scanning starts
        // outside any tag.
        Stack<Character> stack = (Stack<Character>) context.getAttribute("elStack");
        if (stack == null) {
            stack = new Stack<Character>();
        }
        char[] cs = str.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            char ch = cs[i];
            if (ch == '<') { // 遇到'<'入栈
                // Script and style detection happens only at the outermost level; a '<' seen while
                // the stack is non-empty never pushes anything.
                if (stack.isEmpty()) { // 如果在栈为空的时候就遇到'<'需要判断一下'<'之后是否是script块或style块
                    if (i + 1 < cs.length) {
                        char ss = expectScriptOrStyle(cs, i + 1);
                        if (ss != ' ') {
                            stack.push(ss);
                        } else {
                            stack.push('<');
                        }
                    } else {
                        stack.push('<');
                    }
                } else {
                    // Inside a script or style block, only a matching closing tag such as
                    // "</script" pops the marker; any other '<' is ignored.
                    if (stack.size() > 0 && stack.peek() == 'c'
                            || stack.size() > 0 && stack.peek() == 't') {// 判断script块或style块是否结束
                        if (i + 2 < cs.length && cs[i + 1] == '/') {
                            char ss = expectScriptOrStyle(cs, i + 2);
                            if (ss == stack.peek()) {
                                stack.pop();//script块或style块结束，弹出该块在栈中的数据
                            }
                        }
                    }
                }
            } else if (ch == '\'' || ch == '"') { // 遇到引号入栈
                if (stack.size() > 0 && stack.peek() == '<') {
                    stack.push(ch);//表示是在标签里面，引号开始
                } else {
                    if (stack.size() > 0 && stack.peek() == ch) {//表示引号闭合
                        if (i > 0) {
                            if (cs[i - 1] != '\\') {	//如果引号前是转义字符，则不认为引号闭合
                                stack.pop();
                            }
                        } else {
                            stack.pop();
                        }
                    }
                }
            } else if (ch == '>') {
                if (stack.size() > 0 && stack.peek() == '<') {//标签结束，如果是在引号中的'>'不被认为是标签结束符号
                    stack.pop();
                }
            }
        }
        context.setAttribute("elStack", stack);
        context.getOut().write(str);
        return 6;
    }

    /**
     * Returns 'c' for "script" or 't' for "style" (ignoring case) starting at start, else ' '. The
     * length check demands at least one character after the word, so "<script" at the very end of
     * a chunk is not matched. Reads str, so cs must hold str's characters.
     */
    private char expectScriptOrStyle(char[] cs, int start) {
        String script = "script";
        String style = "style";
        if (cs.length - (start + 1) >= script.length()
                && str.substring(start, start + script.length()).equalsIgnoreCase(script)) {
            return 'c';
        } else if (cs.length - (start + 1) >= style.length()
                && str.substring(start, start + style.length()).equalsIgnoreCase(style)) {
            return 't';
        }
        return ' ';
    }

    public int getStartLineNo() {
        return startLineNo;
    }

    public String getUrlFile() {
        return urlFile;
    }


}
