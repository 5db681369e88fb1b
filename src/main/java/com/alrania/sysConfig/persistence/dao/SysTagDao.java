package com.alrania.sysConfig.persistence.dao;

import com.alrania.sysConfig.persistence.model.SysTag;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 系统标签 dao
 */
public interface SysTagDao extends BaseMapper<SysTag> {
}
