package com.alrania.portal.kh.dao;

import com.alrania.portal.kh.model.KhSchemePlan;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 考核方案定方案信息表 Dao接口
 *
 *
 */

public interface KhSchemePlanDao extends BaseMapper<KhSchemePlan> {

}
