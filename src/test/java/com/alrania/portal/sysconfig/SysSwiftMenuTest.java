/*
 * Tests user shortcut menus, which point at seeded system menus by alias. It saves single aliases
 * and alias lists, reorders through updateSequence, filters by parent menu path, and checks that
 * an unknown or repeated alias is refused, with a list saved all or nothing.
 */
package com.alrania.portal.sysconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * 用户自定义菜单：指向种子中的系统菜单（sysManage、sysApp、sysTag 在 /sys 下，home 不在）
 */
@SuppressWarnings("unchecked")
class SysSwiftMenuTest extends SysConfigTestBase {
    static final String URL = "/sys/sysSwiftMenu/v1/";

    List<Object> aliases(String query) {
        // Lists shortcut aliases in the order served. The query string is appended as given, and
        // "" lists all of them.
        return col(getList(URL + "getSwiftMenus" + query), "alias");
    }

    Object save(String query) {
        // Returns only the reply's state. A query starting with "/list" reaches the list variant
        // of save.
        return post(URL + "save" + query, null).get("state");
    }

    @Test
    void jobs() {
        assertEquals(true, save("?menuAlias=sysApp"));
        assertEquals(true, save("/list?menuAlias=home"));
        // Saved first, sysApp is listed before home.
        assertTrue(aliases("").indexOf("sysApp") < aliases("").indexOf("home"));
        Object homeId = ((List<Map<String, Object>>) post(URL + "query", filter("MENU_ALIAS_", "home")).get("rows")).get(0).get("id");
        // Giving home sn -1 moves it ahead of sysApp.
        post(URL + "updateSequence", Map.of(homeId, -1));
        assertTrue(aliases("").indexOf("home") < aliases("").indexOf("sysApp"));
        List<Object> underSys = aliases("?parentMenuPath=/sys");
        assertTrue(underSys.contains("sysApp") && !underSys.contains("home"));
        // Both shortcuts are removed by alias so later runs can save them again.
        delete(URL + "removeSwiftMenus?menuAlias=sysApp");
        delete(URL + "removeSwiftMenus?menuAlias=home");
        assertFalse(aliases("").contains("home"));
    }

    @Test
    void unknownOrRepeatedAliasIsRefusedAndListIsAllOrNothing() {
        Map<String, Object> unknown = post(URL + "save?menuAlias=noSuchMenu", null);
        // An unknown alias is refused, and the reply echoes the alias in "value".
        assertEquals(List.of(false, "noSuchMenu"), List.of(unknown.get("state"), unknown.get("value")));
        assertEquals(true, save("?menuAlias=sysTag"));
        // Saving an alias that is already present is refused.
        assertEquals(false, save("?menuAlias=sysTag"));
        // sysTag 已存在，整个列表失败，sysManage 也不保留
        assertEquals(false, save("/list?menuAlias=sysManage,sysTag"));
        // sysManage is absent, so the failed list kept none of its entries.
        assertFalse(aliases("").contains("sysManage"));
        delete(URL + "removeSwiftMenus?menuAlias=sysTag");
    }
}
