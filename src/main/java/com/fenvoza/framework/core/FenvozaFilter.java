/*
 * Servlet filter mapped to every URL. It wraps each HTTP request in
 * BodyReaderHttpServletRequestWrapper so that later code can reread a JSON body, then passes the
 * request down the chain and clears the thread's current request parameters when the chain returns
 * or throws.
 */
package com.fenvoza.framework.core;

import com.fenvoza.framework.Current;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;

import org.springframework.core.annotation.Order;

@WebFilter(filterName = "FenvozaFilter", urlPatterns = "/*")
@Order(1)
public class FenvozaFilter implements Filter {
	public static final String apiPath = "/zapiv3/";

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {

	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse rep, FilterChain chain) throws IOException, ServletException {

		HttpServletRequest request = (HttpServletRequest) req;
		if (req instanceof HttpServletRequest) {
			// The wrapper's constructor reads a JSON body in full here, before any later filter or
			// controller runs.
			request = new BodyReaderHttpServletRequestWrapper(request);
		}

		try {
			chain.doFilter(request, rep);
		} finally {
			// Also runs when the chain throws, so no parameters are left for the thread's next request.
			Current.getRequest().clear();
		}
	}

	@Override
	public void destroy() {
	}
}
