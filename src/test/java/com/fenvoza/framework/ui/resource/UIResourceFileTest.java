/*
 * Reads classpath resources through UIResourceFile, which looks them up under webapp.
 */
package com.fenvoza.framework.ui.resource;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class UIResourceFileTest {

	@Test
	void readsClasspathResourcesUnderWebapp() {
		UIResourceFile file = new UIResourceFile("ui/hello.txt");
		assertEquals("webapp/ui/hello.txt", file.getPath());
		assertEquals("hello 你好", file.readText());
		assertArrayEquals("hello 你好".getBytes(StandardCharsets.UTF_8), file.readByte());
		// Length counts bytes: hello and a space are 6, and the two Chinese characters are 3 each
		// in UTF-8, 12 in all.
		assertEquals(12, file.length());
		UIResourceFile missing = new UIResourceFile("ui/none.txt");
		// A missing resource gives -1 and null reads rather than an exception.
		assertEquals(-1, missing.length());
		assertNull(missing.readText());
		assertNull(missing.readByte());
	}
}
