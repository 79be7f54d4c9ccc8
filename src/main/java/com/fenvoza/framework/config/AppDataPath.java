/*
 * Turns the configured application data setting into a folder path each time getValue is called,
 * so later changes to Config's value take effect.
 */
package com.fenvoza.framework.config;

import com.fenvoza.framework.Config;

import java.io.File;

import org.springframework.web.util.WebUtils;

/**
 * 应用数据目录，由Config.getAppDataPath()的设定值解析而来
 *
 */
public class AppDataPath {
	public static final String PARENT = "%{Parent}";

	public AppDataPath() {
	}

	/**
	 * %{Parent} is replaced by the parent folder of the application root: the web app root that
	 * FrameworkAutoConfiguration.onStartup publishes when deployed in a servlet container, or
	 * the working directory when started by the launcher. The result uses "/" and always ends
	 * in "/", so callers append relative names directly.
	 */
	public static String getValue() {
		String path = Config.getAppDataPath();
		if (path.contains(PARENT)) {
			String root = System.getProperty(WebUtils.DEFAULT_WEB_APP_ROOT_KEY);
			if (root == null) {
				root = System.getProperty("user.dir");
			}
			// With root /srv/app the parent is /srv, so %{Parent}/data becomes /srv/data/. A root
			// with no parent puts an empty string in its place.
			File parent = new File(root).getAbsoluteFile().getParentFile();
			path = path.replace(PARENT, parent == null ? "" : parent.getPath());
		}
		path = path.replace('\\', '/');
		if (!path.endsWith("/")) {
			path = path + "/";
		}
		return path;
	}
}
