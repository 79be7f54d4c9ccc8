/*
 * Expression function "invoke" calls a public method by name through reflection. The first
 * argument is the target object, the second is the method name, and any further arguments are
 * passed to the method as its parameters.
 */
package com.fenvoza.framework.expression.function;

import com.fenvoza.framework.expression.AbstractFunction;
import com.fenvoza.framework.expression.ExpressionException;
import com.fenvoza.framework.expression.IVariableResolver;

import java.lang.reflect.Method;

public class Invoke extends AbstractFunction{

	@Override
	public String getFunctionPrefix() {
		return "";
	}

	@Override
	public String getFunctionName() {
		return "invoke";
	}

	@Override
	public Class<?>[] getArgumentTypes() {
		return new Class[] { Object.class,Object.class };
	}

	@Override
	public Object execute(IVariableResolver resolver, Object... args) throws ExpressionException {
		// With fewer than two arguments there is no target and method name to work with, so the
		// call yields null instead of failing.
		if (args == null || args.length == 0) {
			return null;
		}
		if (args.length == 1) {
			return null;
		}
		if (args.length >= 2) {
			Object obj = args[0];
			String methodName = (String) args[1];
			Class[] clazzs = new Class[args.length - 2];
			Object[] os = new Object[args.length - 2];
			for (int i = 2; i < args.length; i++) {
				// Each argument's exact runtime class becomes a parameter type, so getMethod finds
				// only a public method declared with those exact types.
				clazzs[i - 2] = args[i].getClass();
				os[i - 2] = args[i];
			}
			Class<?> clazz = obj.getClass();
			try {
				Method method = clazz.getMethod(methodName, clazzs);
				return method.invoke(obj, os);
			} catch (Exception e) {
				// Lookup failures, access failures and exceptions thrown by the invoked method are
				// all wrapped in one ExpressionException.
				throw new ExpressionException("invoke " + methodName + " failed: " + e, e);
			}
		}
		return null;
	} 

}
