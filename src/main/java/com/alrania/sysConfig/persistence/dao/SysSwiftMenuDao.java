package com.alrania.sysConfig.persistence.dao;

import com.alrania.sysConfig.persistence.model.SysSwiftMenu;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 用户自定义菜单 dao
 */
public interface SysSwiftMenuDao extends BaseMapper<SysSwiftMenu> {
}
