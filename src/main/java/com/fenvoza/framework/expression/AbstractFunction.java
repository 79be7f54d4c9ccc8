/*
 * Base for expression functions: subclasses supply the prefix, name and argument types, and
 * execute computes the result from the arguments with access to the variable resolver.
 */
package com.fenvoza.framework.expression;

/**
 * 表达式函数，以prefix:name(args...)的形式在表达式中调用
 */
public abstract class AbstractFunction {
	/**
	 * 只有一个字符串参数的函数的参数类型
	 */
	public static final Class<?>[] Arg_String = new Class<?>[] { String.class };

	/**
	 * 函数前缀，为空表示无前缀
	 */
	public abstract String getFunctionPrefix();

	public abstract String getFunctionName();

	public abstract Class<?>[] getArgumentTypes();

	public abstract Object execute(IVariableResolver resolver, Object... args) throws ExpressionException;
}
