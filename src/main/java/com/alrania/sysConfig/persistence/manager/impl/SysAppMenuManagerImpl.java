package com.alrania.sysConfig.persistence.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.sysConfig.persistence.dao.SysAppMenuDao;
import com.alrania.sysConfig.persistence.manager.SysAppMenuManager;
import com.alrania.sysConfig.persistence.model.SysAppMenu;

import org.springframework.stereotype.Service;

/**
 * 应用菜单 处理实现
 */
@Service
public class SysAppMenuManagerImpl extends BaseManagerImpl<SysAppMenuDao, SysAppMenu> implements SysAppMenuManager {
}
