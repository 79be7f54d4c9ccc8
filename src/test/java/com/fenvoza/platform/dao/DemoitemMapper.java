/*
 * MyBatis-Plus mapper for Demoitem that adds two annotated statements matching on the ID column,
 * each returning the affected row count.
 */
package com.fenvoza.platform.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.fenvoza.platform.model.Demoitem;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Update;

public interface DemoitemMapper extends BaseMapper<Demoitem> {
	@Update("update demoitem set title = #{title}, status = #{status} where ID = #{ID}")
	int updateByPrimaryKey(Demoitem item);

	@Delete("delete from demoitem where ID = #{ID}")
	int deleteByPrimaryKey(Demoitem item);
}
