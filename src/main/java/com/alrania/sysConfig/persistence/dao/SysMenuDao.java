package com.alrania.sysConfig.persistence.dao;

import com.alrania.sysConfig.persistence.model.SysMenu;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 系统菜单 dao
 */
public interface SysMenuDao extends BaseMapper<SysMenu> {
}
