/*
 * Loads a classpath resource under the "webapp/" prefix and exposes its size, text and bytes. An
 * IOException is printed as a stack trace and replaced by a sentinel result: -1 for length, null
 * for text or bytes. Each read opens a fresh stream, which try-with-resources closes even when
 * reading fails.
 */
package com.fenvoza.framework.ui.resource;

import com.fenvoza.framework.utility.FileUtil;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.core.io.ClassPathResource;

public class UIResourceFile extends ClassPathResource {
    public UIResourceFile(String path) {
        super("webapp/" + path);
    }

    public long length() {
        try {
            return contentLength();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public String readText() {
        try (InputStream is = getInputStream()) {
            return FileUtil.readText(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] readByte() {
        try (InputStream is = getInputStream()) {
            return FileUtil.readByte(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
