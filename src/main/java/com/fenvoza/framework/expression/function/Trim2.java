/*
 * Expression function "trim2" strips leading and trailing space characters from its single string
 * argument, including the ideographic space U+3000.
 */
package com.fenvoza.framework.expression.function;

import com.fenvoza.framework.expression.AbstractFunction;
import com.fenvoza.framework.expression.IVariableResolver;

public class Trim2 extends AbstractFunction{

    @Override
    public String getFunctionName()
    {
        return "trim2";
    }

    @Override
    public Object execute(IVariableResolver resolver, Object... args)
    {
        String str = (String) args[0];
        return trim(str);
    }
    
    public static String trim(String str){
		// Null and empty input both give an empty string, never null.
		if(str==null || str.length()==0) return "";
		//略过空白
		int st=0;
		int len=str.length();
		// isSpaceChar matches Unicode space, line and paragraph separators but not tab or newline,
		// so those are kept.
		while(st<str.length() && (Character.isSpaceChar(str.charAt(st))||str.charAt(st)=='\u3000')){
			st++;
		}
		while(len>st && (Character.isSpaceChar(str.charAt(len-1))||str.charAt(len-1)=='\u3000')){
			len--;
		}
		if(st>=len) return "";
		return str.substring(st,len);
	}

	@Override
	public String getFunctionPrefix() {
		return "";
	}

	@Override
	public Class<?>[] getArgumentTypes() {
		return AbstractFunction.Arg_String;
	}
}
