/*
 * Boots the framework with MockMvc and registers nested beans as extend actions, exception
 * catchers and a controller. Every action appends to the shared calls list, which is cleared
 * before each test. The tests check the dispatch actions that run around a request, the action
 * fired when a route fails the privilege check, how ExtendManager.invoke walks a point's actions
 * in @Order order, and how the exception-catcher service keys and orders its items.
 */
package com.fenvoza.framework.extend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fenvoza.framework.FrameworkAutoConfiguration;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.core.ExceptionCatcherService;
import com.fenvoza.framework.core.IExceptionCatcher;
import com.fenvoza.framework.extend.action.AfterDispatchServletServiceAction;
import com.fenvoza.framework.extend.action.BeforeDispatchServletServiceAction;
import com.fenvoza.framework.extend.exception.ActionBreakOffException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@SpringBootTest(classes = FrameworkAutoConfiguration.class)
@AutoConfigureMockMvc
public class ExtendManagerTest {
	/**
	 * The list is synchronized, so appends from the actions and reads in the tests go through one
	 * lock.
	 */
	static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

	@Autowired
	MockMvc mvc;

	@BeforeEach
	void clear() {
		calls.clear();
	}

	@Component
	public static class RecordBefore extends BeforeDispatchServletServiceAction {
		@Override
		public void execute(HttpServletRequest request, HttpServletResponse response) {
			calls.add("before " + request.getRequestURI());
		}
	}

	@Component
	public static class RecordAfter extends AfterDispatchServletServiceAction {
		@Override
		public void execute(HttpServletRequest request, HttpServletResponse response) {
			calls.add("after " + request.getRequestURI());
		}
	}

	@Component
	public static class RecordPrivFailed implements IExtendAction {
		/**
		 * The static ExtendPointID field attaches this action to that point. The test then looks
		 * for the request path in args[0].
		 */
		public static final String ExtendPointID = "com.fenvoza.framework.AfterPrivCheckFailedAction";

		@Override
		public Object execute(Object[] args) {
			calls.add("privFailed " + args[0]);
			return null;
		}
	}

	/** 扩展点ID由接口继承 */
	interface TestPointAction extends IExtendAction {
		String ExtendPointID = "test.priv.Point";
	}

	@Component
	@Order(1)
	public static class FailingAction implements TestPointAction {
		@Override
		public Object execute(Object[] args) throws ExtendException {
			calls.add("failing");
			// invoke catches this exception and goes on to the next action.
			throw new ExtendException("failed");
		}
	}

	@Component
	@Order(2)
	public static class BreakAction implements TestPointAction {
		@Override
		public Object execute(Object[] args) {
			calls.add("break");
			// The exception carries args[0]. invoke returns it as its result and skips NeverAction
			// at Order 3.
			throw new ActionBreakOffException(args[0]);
		}
	}

	@Component
	@Order(3)
	public static class NeverAction implements TestPointAction {
		@Override
		public Object execute(Object[] args) {
			calls.add("never");
			return null;
		}
	}

	@Component
	@Order(1)
	public static class CatcherA implements IExceptionCatcher {
		public String getExtendItemID() {
			return "test.priv.CatcherA";
		}

		public String getExtendItemName() {
			return "A";
		}
	}

	@Component
	@Order(2)
	public static class CatcherB extends CatcherA {
		/**
		 * Only the ID is overridden, so both catchers report the name "A".
		 */
		@Override
		public String getExtendItemID() {
			return "test.priv.CatcherB";
		}
	}

	@RestController
	public static class ExtendTestController {
		@Priv(login = false)
		@RequestMapping("/test/priv/extend/run")
		public String run() {
			return "run";
		}

		@RequestMapping("/test/priv/extend/unguarded")
		public String unguarded() {
			return "unguarded";
		}
	}

	@Test
	void dispatchActionsRunAroundRequest() throws Exception {
		mvc.perform(get("/test/priv/extend/run")).andExpect(status().isOk());
		// The before and after actions both saw the same request URI, in that order.
		assertEquals(Arrays.asList("before /test/priv/extend/run", "after /test/priv/extend/run"), calls);
	}

	@Test
	void privCheckFailedActionRuns() throws Exception {
		mvc.perform(get("/test/priv/extend/unguarded")).andExpect(status().isForbidden());
		// The list is filtered because the dispatch actions record this request too.
		assertEquals(1, calls.stream().filter(c -> c.startsWith("privFailed ") && c.contains("unguarded")).count());
	}

	@Test
	void invokeGoesOnAfterExtendExceptionAndStopsAtBreak() {
		// A point with no actions gives null.
		assertNull(ExtendManager.invoke("test.priv.NoSuchPoint", new Object[0]));
		assertEquals("stop", ExtendManager.invoke("test.priv.Point", new Object[] { "stop" }));
		assertEquals(Arrays.asList("failing", "break"), calls);
	}

	@Test
	void serviceItemsKeyedByIdAndListedReversed() {
		ExceptionCatcherService service = ExceptionCatcherService.getInstance();
		// itemMap maps each item ID to the bean instance.
		assertEquals(CatcherB.class, service.itemMap.get("test.priv.CatcherB").getClass());
		List<String> ids = service.getAll().stream().map(IExtendItem::getExtendItemID).filter(id -> id.startsWith("test.priv."))
				.collect(Collectors.toList());
		// The item with the higher @Order value comes first, so B at 2 precedes A at 1. The filter
		// drops items that are not from this test.
		assertEquals(Arrays.asList("test.priv.CatcherB", "test.priv.CatcherA"), ids);
	}
}
