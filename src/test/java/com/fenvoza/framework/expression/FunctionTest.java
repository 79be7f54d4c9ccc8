/*
 * Runs two expression functions directly, passing null as the first argument. Invoke calls a
 * method, named by a string, on a target value, and Trim2 trims several kinds of space from both
 * ends of a string.
 */
package com.fenvoza.framework.expression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fenvoza.framework.expression.function.Invoke;
import com.fenvoza.framework.expression.function.Trim2;

import org.junit.jupiter.api.Test;

class FunctionTest {

	@Test
	void invokeCallsThePublicMethodNamedWithTheGivenArguments() throws ExpressionException {
		AbstractFunction invoke = new Invoke();
		assertEquals("abcdef", invoke.execute(null, "abc", "concat", "def"));
		// 参数的运行时类型须与方法签名一致：Integer找不到charAt(int)
		assertThrows(ExpressionException.class, () -> invoke.execute(null, "abc", "charAt", 1));
	}

	@Test
	void trim2RemovesIdeographicAndOtherSpacesButKeepsTabs() throws ExpressionException {
		AbstractFunction trim2 = new Trim2();
		// Only the ends are trimmed, including a no-break space there, so the ideographic space
		// between a and b stays.
		assertEquals("a\u3000b", trim2.execute(null, "\u3000 a\u3000b\u00a0\u3000"));
		assertEquals("\tx", trim2.execute(null, "\u3000\tx\u3000"));
		// A string made only of such spaces trims to the empty string.
		assertEquals("", trim2.execute(null, "\u3000\u3000"));
	}
}
