/*
 * Integration tests that boot the whole framework in two ways: as a standalone Spring Boot app on
 * a random port, and as a web app inside an embedded Tomcat. Each boot runs through startFresh. It
 * clears the framework's static init flags so that config loading and init run again, then hands
 * the static state back to a context another test may have cached. The tests check config values,
 * the app data path, error-page dispatch and clean shutdown output.
 */
package com.fenvoza.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvoza.framework.config.AppDataPath;
import com.fenvoza.framework.extend.ExtendManager;
import com.fenvoza.framework.schedule.CronManager;
import com.fenvoza.framework.utility.SpringUtil;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.file.Path;

import javax.sql.DataSource;

import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.test.util.ReflectionTestUtils;

@ExtendWith(OutputCaptureExtension.class)
class FenvozaApplicationTest {

	@Test
	void launcherLoadsConfigFromTestFileAndClosesCleanly(CapturedOutput output) throws Throwable {
		startFresh(() -> {
			// Port 0 lets the server pick a free port; the real port is read back below.
			ConfigurableApplicationContext context = FenvozaApplication.run(new String[] { "--server.port=0" });
			CronManager cron;
			int closeFrom;
			try {
				assertTrue(((WebServerApplicationContext) context).getWebServer().getPort() > 0);
				assertSame(context.getEnvironment(), FrameworkAutoConfiguration.getConfigurableEnvironment());
				assertTrue(FrameworkAutoConfiguration.getSpringApplication().getAllSources().contains(FrameworkAutoConfiguration.class));

				assertTrue(Config.isInited());
				assertEquals("FenvozaTest", Config.getAppCode());
				assertEquals("Fenvoza Test", Config.getAppName());
				assertEquals("60", Config.getValue("App.CacheSyncExpires"));
				String tmp = new File(System.getProperty("java.io.tmpdir")).getPath().replace('\\', '/');
				// The test configuration places app data under the JVM temp directory; backslashes
				// become slashes so the comparison also holds on Windows.
				assertEquals(tmp + "/fenvoza-test/appdata/", AppDataPath.getValue());
				assertTrue(output.getOut().contains("----FenvozaTest(Fenvoza Test):  Initialized----"));
				cron = CronManager.getInstance();
			} finally {
				// The output length is recorded before closing, so only shutdown lines are checked
				// for warnings or errors.
				closeFrom = output.getAll().length();
				context.close();
			}
			String closing = output.getAll().substring(closeFrom);
			assertFalse(closing.contains("WARN") || closing.contains("ERROR"), closing);
			// destroy() 已停止定时任务管理器，之后取得的是新实例
			assertNotSame(cron, CronManager.getInstance());
		});
	}

	/**
	 * 错误页的ERROR分发不经FenvozaFilter：它不再填入请求参数，也不再读已读过的请求体。只有一个工作线程，前一请求留下的参数会被下一请求读到
	 */
	@Test
	void errorPagesLeaveNoRequestDataAndKeepTheirStatus() throws Throwable {
		startFresh(() -> {
			try (ConfigurableApplicationContext context = FenvozaApplication
					.run(new String[] { "--server.port=0", "--server.tomcat.threads.max=1" })) {
				String base = "http://127.0.0.1:" + ((WebServerApplicationContext) context).getWebServer().getPort();
				HttpClient client = HttpClient.newHttpClient();
				for (int i = 0; i < 2; i++) {
					assertEquals(404, client.send(HttpRequest.newBuilder(URI.create(base + "/no/such?name=Ghost")).build(),
							BodyHandlers.ofString()).statusCode());
					HttpResponse<String> hello = client.send(
							HttpRequest.newBuilder(URI.create(base + "/test/request/query?times=1")).build(), BodyHandlers.ofString());
					// "Hello null" shows that the 404 request's name parameter did not leak into
					// this request's data.
					assertTrue(hello.body().contains("\"greeting\":\"Hello null\""), hello.body());
				}
				HttpResponse<String> post = client.send(HttpRequest.newBuilder(URI.create(base + "/no/such/post"))
						.header("Content-Type", "application/json").POST(BodyPublishers.ofString("{\"a\":1}")).build(),
						BodyHandlers.ofString());
				// The body is passed as the failure message, so a wrong status shows the error
				// page that was returned.
				assertEquals(404, post.statusCode(), post.body());
			}
		});
	}

	/**
	 * 作为Web应用部署到Servlet容器时，容器调用onStartup启动框架，框架的组件扫描找到com.fenvoza下应用自己的控制器
	 */
	@Test
	void servletContainerStartServesAppControllers(@TempDir Path baseDir) throws Throwable {
		startFresh(() -> {
			Tomcat tomcat = new Tomcat();
			tomcat.setBaseDir(baseDir.toString());
			tomcat.setPort(0);
			// 部署时应用的类由Web应用自己的类加载器加载；这里它们在测试的类路径上，启动时换用加载它们的类加载器
			tomcat.addContext("", baseDir.toString()).addServletContainerInitializer((classes, servletContext) -> {
				Thread.currentThread().setContextClassLoader(FenvozaApplicationTest.class.getClassLoader());
				new FrameworkAutoConfiguration().onStartup(servletContext);
			}, null);
			tomcat.start();
			try {
				URI uri = URI.create("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/platform/hello?name=Wren&times=21");
				String body = HttpClient.newHttpClient().send(HttpRequest.newBuilder(uri).build(), BodyHandlers.ofString()).body();
				// Checks both the greeting built from the name and a times value of 42 derived
				// from the 21 that was sent.
				assertTrue(body.contains("\"greeting\":\"Hello Wren\"") && body.contains("\"times\":42"), body);
			} finally {
				// Stopping and then destroying releases the connector and the context even when
				// the assertion fails.
				tomcat.stop();
				tomcat.destroy();
			}
		});
	}

	@Test
	void appDataPathResolvesParentOfWorkingDirectory() {
		// Config's app data path is global, so it is saved and restored to keep other tests'
		// setting.
		String saved = Config.getAppDataPath();
		try {
			// %{Parent} resolves to the parent of the working directory, and a trailing slash is
			// appended to the result.
			Config.setAppDataPath("%{Parent}/data");
			String parent = new File(System.getProperty("user.dir")).getAbsoluteFile().getParent().replace('\\', '/');
			assertEquals(parent + "/data/", AppDataPath.getValue());
		} finally {
			Config.setAppDataPath(saved);
		}
	}

	/**
	 * 同一JVM中的其他测试可能已加载过Config或初始化过框架：监听器和init()只在未初始化时工作，所以先复位再启动。
	 * 关闭本测试的上下文会清除静态状态；结束后把它们交还给其他测试缓存的上下文
	 */
	private static void startFresh(Executable start) throws Throwable {
		// Captured before the run, because this test's context replaces the one SpringUtil holds.
		ApplicationContext prior = SpringUtil.getApplicationContext();
		ReflectionTestUtils.setField(Config.class, "isInited", false);
		ReflectionTestUtils.setField(FrameworkAutoConfiguration.class, "initFlag", false);
		try {
			start.execute();
		} finally {
			// Only a prior context that is still active is restored; with none, the static state
			// stays as this run left it.
			if (prior instanceof ConfigurableApplicationContext && ((ConfigurableApplicationContext) prior).isActive()) {
				restore(prior);
			}
		}
	}

	/**
	 * Points SpringUtil, its DataSource and FrameworkAutoConfiguration's instance back at the
	 * prior context, then restarts ExtendManager so extension items are collected from that
	 * context again.
	 */
	private static void restore(ApplicationContext prior) {
		SpringUtil springUtil = prior.getBean(SpringUtil.class);
		springUtil.setApplicationContext(prior);
		prior.getBeanProvider(DataSource.class).ifAvailable(springUtil::setDataSource);
		ReflectionTestUtils.setField(FrameworkAutoConfiguration.class, "instance", prior.getBean(FrameworkAutoConfiguration.class));
		ExtendManager.getInstance().start();
	}
}
