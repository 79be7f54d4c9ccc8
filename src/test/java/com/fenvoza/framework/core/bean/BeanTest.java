/*
 * Tests the reflection helpers: BeanManager's cached class descriptions and public-method lookup,
 * and CaptionAccess, which reads constants and their @Caption data from loaded classes. User mixes
 * public fields, accessor pairs, a static field and a getter with a parameter, to pin down what
 * counts as a property. Status mixes captioned, uncaptioned, instance and nested constants.
 */
package com.fenvoza.framework.core.bean;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.fenvoza.framework.annotation.Caption;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Supplier;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class BeanTest {

	public static class User {
		public String name;
		public int age;
		public static String TYPE;
		private boolean valid;
		private String nick;

		public boolean isValid() {
			return valid;
		}

		public void setValid(boolean valid) {
			this.valid = valid;
		}

		public String getName() {
			return name;
		}

		/**
		 * Takes a parameter, so it is not a getter; nick is still found through setNick.
		 */
		public String getUserName(int i) {
			return nick;
		}

		public void setNick(String nick) {
			this.nick = nick;
		}
	}

	static class Hidden implements Supplier<String> {
		@Override
		public String get() {
			return "x";
		}
	}

	@Test
	void beanManagerDescribesEachClassOnceFromAccessorsAndPublicFields() {
		BeanDescription bd = BeanManager.getBeanDescription(User.class);
		// The description is cached, so a second call returns the same object.
		assertSame(bd, BeanManager.getBeanDescription(User.class));
		assertSame(User.class, bd.getBeanClass());
		Map<String, BeanProperty> props = bd.getPropertyMap();
		// getUserName(int)不是Get方法，getClass来自Object，静态字段不算属性
		assertEquals(new TreeSet<>(Arrays.asList("age", "name", "nick", "valid")), new TreeSet<>(props.keySet()));
		assertEquals("valid", props.get("valid").getName());
		// Property lookup ignores case, e.g. "Nick" and "VALID" both match.
		assertSame(props.get("nick"), bd.getProperty("Nick"));
		assertSame(props.get("valid"), bd.getProperty("VALID"));
		assertNull(bd.getProperty("none"));
		assertNull(bd.getProperty(""));
	}

	@Test
	void anotherThreadSeesADescriptionOnlyOnceItIsComplete() throws Exception {
		// JTable has many accessors, so building its description takes long enough for a race to
		// show.
		int size = BeanManager.getBeanDescription(JTable.class).getPropertyMap().size();
		for (int i = 0; i < 20; i++) {
			BeanDescription bd = new BeanDescription(JTable.class);
			Thread t = new Thread(bd::checkInitialized);
			t.start();
			// Spins until the other thread publishes propertyMap; at that point the size must
			// already be the full count, never a partly filled map.
			while (bd.propertyMap == null && t.isAlive()) {
				Thread.yield();
			}
			assertEquals(size, bd.getPropertyMap().size());
			t.join();
		}
	}

	@Test
	void getPublicMethodFindsTheInterfaceMethodOfANonPublicClass() throws Exception {
		Method m = Hidden.class.getMethod("get");
		Method pub = BeanManager.getPublicMethod(m);
		// Hidden is not public, so its get is replaced by Supplier.get, which can be invoked from
		// outside.
		assertSame(Supplier.class, pub.getDeclaringClass());
		assertEquals("x", pub.invoke(new Hidden()));
		Method own = User.class.getMethod("getName");
		// A method already on a public class comes back unchanged, and null gives null.
		assertSame(own, BeanManager.getPublicMethod(own));
		assertNull(BeanManager.getPublicMethod(null));
	}

	@Caption(value = "状态", code = "TestStatus")
	public static class Status {
		@Caption(value = "正常", description = "可用", data = { "green" })
		public static final int NORMAL = 1;
		@Caption(value = "停用", code = "off")
		public static final int DISABLED = 0;
		public static final String OTHER = "o";
		public String note;

		public static class Inner {
			@Caption("内部")
			public static final String IN = "in";
		}
	}

	@Test
	void captionAccessReadsALoadedConstantsClass() {
		CaptionAccess.load(Status.class);
		// Keys are the values as strings, in declaration order; an uncaptioned constant uses its
		// field name as its caption.
		assertEquals("{1=正常, 0=停用, o=OTHER}", CaptionAccess.getConstCaptionMap(Status.class).toString());
		assertEquals(CaptionAccess.getConstCaptionMap(Status.class), CaptionAccess.getConstCaptionMap("TestStatus"));
		// The code defaults to the field name; the instance field note also appears, with a null
		// value.
		assertEquals("{NORMAL=1, off=0, OTHER=o, note=null}", CaptionAccess.getCodeConstMap(Status.class).toString());
		assertEquals("off", CaptionAccess.getConstCodeMap("TestStatus").get("0"));
		assertEquals("off", CaptionAccess.getConstCode(Status.class, 0));
		assertEquals("OTHER", CaptionAccess.getConstCaption(Status.class, "o"));
		assertNull(CaptionAccess.getConstCaption(Status.class, 9));
		assertEquals(1, CaptionAccess.getConstValue(Status.class, "NORMAL"));
		// The ByCode lookups take the field name DISABLED, not the caption code "off".
		assertEquals("停用", CaptionAccess.getConstCaptionByCode(Status.class, "DISABLED"));
		assertEquals(0, CaptionAccess.getConstValueByCode("TestStatus.DISABLED"));
		CaptionBean bean = CaptionAccess.getCaptionBean(Status.class, 1);
		assertEquals("NORMAL|1|正常|可用", bean.getCode() + "|" + bean.getValue() + "|" + bean.getName() + "|" + bean.getDescription());
		assertArrayEquals(new String[] { "green" }, bean.getData());
		assertNull(CaptionAccess.getCaptionBean("TestStatus.OTHER").getDescription());
		// A bare class code names no constant, so no bean comes back.
		assertNull(CaptionAccess.getCaptionBean("TestStatus"));
		assertEquals("内部", CaptionAccess.getConstCaption(Status.Inner.class, "in"));
		assertEquals("正常", CaptionAccess.getAllConstCaptionMap().get("TestStatus").get("1"));
		// The nested class has no caption code and is keyed by its simple name "Inner".
		assertEquals("in", CaptionAccess.getAllConstValueMap().get("Inner").get("IN"));
		// A class that was never loaded gives null.
		assertNull(CaptionAccess.getConstCaptionMap(String.class));
	}
}
