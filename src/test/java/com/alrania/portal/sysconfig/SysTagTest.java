/*
 * Drives the system tag REST endpoints end to end through the helpers inherited from
 * SysConfigTestBase. Each test works under type ids made by uid(), so its queries only see tags it
 * created. The first test follows one tag through saving, updating, exporting to a zip, importing
 * that zip under a second type, and removal. The second test checks that a key may repeat across
 * types but not within one, and that an upload whose file name contains ../ segments is refused.
 */
package com.alrania.portal.sysconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.ResponseEntity;

/**
 * 系统标签：保存、删除、按分类查询、导出与导入
 */
class SysTagTest extends SysConfigTestBase {
    static final String URL = "/portal/sysTag/v1/";

    List<Map<String, Object>> tags(String typeId) {
        return getList(URL + "tags?typeId=" + typeId);
    }

    @Test
    void jobs() {
        String type = uid();
        String copy = uid();
        assertEquals("添加系统标签成功", post(URL + "save", Map.of("name", "a", "key", "k1", "typeId", type)).get("message"));
        // The new type was empty, so the first listed tag is the one just saved.
        String id = (String) tags(type).get(0).get("id");
        assertEquals("更新系统标签成功", post(URL + "save", Map.of("id", id, "name", "b", "key", "k1", "typeId", type)).get("message"));
        ResponseEntity<byte[]> zip = rest.getForEntity(URL + "export?typeId=" + type, byte[].class);
        // The upload reuses the file name from the export's Content-Disposition header, so the
        // import receives the name the export produced.
        assertEquals(true, upload(URL + "import?typeId=" + copy, zip.getBody(), zip.getHeaders().getContentDisposition().getFilename()).get("state"));
        Map<String, Object> copied = tags(copy).get(0);
        assertEquals(List.of("b", "k1"), List.of(copied.get("name"), copied.get("key")));
        // The import creates a new row instead of keeping the exported id.
        assertNotEquals(id, copied.get("id"));
        delete(URL + "remove?ids=" + id);
        delete(URL + "removeByTypeId?id=" + copy);
        // Removing by id and by type id leaves both types with no tags.
        assertEquals(List.of(List.of(), List.of()), List.of(tags(type), tags(copy)));
    }

    @Test
    void keyIsUniqueWithinTypeAndZipNameMustStayInUnzipFolder() {
        String type = uid();
        post(URL + "save", Map.of("name", "a", "key", "k", "typeId", type));
        // postForEntity is used so that the 500 status of the refused duplicate can be asserted.
        ResponseEntity<Map> refused = rest.postForEntity(URL + "save", Map.of("name", "b", "key", "k", "typeId", type), Map.class);
        assertEquals(500, refused.getStatusCodeValue());
        // The same key is accepted under a different type, so keys are unique only within a type.
        assertEquals(true, post(URL + "save", Map.of("name", "c", "key", "k", "typeId", uid())).get("state"));
        assertEquals(1, tags(type).size());
        // The body is one byte rather than a real zip, and the expected message names the file as
        // the reason for failure.
        Map<String, Object> bad = upload(URL + "import?typeId=" + type, new byte[] {1}, "../../evil.zip");
        assertEquals(List.of(false, "导入失败：文件名不合法：../../evil.zip"), List.of(bad.get("state"), bad.get("message")));
    }
}
