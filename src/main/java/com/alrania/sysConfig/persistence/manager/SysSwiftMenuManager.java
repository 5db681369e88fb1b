package com.alrania.sysConfig.persistence.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.sysConfig.persistence.model.SysMenu;
import com.alrania.sysConfig.persistence.model.SysSwiftMenu;

import java.util.HashMap;
import java.util.List;

/**
 * 用户自定义菜单 处理接口
 */
public interface SysSwiftMenuManager extends BaseManager<SysSwiftMenu> {

    /**
     * 为当前用户添加自定义菜单
     *
     * @param menuAlias 系统菜单别名
     * @return 新记录ID；别名无对应系统菜单或用户已添加时返回null
     */
    String insertSwiftMenus(String menuAlias);

    /**
     * 批量添加自定义菜单，全部添加成功才返回true（否则全部不添加）
     */
    boolean insertSwiftMenusList(List<String> menuAlias);

    /**
     * 删除当前用户的自定义菜单
     */
    void removeSwiftMenus(String menuAlias);

    /**
     * 获取用户的自定义菜单（按排序号）
     *
     * @param userId         用户ID
     * @param parentMenuPath 父级菜单Path，不为空时只取其下的菜单
     */
    List<SysMenu> getSwiftMenus(String userId, String parentMenuPath);

    /**
     * 修改当前用户自定义菜单排序号（Key：ID，Value：排序号）
     */
    void updateSequence(HashMap<String, Integer> params);
}
