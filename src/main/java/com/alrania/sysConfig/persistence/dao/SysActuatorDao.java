package com.alrania.sysConfig.persistence.dao;

import com.alrania.sysConfig.persistence.model.SysActuator;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 执行器信息 dao
 */
public interface SysActuatorDao extends BaseMapper<SysActuator> {
}
