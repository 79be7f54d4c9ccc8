/*
 * Base class for actions on the after-dispatch extend point. The generic execute unpacks the
 * argument array into a servlet request and response and passes them to the typed execute that
 * subclasses implement.
 */
package com.fenvoza.framework.extend.action;

import com.fenvoza.framework.extend.ExtendException;
import com.fenvoza.framework.extend.IExtendAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AfterDispatchServletServiceAction implements IExtendAction{
	public static final String ExtendPointID = "com.fenvoza.framework.AfterDispatchServletServiceAction";

	@Override
	public Object execute(Object[] args) throws ExtendException {
		// With fewer than two arguments the subclass is not called, and the result is always null.
		if (args == null || args.length < 2) {
			return null;
		}
		execute((HttpServletRequest) args[0], (HttpServletResponse) args[1]);
		return null;
	}

	public abstract void execute(HttpServletRequest request, HttpServletResponse response);
}
