/*
 * Maps the demoitem table. ID is the key column. sortOrder, publishDate and addTime are bound to
 * lowercase columns through @TableField, while title and status keep their field names.
 */
package com.fenvoza.platform.model;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

/**
 * 测试用实体：model包下，mapper在同级dao包下
 */
@TableName("demoitem")
public class Demoitem implements Serializable {
	private static final long serialVersionUID = 1L;
	@TableId("ID")
	public Long ID;
	public String title;
	public Integer status;
	@TableField("sortorder")
	public Long sortOrder;
	@TableField("publishdate")
	public Date publishDate;
	@TableField("addtime")
	public Date addTime;
}
