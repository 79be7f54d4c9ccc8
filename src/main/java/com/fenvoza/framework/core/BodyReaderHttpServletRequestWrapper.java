/*
 * Wraps a servlet request so that a JSON body can be read more than once. When the content type
 * starts with application/json, the constructor drains the whole body into a byte array, and each
 * getInputStream call then serves a new stream over those bytes. For any other content type, the
 * container's stream is kept and shared by every call, so it can be read only once. getReader
 * builds on getInputStream, so it follows the same rule.
 */
package com.fenvoza.framework.core;

import com.fenvoza.framework.utility.FileUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/** 用来修饰原生的request，允许多次读取body中的数据
 * 
 *
 */
public class BodyReaderHttpServletRequestWrapper extends HttpServletRequestWrapper {

	private InputStream stream;
	private byte[] body;

	public BodyReaderHttpServletRequestWrapper(HttpServletRequest request) throws IOException {
		super(request);
		String contentType = request.getContentType();
		if ((contentType != null) && contentType.startsWith("application/json")) {
			// try-with-resources closes the container's stream once it is drained, so later reads
			// must come from body.
			try (InputStream in = request.getInputStream()) {
				// 8196 bytes is only the starting capacity and copy buffer size, and the output
				// array grows for larger bodies.
				ByteArrayOutputStream out = new ByteArrayOutputStream(8196);
				byte[] buffer = new byte[8196];
				FileUtil.copy(in, out, true, buffer);
				body = out.toByteArray();
			}

		} else {
			stream = request.getInputStream();
		}

	}

	@Override
	public BufferedReader getReader() throws IOException {
		// With no charset given, the body is read as UTF-8.
		String charset = getCharacterEncoding();
		return new BufferedReader(new InputStreamReader(getInputStream(),
				charset == null ? StandardCharsets.UTF_8.name() : charset));
	}

	@Override
	public ServletInputStream getInputStream() throws IOException {
		// Each call on a buffered JSON body starts again at its first byte.
		final InputStream stream = body == null ? this.stream : new ByteArrayInputStream(body);
		return new ServletInputStream() {
			@Override
			public int read() throws IOException {
				return stream.read();
			}

			@Override
			public void setReadListener(ReadListener readListener) {
			}

			@Override
			public boolean isReady() {
				return false;
			}

			@Override
			public boolean isFinished() {
				return false;
			}

			@Override
			public synchronized void reset() throws IOException {
				// For a buffered body this is a ByteArrayInputStream, so reset goes back to its
				// mark, which starts at the first byte.
				stream.reset();
			}
		};
	}

}
