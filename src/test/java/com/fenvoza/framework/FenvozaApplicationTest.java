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

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.test.util.ReflectionTestUtils;

@ExtendWith(OutputCaptureExtension.class)
class FenvozaApplicationTest {

	@Test
	void launcherLoadsConfigFromTestFileAndClosesCleanly(CapturedOutput output) {
		ApplicationContext prior = SpringUtil.getApplicationContext();
		// 同一JVM中的其他测试可能已加载过Config或初始化过框架：监听器和init()只在未初始化时工作
		ReflectionTestUtils.setField(Config.class, "isInited", false);
		ReflectionTestUtils.setField(FrameworkAutoConfiguration.class, "initFlag", false);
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
			assertEquals(tmp + "/fenvoza-test/appdata/", AppDataPath.getValue());
			assertTrue(output.getOut().contains("----FenvozaTest(Fenvoza Test):  Initialized----"));
			cron = CronManager.getInstance();
		} finally {
			closeFrom = output.getAll().length();
			context.close();
			if (prior instanceof ConfigurableApplicationContext && ((ConfigurableApplicationContext) prior).isActive()) {
				restore(prior);
			}
		}
		String closing = output.getAll().substring(closeFrom);
		assertFalse(closing.contains("WARN") || closing.contains("ERROR"), closing);
		// destroy() 已停止定时任务管理器，之后取得的是新实例
		assertNotSame(cron, CronManager.getInstance());
	}

	@Test
	void appDataPathResolvesParentOfWorkingDirectory() {
		String saved = Config.getAppDataPath();
		try {
			Config.setAppDataPath("%{Parent}/data");
			String parent = new File(System.getProperty("user.dir")).getAbsoluteFile().getParent().replace('\\', '/');
			assertEquals(parent + "/data/", AppDataPath.getValue());
		} finally {
			Config.setAppDataPath(saved);
		}
	}

	/**
	 * 关闭本测试的上下文会清除静态状态；把它们交还给其他测试缓存的上下文
	 */
	private static void restore(ApplicationContext prior) {
		SpringUtil springUtil = prior.getBean(SpringUtil.class);
		springUtil.setApplicationContext(prior);
		prior.getBeanProvider(DataSource.class).ifAvailable(springUtil::setDataSource);
		ReflectionTestUtils.setField(FrameworkAutoConfiguration.class, "instance", prior.getBean(FrameworkAutoConfiguration.class));
		ExtendManager.getInstance().start();
	}
}
