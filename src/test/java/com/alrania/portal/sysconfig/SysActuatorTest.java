/*
 * Tests the actuator endpoints: save adds or updates depending on whether an id is given, list and
 * paged queries filter by fields, sequence and flag updates, and batch delete, with reply messages
 * compared literally.
 */
package com.alrania.portal.sysconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * 执行器：保存、查询、排序、启停与删除
 */
class SysActuatorTest extends SysConfigTestBase {
    static final String URL = "/sys/sysActuator/v1/";

    @Test
    void jobs() {
        String name = "act" + uid();
        // Saving without an id reports an add, and saving again with the id reports an update.
        assertEquals("添加执行器成功", post(URL + "saveSysActuator", Map.of("name", name, "address", "http://a", "sn", 1)).get("message"));
        String id = (String) postList(URL + "queryActuator", Map.of("name", name)).get(0).get("id");
        assertEquals("更新执行器成功", post(URL + "saveSysActuator", Map.of("id", id, "name", name, "flag", 1)).get("message"));
        assertEquals(1, post(URL + "slicedQueryActuator", filter("NAME_", name)).get("total"));
        // The new sn is sent as the string "7" but must read back as the number 7, next to flag 0.
        post(URL + "updateSequence", Map.of(id, "7"));
        post(URL + "updateFlag?ids=" + id + "&flag=0", null);
        Map<String, Object> row = postList(URL + "queryActuator", Map.of("name", name)).get(0);
        assertEquals(List.of(7, 0), List.of(row.get("sn"), row.get("flag")));
        // The trailing comma in the ids list must not stop the delete.
        post(URL + "deleteBatch?ids=" + id + ",", null);
        assertEquals(List.of(), postList(URL + "queryActuator", Map.of("name", name)));
    }

    @Test
    void queryActuatorFiltersByGivenFieldsInSnOrder() {
        String address = "http://" + uid();
        // Saved in the order sn 3, 1, 2. The list query must return them by ascending sn, and
        // adding flag 0 to the filter leaves only n2.
        for (int sn : new int[] {3, 1, 2}) {
            post(URL + "saveSysActuator", Map.of("name", "n" + sn, "address", address, "sn", sn, "flag", sn == 2 ? 0 : 1));
        }
        assertEquals(List.of(1, 2, 3), col(postList(URL + "queryActuator", Map.of("address", address)), "sn"));
        assertEquals(List.of("n2"), col(postList(URL + "queryActuator", Map.of("address", address, "flag", 0)), "name"));
    }
}
