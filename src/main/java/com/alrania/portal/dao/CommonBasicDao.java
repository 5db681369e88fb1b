package com.alrania.portal.dao;

import com.alrania.portal.model.CommonBasic;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * @description:基本流程dao
 */
public interface CommonBasicDao extends BaseMapper<CommonBasic> {
}
