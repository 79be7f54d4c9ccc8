/*
 * Reads the JDBC driver class name and an SDK key from Spring properties, and tells whether the
 * database is MySQL or Oracle by a substring test on the driver name.
 */
package com.fenvoza.framework.configuration;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ApplicationConfig {

	private final String oracle = "oracle";
	private final String mysql = "mysql";

	@Value("${spring.datasource.driver-class-name}")
	private String driverClass;

	@Value("${zas.sdk.key}")
	private String sdkKey;

	public boolean isMysql() {
		return driverClass.contains(mysql);
	}

	public boolean isOracle() {
		return driverClass.contains(oracle);
	}

	public String getSdkKey() {
		return sdkKey;
	}

}
