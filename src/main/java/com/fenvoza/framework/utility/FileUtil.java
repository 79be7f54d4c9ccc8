/*
 * Byte and UTF-8 text I/O helpers. copy is the core stream pump, and readByte and
 * readText(InputStream) build on it without closing the caller's stream. The File-based methods
 * use java.nio and rethrow IOException as UncheckedIOException.
 */
package com.fenvoza.framework.utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 文件读写工具，文本一律按UTF-8处理
 */
public class FileUtil {

	/**
	 * 把输入流的全部内容经buffer复制到输出流，close为true时复制完成后(包括出错时)关闭两个流
	 */
	public static void copy(InputStream in, OutputStream out, boolean close, byte[] buffer) throws IOException {
		try {
			int len;
			while ((len = in.read(buffer)) != -1) {
				// Only len bytes are written, because the last read usually fills the buffer only
				// in part.
				out.write(buffer, 0, len);
			}
			out.flush();
		} finally {
			if (close) {
				// The nested finally still closes out when closing in throws.
				try {
					in.close();
				} finally {
					out.close();
				}
			}
		}
	}

	/**
	 * 读取输入流的全部字节，不关闭流
	 */
	public static byte[] readByte(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// An 8 KB buffer is allocated for each call.
		copy(is, out, false, new byte[8192]);
		return out.toByteArray();
	}

	/**
	 * 按UTF-8读取输入流的全部文本，不关闭流
	 */
	public static String readText(InputStream is) throws IOException {
		return new String(readByte(is), StandardCharsets.UTF_8);
	}

	/**
	 * 按UTF-8读取文件的全部文本，读取失败时抛出UncheckedIOException
	 */
	public static String readText(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * 按UTF-8把文本写入文件(覆盖)，父目录不存在时自动创建，写入失败时抛出UncheckedIOException
	 */
	public static void writeText(String fileName, String text) {
		File file = new File(fileName);
		try {
			// The absolute form is used because a bare name like "a.txt" has no parent in its
			// relative form; the absolute path yields the working directory.
			File parent = file.getAbsoluteFile().getParentFile();
			if (parent != null) {
				Files.createDirectories(parent.toPath());
			}
			// With no open options, Files.write creates the file or truncates an existing one.
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
