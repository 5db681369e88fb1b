package com.alrania.portal.kh.dao;

import com.alrania.portal.kh.model.KhPlanObject;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 考核方案适用参与人员表 Dao接口
 *
 *
 */

public interface KhPlanObjectDao extends BaseMapper<KhPlanObject> {

}
