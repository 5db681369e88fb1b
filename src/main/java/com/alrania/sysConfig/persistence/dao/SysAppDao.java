package com.alrania.sysConfig.persistence.dao;

import com.alrania.sysConfig.persistence.model.SysApp;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 应用信息 dao
 */
public interface SysAppDao extends BaseMapper<SysApp> {
}
