/*
 * Base class for actions on the before-dispatch extend point. The generic execute casts the first
 * two arguments to a servlet request and response and calls the subclass's typed execute, whose
 * ExtendException propagates to the caller.
 */
package com.fenvoza.framework.extend.action;

import com.fenvoza.framework.extend.ExtendException;
import com.fenvoza.framework.extend.IExtendAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class BeforeDispatchServletServiceAction implements IExtendAction{
	public static final String ExtendPointID = "com.fenvoza.framework.BeforeDispatchServletServiceAction";

	@Override
	public Object execute(Object[] args) throws ExtendException {
		// A null array or fewer than two arguments skips the subclass entirely.
		if (args == null || args.length < 2) {
			return null;
		}
		execute((HttpServletRequest) args[0], (HttpServletResponse) args[1]);
		return null;
	}

	public abstract void execute(HttpServletRequest request, HttpServletResponse response) throws ExtendException;
}
