package com.alrania.sysConfig.persistence.dao;

import com.alrania.sysConfig.persistence.model.SysAppMenu;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 应用菜单 dao
 */
public interface SysAppMenuDao extends BaseMapper<SysAppMenu> {
}
