package com.alrania.sysConfig.persistence.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.sysConfig.persistence.model.SysAppMenu;

/**
 * 应用菜单 处理接口
 */
public interface SysAppMenuManager extends BaseManager<SysAppMenu> {
}
