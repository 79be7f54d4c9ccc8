/*
 * Boots FrameworkAutoConfiguration with the test properties and checks ApplicationConfig's
 * database-driver flags and SDK key. It also checks SpringUtil's static access to beans and to the
 * DataSource. Small contexts from ApplicationContextRunner cover the other driver names without a
 * full boot.
 */
package com.fenvoza.framework.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvoza.framework.FrameworkAutoConfiguration;
import com.fenvoza.framework.utility.SpringUtil;

import java.sql.Connection;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

@SpringBootTest(classes = FrameworkAutoConfiguration.class)
class ApplicationConfigTest {

	@Autowired
	ApplicationConfig config;

	@Test
	void readsTheDriverAndSdkKeyOfTheRunningContext() {
		// 测试配置使用H2
		assertFalse(config.isMysql());
		assertFalse(config.isOracle());
		assertEquals("test-sdk-key", config.getSdkKey());
		// Each runner context holds only ApplicationConfig, so the driver flags are read from just
		// the driver-class-name property given.
		new ApplicationContextRunner().withUserConfiguration(ApplicationConfig.class)
				.withPropertyValues("spring.datasource.driver-class-name=oracle.jdbc.OracleDriver", "zas.sdk.key=k")
				.run(ctx -> assertTrue(ctx.getBean(ApplicationConfig.class).isOracle()));
		new ApplicationContextRunner().withUserConfiguration(ApplicationConfig.class)
				.withPropertyValues("spring.datasource.driver-class-name=com.mysql.cj.jdbc.Driver", "zas.sdk.key=k")
				.run(ctx -> assertTrue(ctx.getBean(ApplicationConfig.class).isMysql()));
	}

	@Test
	void springUtilServesTheContextBeansAndDataSource() throws Exception {
		// The SpringUtil bean is registered under the name "SpringUtil".
		assertTrue(SpringUtil.getBean("SpringUtil") instanceof SpringUtil);
		assertEquals("test-sdk-key", SpringUtil.getBean(ApplicationConfig.class).getSdkKey());
		// Looking up by type a class that is not a bean gives null, while an unknown bean name
		// throws.
		assertNull(SpringUtil.getBean(ApplicationConfigTest.class));
		assertThrows(NoSuchBeanDefinitionException.class, () -> SpringUtil.getBean("noSuchBean"));
		try (Connection conn = SpringUtil.getDataSource().getConnection()) {
			// The URL prefix confirms that the in-memory database is the one configured for tests.
			assertTrue(conn.getMetaData().getURL().startsWith("jdbc:h2:mem:"));
		}
	}
}
