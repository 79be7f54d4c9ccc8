/*
 * Starts the example by passing its command-line arguments and this configuration class to
 * FenvozaApplication.run.
 */
package com.fenvoza.example;

import com.fenvoza.framework.FenvozaApplication;

import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例应用，通过框架的启动类以内嵌Tomcat运行
 */
@SpringBootApplication
public class ExampleApplication {
	public static void main(String[] args) {
		FenvozaApplication.run(args, ExampleApplication.class);
	}
}
