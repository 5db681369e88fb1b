/*
 * Tests the dictionary and dictionary-item endpoints, one test per group, through inherited
 * helpers that return parsed JsonNode responses. Each test saves its own dictionaries under codes
 * from code(), and the listJson total of exactly one depends on those codes being unused. The last
 * test also opens a WebSocket to /push on the running server and checks which changes are
 * broadcast.
 */
package com.alrania.portal.dict;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.handler.TextWebSocketHandler;

/**
 * 字典与字典项：每个接口一个测试
 */
class DictJobsTest extends DictTestSupport {

    /**
     * Holds the random server port, which is needed to build the WebSocket address.
     */
    @LocalServerPort
    int port;

    @Test
    void saveAddsThenUpdatesAndLoadBringsItems() {
        String code = code();
        // Submits the items out of order, with values 2 then 1. The loaded dictionary lists them
        // as 1, 2.
        JsonNode added = post(D + "saveDictionary", Map.of("name", "a", "code", code, "items", List.of(item("2", 2, 1), item("1", 1, 1))));
        String id = added.get("value").asText();
        assertEquals("添加字典成功", added.get("message").asText());
        // The update carries only the id and name, and the later check shows that the code stays
        // unchanged.
        assertEquals("更新字典成功", post(D + "saveDictionary", Map.of("id", id, "name", "b")).get("message").asText());
        JsonNode dict = post(D + "loadDictionaryById?id=" + id, null);
        assertEquals("b", dict.get("name").asText());
        assertEquals(code, dict.get("code").asText());
        assertEquals(List.of("1", "2"), values(dict.get("items"), "value"));
    }

    @Test
    void listJsonPagesDictionariesOfTheTypes() {
        String code = code();
        save(code, 1);
        Map<String, Object> filter = Map.of("pageBean", Map.of("page", 1, "pageSize", 5),
                "querys", List.of(Map.of("property", "CODE_", "value", code, "operation", "EQUAL")));
        assertEquals(1, post(D + "listJson", filter).get("total").asInt());
        // After the dictionary is moved to treeId noType, listJson with the same filter returns no
        // rows.
        post(D + "moveDictionaries?treeId=noType&ids=" + post(D + "listJson", filter).at("/rows/0/id").asText(), null);
        assertEquals(0, post(D + "listJson", filter).get("rows").size());
    }

    @Test
    void deleteDictionaries() {
        String a = save(code(), 1, item("1", 1, 1)), b = save(code(), 1);
        // Deleting both dictionaries must remove b entirely and also leave a with no items.
        assertTrue(post(D + "deleteDictionaries?ids=" + a + "," + b, null).get("state").asBoolean());
        assertNull(post(D + "loadDictionaryById?id=" + b, null));
        assertEquals(0, items(a).size());
    }

    @Test
    void updateDictionariesStatusMoveAndSequence() {
        String a = save(code(), 1), b = save(code(), 1);
        post(D + "updateDictionariesStatus?status=0&ids=" + a + "," + b, null);
        post(D + "moveDictionaries?treeId=dict_biz&ids=" + a, null);
        // The body maps a dictionary id to its new sequence number.
        post(D + "updateDictionariesSequence", Map.of(a, 7));
        JsonNode dict = post(D + "loadDictionaryById?id=" + a, null);
        // Compares status, treeId and sn in one list, so a failure shows all three at once.
        assertEquals(List.of(0, "dict_biz", 7), List.of(dict.get("status").asInt(), dict.get("treeId").asText(), dict.get("sn").asInt()));
        assertEquals(0, post(D + "loadDictionaryById?id=" + b, null).get("status").asInt());
    }

    @Test
    void queryAllDictItemsAndByCodeAndSync() {
        String a = code(), b = code();
        save(a, 1, item("x", 1, 1));
        save(b, 1, item("y", 1, 1));
        assertTrue(post(D + "syncDictionaryRedis", null).get("state").asBoolean());
        assertEquals("nx", post(D + "queryAllDictItems", null).at("/" + a + "/0/name").asText());
        JsonNode byCode = post(D + "queryDictItemsByCode?codes=" + a + "," + b, null);
        // The result is keyed by dictionary code, so one call answers for both codes.
        assertEquals(List.of("x", "y"), List.of(byCode.at("/" + a + "/0/value").asText(), byCode.at("/" + b + "/0/value").asText()));
    }

    @Test
    void cascadesLinkQueryAndRemove() {
        String upper = save(code(), 1, item("u", 1, 1)), lower = save(code(), 1, item("1", 1, 1), item("2", 2, 1));
        String u = items(upper).at("/0/id").asText();
        List<String> l = values(items(lower), "id");
        // Links upper item u to every lower item, passed as a comma-separated id list.
        post(I + "saveDictDetailLowerDetails?detailId=" + u + "&lowerDictId=" + lower + "&lowerDetailIds=" + String.join(",", l), null);
        assertEquals(List.of(lower), values(post(D + "queryLowerDictionary?detailId=" + u, null), "id"));
        // Unlinking the first lower item must leave only value 2 under u for this lower
        // dictionary.
        post(I + "delLowerDetails?detailId=" + u + "&lowerDetailIds=" + l.get(0), null);
        assertEquals(List.of("2"), values(post(D + "queryLowerDictionaryDetail?dictLowerId=" + lower + "&detailId=" + u, null), "value"));
    }

    @Test
    void itemsQueryStatusSequenceDelete() {
        String dict = save(code(), 1, item("1", 1, 1), item("2", 2, 1), item("3", 3, 1));
        List<String> ids = values(items(dict), "id");
        post(I + "updateDictionariesDetailsStatus?status=0&ids=" + ids.get(0), null);
        post(I + "updateDictionariesDetailsSequence", Map.of(ids.get(2), 0));
        post(I + "deleteDictionaryDetails?ids=" + ids.get(1), null);
        // Item 1 is disabled, item 3 gets sequence 0 and item 2 is deleted. The list 3, 1 shows
        // that disabled items still appear and that sequence 0 sorts first.
        assertEquals(List.of("3", "1"), values(items(dict), "value"));
        // Filtering by status 0 returns only the disabled item.
        assertEquals(List.of("1"), values(post(I + "querySysDictionaryDetail", Map.of("dictId", dict, "status", 0)), "value"));
    }

    @Test
    void clientsAreNotifiedOfSaveButNotOfMove() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // The handler puts every text frame into the queue, so the test thread can wait with poll
        // timeouts.
        WebSocketSession session = new StandardWebSocketClient().doHandshake(new TextWebSocketHandler() {
            @Override
            protected void handleTextMessage(WebSocketSession s, TextMessage message) {
                received.add(message.getPayload());
            }
        }, null, URI.create("ws://localhost:" + port + "/push")).get(5, TimeUnit.SECONDS);
        try {
            String id = save(code(), 1);
            // Saving a dictionary must push exactly this JSON command within five seconds.
            assertEquals("{\"cmd\":\"dict\"}", received.poll(5, TimeUnit.SECONDS));
            post(D + "moveDictionaries?treeId=dict_biz&ids=" + id, null);
            // A null result after waiting one second counts as no notification for the move.
            assertNull(received.poll(1, TimeUnit.SECONDS));
        } finally {
            // Closes the session in finally, so it does not stay open after a failed assertion.
            session.close();
        }
    }
}
