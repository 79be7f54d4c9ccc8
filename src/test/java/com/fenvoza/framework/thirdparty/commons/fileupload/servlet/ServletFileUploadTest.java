/*
 * Parses a hand-written multipart body with this package's ServletFileUpload and a disk item
 * factory. It checks that one form field and one file come back in body order.
 */
package com.fenvoza.framework.thirdparty.commons.fileupload.servlet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletRequestContext;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class ServletFileUploadTest {

	@Test
	void parsesFieldsAndFilesOfAMultipartRequest() throws Exception {
		// Parts are separated by --XyZ with CRLF line ends, and the final --XyZ-- closes the body.
		// The boundary must match the one in the content type.
		String body = "--XyZ\r\nContent-Disposition: form-data; name=\"title\"\r\n\r\nabc\r\n"
				+ "--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.txt\"\r\n"
				+ "Content-Type: text/plain\r\n\r\nhello\r\n--XyZ--\r\n";
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/upload");
		request.setContentType("multipart/form-data; boundary=XyZ");
		request.setContent(body.getBytes(StandardCharsets.UTF_8));
		ServletFileUpload upload = new ServletFileUpload(new DiskFileItemFactory());
		List<FileItem> items = upload.parseRequest(new ServletRequestContext(request));
		assertEquals(2, items.size());
		// The title part has no filename, so it is a form field, while the file part reports its
		// filename through getName.
		assertTrue(items.get(0).isFormField());
		assertEquals("title=abc", items.get(0).getFieldName() + "=" + items.get(0).getString());
		assertFalse(items.get(1).isFormField());
		assertEquals("a.txt:hello", items.get(1).getName() + ":" + items.get(1).getString());
	}
}
