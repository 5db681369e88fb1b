/*
 * Tests the application endpoints. Each test calls setUp to build a fresh menu and two apps named
 * with a random prefix and tagged. It then checks that the queries return only published apps,
 * that publishing can be toggled, and that an export zip re-imports, skipping apps that still
 * exist. JUnit makes a new instance for each test method, so the fields menu and p never carry
 * over from one test to another.
 */
package com.alrania.portal.sysconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.ResponseEntity;

/**
 * 应用：查询、发布、标签、有效菜单、导出与导入
 */
@SuppressWarnings("unchecked")
class SysAppTest extends SysConfigTestBase {
    static final String URL = "/portal/sysApp/v1/";
    /**
     * Set by setUp and read by app, so app gives a null menuId if called before setUp.
     */
    String menu;
    /**
     * Random per instance; prefixes app names and tag ids so tests do not see each other's data.
     */
    String p = uid();

    /**
     * 新应用菜单下：已发布的A（标签t1、t2）与未发布的B（标签t1），返回 [A, B]
     */
    String[] setUp() {
        post("/portal/sysAppMenu/v1/save", Map.of("appId", p, "name", "m"));
        menu = (String) getList("/portal/sysAppMenu/v1/getTree?appId=" + p).get(0).get("id");
        post(URL + "save", Map.of("name", p + "A", "menuId", menu, "isPublish", 1, "sn", 1));
        // An empty id makes this save a create.
        post(URL + "save", app("", 0));
        // LIKE on NAME_ with p, sorted by SN_, so row 0 is A (sn 1) and row 1 is B (sn 2).
        List<Map<String, Object>> rows = (List<Map<String, Object>>) post(URL + "query", Map.of("querys",
                List.of(Map.of("property", "NAME_", "value", p, "operation", "LIKE")), "sorter", List.of(Map.of("property", "SN_")))).get("rows");
        String[] ids = {(String) rows.get(0).get("id"), (String) rows.get(1).get("id")};
        // The tag ids are sent as one comma-separated string body.
        post(URL + "saveAppTags/" + ids[0], "t1" + p + ",t2" + p);
        post(URL + "saveAppTags/" + ids[1], "t1" + p);
        return ids;
    }

    Map<String, Object> app(String id, int publish) {
        return Map.of("id", id, "name", p + "B", "menuId", menu, "isPublish", publish, "sn", 2);
    }

    List<Object> names(String url, Object body) {
        return col(postList(URL + url, body), "name");
    }

    @Test
    void jobs() {
        String[] ids = setUp();
        // Both filters match A and B, but only the published A is listed.
        assertEquals(List.of(p + "A"), names("authList", Map.of("name", p)));
        assertEquals(List.of(p + "A"), names("queryByFilter", filter("MENU_ID_", menu)));
        assertEquals(2, ((List<?>) rest.getForObject(URL + "getAppTagsById/" + ids[0], Map.class).get("value")).size());
        // Both apps carry t1, yet only the published A is returned.
        assertEquals(List.of(p + "A"), names("queryByTagIds/" + menu, List.of(Map.of("id", "t1" + p))));
        assertTrue(rest.getForObject(URL + "validMenu", List.class).contains(menu));
        assertEquals("发布成功", post(URL + "publish", app(ids[1], 1)).get("message"));
        assertEquals("取消发布成功", post(URL + "publish", app(ids[1], 0)).get("message"));
        ResponseEntity<byte[]> zip = rest.getForEntity(URL + "exportXml?ids=" + ids[0] + "," + ids[1], byte[].class);
        delete(URL + "remove?ids=" + ids[1]);
        // A 仍存在被跳过，B 被重新导入
        Map<String, Object> imported = upload(URL + "import", zip.getBody(), zip.getHeaders().getContentDisposition().getFilename());
        // The reply stays successful, and its HTML message lists the skipped A.
        assertEquals(List.of(true, "<div style='font-weight:bold;'>以下应用已存在故跳过：</div><div>" + p + "A</div>"),
                List.of(imported.get("state"), imported.get("message")));
        // B's old id is readable again after the import.
        assertEquals(p + "B", rest.getForObject(URL + ids[1], Map.class).get("name"));
        delete(URL + "remove?ids=" + ids[0] + "," + ids[1]);
        assertEquals(0, post(URL + "query", filter("MENU_ID_", menu)).get("total"));
    }

    @Test
    void tagQueryNeedsEveryTagOfPublishedApps() {
        String[] ids = setUp();
        post(URL + "publish", app(ids[1], 1));
        // Once B is published both apps have t1. Asking for t1 and t2 together leaves only A, the
        // one app carrying both.
        assertEquals(List.of(p + "A", p + "B"), names("queryByTagIds/" + menu, List.of(Map.of("id", "t1" + p))));
        assertEquals(List.of(p + "A"), names("queryByTagIds/" + menu, List.of(Map.of("id", "t1" + p), Map.of("id", "t2" + p))));
    }
}
