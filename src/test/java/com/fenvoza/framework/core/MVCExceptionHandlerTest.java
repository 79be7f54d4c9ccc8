/*
 * Drives MVCExceptionHandler through MockMvc, using controllers that always throw. SkipException
 * answers 200, with its data or message in the JSON body. Mapped exception classes get their
 * configured HTTP and data status, matched through the class hierarchy. The three-level exception
 * chain lets the test map two ancestors and see which one wins.
 */
package com.fenvoza.framework.core;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fenvoza.framework.FrameworkAutoConfiguration;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.core.exception.SkipException;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@SpringBootTest(classes = FrameworkAutoConfiguration.class)
@AutoConfigureMockMvc
public class MVCExceptionHandlerTest {
	@Autowired
	MockMvc mvc;

	static class BaseException extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}

	static class MiddleException extends BaseException {
		private static final long serialVersionUID = 1L;
	}

	static class LeafException extends MiddleException {
		private static final long serialVersionUID = 1L;
	}

	@RestController
	@RequestMapping("/test/priv/exception")
	public static class ExceptionTestController {
		@Priv(login = false)
		@RequestMapping("/skipData")
		public String skipData() {
			throw new SkipException(Collections.singletonMap("id", 7));
		}

		@Priv(login = false)
		@RequestMapping("/skipMessage")
		public String skipMessage() {
			throw new SkipException("skipped");
		}

		@Priv(login = false)
		@RequestMapping("/middle")
		public String middle() {
			throw new MiddleException();
		}

		@Priv(login = false)
		@RequestMapping("/leaf")
		public String leaf() {
			throw new LeafException();
		}
	}

	@Test
	void skipExceptionAnswersItsData() throws Exception {
		// Data passed to SkipException lands under "data", with status 0.
		mvc.perform(get("/test/priv/exception/skipData")).andExpect(status().isOk()).andExpect(jsonPath("$.data.id").value(7))
				.andExpect(jsonPath("$.status").value(0));
		mvc.perform(get("/test/priv/exception/skipMessage")).andExpect(status().isOk())
				.andExpect(jsonPath("$.message").value("skipped"));
	}

	@Test
	void mappedStatusesNearestSuperclassWins() throws Exception {
		// With no mapping, the leaf exception falls back to 500.
		mvc.perform(get("/test/priv/exception/leaf")).andExpect(status().isInternalServerError());
		// 映射顺序：近的父类在前，远的父类在后
		MVCExceptionHandler.setExceptionStatus(MiddleException.class, 409, 3);
		MVCExceptionHandler.setExceptionHttpStatus(BaseException.class, 400);
		// Base maps to 400 and 4, so an answer of 409 and 3 shows that Middle's entry beats the
		// farther Base.
		MVCExceptionHandler.setExceptionDataStatus(BaseException.class, 4);
		try {
			mvc.perform(get("/test/priv/exception/middle")).andExpect(status().isConflict()).andExpect(jsonPath("$.status").value(3));
			// Leaf has no entry of its own; its nearest mapped ancestor is Middle, giving 409 and
			// 3.
			mvc.perform(get("/test/priv/exception/leaf")).andExpect(status().isConflict()).andExpect(jsonPath("$.status").value(3));
		} finally {
			for (Class<?> c : new Class<?>[] { MiddleException.class, BaseException.class }) {
				// The maps are static and shared by the test context, so the entries are removed
				// even when an assertion fails.
				MVCExceptionHandler.exceptionHttpStatuMap.remove(c);
				MVCExceptionHandler.exceptionDataStatuMap.remove(c);
			}
		}
	}
}
