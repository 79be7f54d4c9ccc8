package com.fenvoza.framework.expression;

/**
 * 表达式中变量的解析器，在函数执行时传给AbstractFunction.execute
 */
public interface IVariableResolver {
}
