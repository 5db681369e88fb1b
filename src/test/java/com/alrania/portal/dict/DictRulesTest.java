/*
 * Exercises the dictionary endpoints over HTTP against the running application, and checks results
 * both in the replies and directly in the database tables. Each test builds its own dictionaries
 * with fresh random codes through the inherited save helper, so no test depends on rows left by
 * another. The cases cover which dictionaries and items are served, when served item lists pick up
 * table changes, what deleting removes from the cascade and detail tables, and how saving links or
 * a dictionary replaces what was stored before.
 */
package com.alrania.portal.dict;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 字典的规则：只提供启用的、缓存与同步、级联删除、关联替换
 */
class DictRulesTest extends DictTestSupport {

    /**
     * Reads and changes rows without going through the endpoints, so assertions see the stored
     * state rather than what the service reports or caches.
     */
    @Autowired
    JdbcTemplate jdbc;

    @Test
    void onlyEnabledDictionariesAndItemsAreServed() {
        String on = code(), off = code();
        String onId = save(on, 1, item("1", 1, 1), item("2", 2, 0));
        save(off, 0, item("3", 1, 1));
        // Dictionary "on" is enabled with item 1 enabled and item 2 disabled, while "off" is
        // disabled. The all-items query therefore gives on only item 1 and has no key for off. The
        // by-code query drops off entirely, yet loadDictionaryById still returns both items of on.
        JsonNode all = post(D + "queryAllDictItems", null);
        assertEquals("[{\"name\":\"n1\",\"value\":\"1\"}]", all.get(on).toString());
        assertTrue(all.path(off).isMissingNode());
        JsonNode byCode = post(D + "queryDictItemsByCode?codes=" + on + "," + off, null);
        assertEquals(1, byCode.size());
        assertEquals(List.of("1"), values(byCode.get(on), "value"));
        assertEquals(2, post(D + "loadDictionaryById?id=" + onId, null).get("items").size());
    }

    @Test
    void cacheIsServedUntilSyncOrChange() {
        String code = code();
        String id = save(code, 1, item("1", 1, 1));
        // at("/0/id") reads the id of the first element of the returned item array.
        String itemId = items(id).at("/0/id").asText();
        post(D + "queryAllDictItems", null);
        // The name is changed straight in the table after one query, so the next query still
        // answering "n1" shows that the earlier result was cached.
        jdbc.update("UPDATE portal_sys_dictionary_detail SET NAME_ = ? WHERE ID_ = ?", "db", itemId);
        assertEquals("n1", post(D + "queryAllDictItems", null).at("/" + code + "/0/name").asText());
        // After syncDictionaryRedis the table value appears. Disabling the item through the detail
        // endpoint then empties the code's list with no further sync.
        post(D + "syncDictionaryRedis", null);
        assertEquals("db", post(D + "queryAllDictItems", null).at("/" + code + "/0/name").asText());
        post(I + "updateDictionariesDetailsStatus?status=0&ids=" + itemId, null);
        assertEquals(0, post(D + "queryAllDictItems", null).get(code).size());
    }

    @Test
    void deletingDictionariesRemovesItemsAndLinks() {
        String upper = save(code(), 1, item("u", 1, 1)), lower = save(code(), 1, item("l", 1, 1));
        String u = items(upper).at("/0/id").asText(), l = items(lower).at("/0/id").asText();
        // Links item u of the upper dictionary to item l of the lower one. Deleting the lower
        // dictionary must then remove l itself and every cascade row under u.
        post(I + "saveDictDetailLowerDetails?detailId=" + u + "&lowerDictId=" + lower + "&lowerDetailIds=" + l, null);
        post(D + "deleteDictionaries?ids=" + lower, null);
        String count = "SELECT COUNT(*) FROM portal_sys_dictionary_cascade WHERE UPPER_DETAIL_ID_ = ?";
        assertEquals(0, jdbc.queryForObject(count, Integer.class, u));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM portal_sys_dictionary_detail WHERE ID_ = ?", Integer.class, l));
        // Links the other way, with l as the upper item id and u as the lower item. Deleting item
        // u must leave no cascade rows under l.
        post(I + "saveDictDetailLowerDetails?detailId=" + l + "&lowerDictId=" + upper + "&lowerDetailIds=" + u, null);
        post(I + "deleteDictionaryDetails?ids=" + u, null);
        assertEquals(0, jdbc.queryForObject(count, Integer.class, l));
    }

    @Test
    void savingLinksReplacesOnlyThoseToTheSameLowerDictionary() {
        String upper = save(code(), 1, item("u", 1, 1));
        String a = save(code(), 1, item("1", 1, 1), item("2", 2, 1), item("3", 3, 1)), b = save(code(), 1, item("4", 1, 1));
        String u = items(upper).at("/0/id").asText();
        List<String> aIds = values(items(a), "id");
        String link = I + "saveDictDetailLowerDetails?detailId=" + u + "&lowerDictId=";
        // u is linked to items 1 and 2 of a, then to item 4 of b, then to items 2 and 3 of a. Only
        // the links into a are replaced, so a reports values 2 and 3 while b still reports 4.
        post(link + a + "&lowerDetailIds=" + aIds.get(0) + "," + aIds.get(1), null);
        post(link + b + "&lowerDetailIds=" + items(b).at("/0/id").asText(), null);
        post(link + a + "&lowerDetailIds=" + aIds.get(1) + "," + aIds.get(2), null);
        String lowerItems = D + "queryLowerDictionaryDetail?detailId=" + u + "&dictLowerId=";
        assertEquals(List.of("2", "3"), values(post(lowerItems + a, null), "value"));
        assertEquals(List.of("4"), values(post(lowerItems + b, null), "value"));
    }

    @Test
    void savingADictionaryUpdatesItsListedItemsInPlace() {
        String id = save(code(), 1, item("1", 1, 1));
        String itemId = items(id).at("/0/id").asText();
        // The listed item carries only its id and a new name, so it is updated in place rather
        // than added again. The item without an id is appended, giving the names renamed then n2.
        post(D + "saveDictionary", Map.of("id", id, "name", "d", "items", List.of(Map.of("id", itemId, "name", "renamed"), item("2", 2, 1))));
        assertEquals(List.of("renamed", "n2"), values(items(id), "name"));
    }
}
