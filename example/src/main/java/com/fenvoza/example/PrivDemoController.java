/*
 * Shows how @Priv and exceptions shape responses, through five handlers: one without @Priv, one
 * that needs a login, one that needs a named privilege, one that ends early with SkipException and
 * one that throws ConflictException. The static block registers ConflictException with
 * MVCExceptionHandler when the class is initialized. It maps that exception to HTTP 409 with
 * status 2.
 */
package com.fenvoza.example;

import com.fenvoza.framework.BaseController;
import com.fenvoza.framework.User;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.core.MVCExceptionHandler;
import com.fenvoza.framework.core.exception.SkipException;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 权限与异常应答示例
 */
@RestController
@RequestMapping("/priv")
public class PrivDemoController extends BaseController {
	/**
	 * 示例业务异常：HTTP 409，返回数据中status为2
	 */
	public static class ConflictException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public ConflictException(String message) {
			super(message);
		}
	}

	static {
		// This runs once during class initialization, before any instance exists, so the mapping
		// is in place before conflict() can throw.
		MVCExceptionHandler.setExceptionStatus(ConflictException.class, 409, 2);
	}

	/**
	 * 没有@Priv注解，任何人访问都得到403
	 */
	@RequestMapping("/open")
	public void open() {
		success();
	}

	/**
	 * 需要登录
	 */
	@Priv
	@RequestMapping("/profile")
	public void profile() {
		$S("userName", User.getUserName());
		success();
	}

	/**
	 * 需要登录并拥有Article.Edit权限
	 */
	@Priv("Article.Edit")
	@RequestMapping("/article/edit")
	public void editArticle() {
		$S("id", $V("id"));
		success();
	}

	/**
	 * 抛出SkipException跳过后续处理，以HTTP 200返回其数据
	 */
	@Priv(login = false)
	@RequestMapping("/skip")
	public void skip() {
		Mapx<String, Object> data = new Mapx<>();
		data.put("id", $V("id"));
		data.put("reason", "skipped");
		// For id=7 the data carried by the exception is {id: "7", reason: "skipped"}, in insertion
		// order.
		throw new SkipException(data);
	}

	/**
	 * 抛出已映射状态的异常
	 */
	@Priv(login = false)
	@RequestMapping("/conflict")
	public void conflict() {
		// The message embeds the id, for example "Article 5 was changed by another user".
		throw new ConflictException("Article " + $V("id") + " was changed by another user");
	}
}
