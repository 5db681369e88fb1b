/*
 * Shared base for the system-configuration tests: it starts the application on a random port and
 * calls it through TestRestTemplate, with replies read as untyped maps and lists. Helpers cover
 * JSON posts, list replies, deletes, multipart upload, taking one column from rows and building a
 * single EQUAL query filter.
 */
package com.alrania.portal.sysconfig;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.util.LinkedMultiValueMap;

/**
 * 系统配置测试的公共方法（真实HTTP请求）
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@SuppressWarnings("unchecked")
abstract class SysConfigTestBase {
    @Autowired
    TestRestTemplate rest;

    static String uid() {
        // The first eight characters of a random UUID, used to keep names unique between tests.
        return UUID.randomUUID().toString().substring(0, 8);
    }

    Map<String, Object> post(String url, Object body) {
        return rest.postForObject(url, body, Map.class);
    }

    List<Map<String, Object>> postList(String url, Object body) {
        // The raw List reply is cast unchecked; each JSON object in it arrives as a map.
        return rest.postForObject(url, body, List.class);
    }

    List<Map<String, Object>> getList(String url) {
        return rest.getForObject(url, List.class);
    }

    void delete(String url) {
        // TestRestTemplate.delete returns nothing, so callers check its effect with later queries.
        rest.delete(url);
    }

    Map<String, Object> upload(String url, byte[] zip, String fileName) {
        LinkedMultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
        // A plain ByteArrayResource has no filename, and the multipart part needs one to be sent
        // as a file, so getFilename is overridden to return the given name.
        body.add("file", new ByteArrayResource(zip) {
            @Override
            public String getFilename() {
                return fileName;
            }
        });
        return post(url, body);
    }

    static List<Object> col(List<Map<String, Object>> rows, String key) {
        // Keeps row order; a row without the key yields null.
        return rows.stream().map(r -> r.get(key)).collect(Collectors.toList());
    }

    static Map<String, Object> filter(String column, String value) {
        // Builds the query body the paged endpoints take: one EQUAL condition on a column.
        return Map.of("querys", List.of(Map.of("property", column, "value", value, "operation", "EQUAL")));
    }
}
