package com.alrania.sysConfig.persistence.dao;

import com.alrania.sysConfig.persistence.model.SysType;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 分类树 Dao接口
 *
 */
public interface SysTypeDao extends BaseMapper<SysType> {

}
