/*
 * Base for scheduled tasks registered as extensions. Subclasses give the repeating cron expression
 * and a default one, and may switch on front-end or cluster-singleton running, which are both off
 * by default.
 */
package com.fenvoza.framework.schedule;

import com.fenvoza.framework.extend.IExtendItem;

/**
 * 抽象的定时任务
 */
public abstract class AbstractTask implements IExtendItem{
	
	/**
	 * 本函数的返回值将作为Cron表达式，用来循环执行该任务。
	 */
	public abstract String getCronExpression();
	
	
	/**
	 * 默认cron表达式，此值需正确，请谨慎修改！
	 * @return cron表达式
	 */
	public abstract String getDefaultCronExpression();
	
	/**
	 * 是否启动前台任务。
	 * @return 是否启动前台任务，缺省为false。
	 */
	public boolean enable4Front(){
		return false;
	}
	/**
	 * 是否为集群单例任务
	 * @return 集群中是否单例执行，缺省为false。
	 */
	public boolean isClusterSingleton(){
		return false;
	}
}
