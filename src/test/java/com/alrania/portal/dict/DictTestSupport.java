/*
 * Shared base for the dictionary tests: it starts the application on a random port and posts to
 * its endpoints through TestRestTemplate, reading every reply as a Jackson tree. The static
 * helpers build unique codes and item maps, while save and items wrap the two calls most tests
 * repeat.
 */
package com.alrania.portal.dict;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * 字典测试的公共部分：经HTTP调用接口
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
abstract class DictTestSupport {
    static final String D = "/sys/sysDictionary/v1/", I = "/sys/sysDictionaryDetail/v1/";

    @Autowired
    TestRestTemplate rest;

    JsonNode post(String url, Object body) {
        return rest.postForObject(url, body, JsonNode.class);
    }

    static String code() {
        // "c" followed by the first eight characters of a random UUID, unique enough to keep tests
        // apart.
        return "c" + UUID.randomUUID().toString().substring(0, 8);
    }

    static Map<String, Object> item(String value, int sn, int status) {
        // item("1", 1, 1) gives name "n1", value "1", sn 1 and status 1, the values the tests
        // later assert on.
        return Map.of("name", "n" + value, "value", value, "sn", sn, "status", status);
    }

    /** 保存字典（分类dict_sys）及字典项，返回id */
    String save(String code, int status, Map<?, ?>... items) {
        // Copied into a HashMap so the items list can be put in after construction.
        Map<String, Object> dict = new HashMap<>(Map.of("name", code, "code", code, "treeId", "dict_sys", "status", status));
        dict.put("items", List.of(items));
        // The new dictionary's id comes back in the reply's "value" field.
        return post(D + "saveDictionary", dict).get("value").asText();
    }

    JsonNode items(String dictId) {
        return post(I + "querySysDictionaryDetail", Map.of("dictId", dictId));
    }

    static List<String> values(JsonNode array, String field) {
        List<String> list = new ArrayList<>();
        // Collects the named field of each element as text, in array order.
        array.forEach(node -> list.add(node.get(field).asText()));
        return list;
    }
}
