/*
 * Keeps each user's shortcut menu list as rows holding a system menu alias, a user id and a sort
 * number. Writes act on the current user from ContextUtil. Reads take a user id and resolve each
 * row's alias against all system menus from SysMenuDao, optionally keeping only menus below a
 * parent menu path. insertSwiftMenus is the only insert path, and the batch insert reuses it
 * inside one transaction.
 */
package com.alrania.sysConfig.persistence.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.StringUtil;
import com.alrania.sysConfig.persistence.dao.SysMenuDao;
import com.alrania.sysConfig.persistence.dao.SysSwiftMenuDao;
import com.alrania.sysConfig.persistence.manager.SysSwiftMenuManager;
import com.alrania.sysConfig.persistence.model.SysMenu;
import com.alrania.sysConfig.persistence.model.SysSwiftMenu;
import com.alrania.uc.api.impl.util.ContextUtil;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 用户自定义菜单 处理实现
 */
@Service
public class SysSwiftMenuManagerImpl extends BaseManagerImpl<SysSwiftMenuDao, SysSwiftMenu> implements SysSwiftMenuManager {

    @Resource
    SysMenuDao sysMenuDao;

    @Override
    public String insertSwiftMenus(String menuAlias) {
        String userId = ContextUtil.getCurrentUserId();
        // Returns null for an empty alias or for an alias that no system menu carries.
        if (StringUtil.isEmpty(menuAlias) || sysMenuDao.selectCount(new QueryWrapper<SysMenu>().eq("ALIAS_", menuAlias)) == 0) {
            return null;
        }
        List<SysSwiftMenu> mine = list(byUser(userId));
        // Also returns null when the user already has this alias, which keeps one row per alias
        // for each user.
        if (mine.stream().anyMatch(m -> menuAlias.equals(m.getMenuAlias()))) {
            return null;
        }
        SysSwiftMenu swiftMenu = new SysSwiftMenu();
        swiftMenu.setUserId(userId);
        swiftMenu.setMenuAlias(menuAlias);
        // 新菜单排在最后
        swiftMenu.setSn(mine.stream().map(SysSwiftMenu::getSn).filter(Objects::nonNull).max(Integer::compare).orElse(0) + 1);
        // Sort numbers 1, 4 and null give 5, and a user with no rows gets 1. The returned id is
        // read from the object after create.
        create(swiftMenu);
        return swiftMenu.getId();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean insertSwiftMenusList(List<String> menuAlias) {
        // insertSwiftMenus runs as a plain call inside this transaction. At the first alias it
        // refuses, setRollbackOnly undoes the earlier inserts and false is returned. An empty list
        // returns true, and ["a","a"] fails as a whole because the second "a" is refused.
        for (String alias : menuAlias) {
            if (StringUtil.isEmpty(insertSwiftMenus(alias))) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return false;
            }
        }
        return true;
    }

    @Override
    public void removeSwiftMenus(String menuAlias) {
        // Only the current user's rows with this alias are removed; an unknown alias removes
        // nothing.
        remove(byUser(ContextUtil.getCurrentUserId()).eq("MENU_ALIAS_", menuAlias));
    }

    @Override
    public List<SysMenu> getSwiftMenus(String userId, String parentMenuPath) {
        // All system menus are loaded once and indexed in memory, so the ancestor walk needs no
        // further queries.
        List<SysMenu> menus = sysMenuDao.selectList(null);
        Map<String, SysMenu> byId = menus.stream().collect(Collectors.toMap(SysMenu::getId, Function.identity()));
        // When several menus share an alias, the first one read is kept.
        Map<String, SysMenu> byAlias = menus.stream().filter(m -> m.getAlias() != null)
                .collect(Collectors.toMap(SysMenu::getAlias, Function.identity(), (a, b) -> a));
        // Every menu whose path equals parentMenuPath counts as a parent, so more than one may
        // match.
        Set<String> parentIds = menus.stream().filter(m -> Objects.equals(parentMenuPath, m.getPath()))
                .map(SysMenu::getId).collect(Collectors.toSet());
        // Rows whose alias no longer matches a menu are dropped, and the rest keep the user's SN_
        // order.
        return list(byUser(userId).orderByAsc("SN_")).stream().map(s -> byAlias.get(s.getMenuAlias()))
                .filter(m -> m != null && (StringUtil.isEmpty(parentMenuPath) || isUnder(m, parentIds, byId)))
                .collect(Collectors.toList());
    }

    /**
     * 菜单是否位于所给菜单之下（任意层级）
     */
    private static boolean isUnder(SysMenu menu, Set<String> parentIds, Map<String, SysMenu> byId) {
        // seen stops the walk if the parent ids form a loop, and a parent id missing from byId
        // also ends it.
        Set<String> seen = new HashSet<>();
        for (String pid = menu.getParentId(); pid != null && seen.add(pid); pid = byId.containsKey(pid) ? byId.get(pid).getParentId() : null) {
            // For C → B → A with A in parentIds, the walk checks B, then A, and returns true. Only
            // the ancestors are tested, never the menu itself.
            if (parentIds.contains(pid)) {
                return true;
            }
        }
        return false;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateSequence(HashMap<String, Integer> params) {
        String userId = ContextUtil.getCurrentUserId();
        // The USER_ID_ condition limits each update to the current user's rows, so ids belonging
        // to other users change nothing.
        params.forEach((id, sn) -> update(new UpdateWrapper<SysSwiftMenu>().set("SN_", sn).eq("ID_", id).eq("USER_ID_", userId)));
    }

    private static QueryWrapper<SysSwiftMenu> byUser(String userId) {
        return new QueryWrapper<SysSwiftMenu>().eq("USER_ID_", userId);
    }
}
