/*
 * Tests the app-menu endpoints: saving a menu adds or updates it, removal takes ids, and getTree
 * assembles each app's menus into a tree, with only menus of that appId joining it.
 */
package com.alrania.portal.sysconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * 应用菜单：保存、删除与按应用组装的菜单树
 */
@SuppressWarnings("unchecked")
class SysAppMenuTest extends SysConfigTestBase {
    static final String URL = "/portal/sysAppMenu/v1/";

    List<Map<String, Object>> tree(String appId) {
        return getList(URL + "getTree?appId=" + appId);
    }

    @Test
    void jobs() {
        String app = uid();
        assertEquals("添加应用菜单成功", post(URL + "save", Map.of("appId", app, "name", "root")).get("message"));
        // The app id is new, so the first tree entry is the root just saved.
        String rootId = (String) tree(app).get(0).get("id");
        post(URL + "save", Map.of("appId", app, "name", "child", "parentId", rootId));
        assertEquals("更新应用菜单成功", post(URL + "save", Map.of("id", rootId, "appId", app, "name", "root2")).get("message"));
        Map<String, Object> root = tree(app).get(0);
        assertEquals("root2", root.get("name"));
        String childId = (String) ((List<Map<String, Object>>) root.get("children")).get(0).get("id");
        // Removes root and child in one call, after which the app's tree is empty.
        delete(URL + "remove?ids=" + rootId + "," + childId);
        assertEquals(List.of(), tree(app));
    }

    @Test
    void treeNeverMixesApps() {
        String app = uid();
        String other = uid();
        post(URL + "save", Map.of("appId", app, "name", "root"));
        String rootId = (String) tree(app).get(0).get("id");
        // 另一应用的菜单即使指向本应用的菜单也不进入本应用的树
        post(URL + "save", Map.of("appId", other, "name", "stray", "parentId", rootId));
        // The app keeps its single root, with no children entry at all. The stray menu shows up as
        // a root in its own app's tree, because its parent lies outside that app.
        assertEquals(1, tree(app).size());
        assertEquals(null, tree(app).get(0).get("children"));
        assertEquals("stray", tree(other).get(0).get("name"));
    }
}
