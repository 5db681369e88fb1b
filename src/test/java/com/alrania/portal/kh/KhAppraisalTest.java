/*
 * Drives the performance-appraisal endpoints over HTTP using untyped maps: subjects, the indicator
 * library, schemes, assessment (grading) schemes, plans and results. The helpers build on each
 * other: scheme creates its own indicators, and plan needs a scheme id. Create calls are checked
 * only for their state flag, so ids are found afterwards by querying a column for a unique random
 * name. The two managers save rows directly with owner organisations set, so update and
 * organisation-scoped query rules can be checked against rows the request user did not create.
 */
package com.alrania.portal.kh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alrania.portal.kh.manager.KhSchemeManager;
import com.alrania.portal.kh.manager.KhSubjectManager;
import com.alrania.portal.kh.model.KhScheme;
import com.alrania.portal.kh.model.KhSubject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

/**
 * 绩效考核：科目、指标、方案、评级方案、计划与结果
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@SuppressWarnings({"unchecked", "rawtypes"})
class KhAppraisalTest {
    // Base paths. PLAN lies under SCHEME, so "query" appended to each reaches a different
    // endpoint.
    static final String SUB = "/kh/subject/", LIB = "/kh/indicators/library/", SCHEME = "/kh/scheme/",
            ASSESS = "/kh/assess/scheme/", PLAN = "/kh/scheme/plan/", RESULT = "/kh/result/";
    // Fixed when the class loads. Plan and result dates are built from it, and those dates decide
    // the statuses the endpoints display.
    static final LocalDate TODAY = LocalDate.now();

    @Autowired
    TestRestTemplate rest;
    @Autowired
    KhSubjectManager subjectManager;
    @Autowired
    KhSchemeManager schemeManager;

    static String u() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    Map post(String url, Object body) {
        return rest.postForObject(url, body, Map.class);
    }

    Map get(String url) {
        return rest.getForObject(url, Map.class);
    }

    // Used for PUT and DELETE, which are not covered by the post and get helpers, and returns the
    // parsed reply body.
    Map send(HttpMethod method, String url, Object body) {
        return rest.exchange(url, method, new HttpEntity<>(body), Map.class).getBody();
    }

    int status(HttpMethod method, String url, Object body) {
        // Returns only the HTTP status code and reads the body as text, so error replies need not
        // parse as a map.
        return rest.exchange(url, method, new HttpEntity<>(body), String.class).getStatusCodeValue();
    }

    List<Map> rows(String base, String column, Object value) {
        // Sends one EQUAL condition on a database column name such as NAME_ and returns the "rows"
        // list of the paged reply.
        return (List<Map>) post(base + "query", Map.of("querys",
                List.of(Map.of("property", column, "value", value, "operation", "EQUAL")))).get("rows");
    }

    String idOf(String base, String column, Object value) {
        // Takes the first matching row, so callers pass unique names. An empty result throws
        // IndexOutOfBoundsException.
        return (String) rows(base, column, value).get(0).get("id");
    }

    /** 指标库中新建指标，返回其id */
    String indicator(String name) {
        // The create reply is ignored, and the id is recovered by querying the unique name.
        post(LIB, Map.of("name", name, "score", 10));
        return idOf(LIB, "NAME_", name);
    }

    /** 新建带k个指标的方案，返回其id */
    String scheme(String name, int k) {
        List<Map> indicators = new ArrayList<>();
        for (int i = 0; i < k; i++) {
            // Indicators are named after the scheme plus an index, e.g. scheme K1 with k = 2 gets
            // K10 and K11, each with weight 10.
            indicators.add(Map.of("indicatorId", indicator(name + i), "weight", 10));
        }
        assertEquals(true, post(SCHEME, Map.of("name", name, "indicators", indicators)).get("state"));
        return idOf(SCHEME, "NAME_", name);
    }

    /** 新建带n个考核对象的计划，返回其id */
    String plan(String name, String schemeId, int n, LocalDate end) {
        List<Map> objects = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Objects get ids u0 to u(n-1). Period "2" and start date TODAY are fixed, and only
            // the end date varies between callers.
            objects.add(Map.of("objectId", "u" + i, "objectName", "user" + i));
        }
        post(PLAN, Map.of("planName", name, "period", "2", "schemeId", schemeId, "startDate", TODAY.toString(),
                "endDate", end.toString(), "planObjectList", objects));
        return idOf(PLAN, "PLAN_NAME_", name);
    }

    @Test
    void subjects() {
        String n = "S" + u();
        // The root is saved with sn 5. Its child, saved without any sn, must come back with an sn
        // greater than 5.
        assertEquals(true, post(SUB, Map.of("name", n, "sn", 5)).get("state"));
        String root = idOf(SUB, "NAME_", n);
        assertEquals(true, post(SUB, Map.of("name", "c", "parentId", root)).get("state"));
        Map child = rows(SUB, "PARENT_ID_", root).get(0);
        assertEquals(true, ((Integer) child.get("sn")) > 5);
        assertEquals(true, send(HttpMethod.PUT, SUB, Map.of("id", root, "name", n + "r", "sn", 5)).get("state"));
        assertEquals(n + "r", get(SUB + root).get("name"));
        // Subjects created through the endpoint belong to org1, the organisation of the request
        // user.
        assertEquals("org1", get(SUB + root).get("createCompanyId"));
        // 上级组织的用户修改下级组织的科目，创建单位不变
        KhSubject owned = new KhSubject();
        owned.setName(n + "o");
        owned.setCreateCompanyId("org1-1");
        subjectManager.save(owned);
        assertEquals(true, send(HttpMethod.PUT, SUB, Map.of("id", owned.getId(), "name", n + "p")).get("state"));
        assertEquals("org1-1", get(SUB + owned.getId()).get("createCompanyId"));
        // getTree with an id returns a one-element list. With createCompanyId it returns that
        // organisation's roots, each with its children nested.
        List<Map> tree = (List<Map>) post(SUB + "getTree", Map.of("id", root)).get("value");
        assertEquals(1, tree.size());
        tree = (List<Map>) post(SUB + "getTree", Map.of("createCompanyId", "org1")).get("value");
        Map node = tree.stream().filter(t -> root.equals(t.get("id"))).findFirst().get();
        assertEquals(child.get("id"), ((List<Map>) node.get("children")).get(0).get("id"));
        // The body maps each id to its new sn.
        post(SUB + "updateSequence", Map.of(child.get("id"), 1));
        assertEquals(1, get(SUB + child.get("id")).get("sn"));
        assertEquals(true, send(HttpMethod.DELETE, SUB + child.get("id"), null).get("state"));
        post(SUB, Map.of("name", n + "2"));
        // Deletes two roots in one request using comma-separated ids. The second root must then no
        // longer appear in a name query.
        Map del = send(HttpMethod.DELETE, SUB + "?ids=" + root + "," + idOf(SUB, "NAME_", n + "2"), null);
        assertEquals("操作成功", del.get("message"));
        assertEquals(0, rows(SUB, "NAME_", n + "2").size());
    }

    @Test
    void indicatorsLibrary() {
        String n = "I" + u(), id = indicator(n);
        assertEquals(true, send(HttpMethod.PUT, LIB, Map.of("id", id, "name", n, "standard", "s")).get("state"));
        assertEquals("s", get(LIB + id).get("standard"));
        assertEquals(1, rows(LIB, "NAME_", n).size());
        assertEquals(true, send(HttpMethod.DELETE, LIB + id, null).get("state"));
        // After the delete, a GET by id has no body, which maps to null.
        assertNull(get(LIB + id));
    }

    @Test
    void schemes() {
        // other is a separate indicator, used to replace the scheme's only indicator on update.
        String n = "K" + u(), id = scheme(n, 1), other = indicator(n + "x");
        Map s = get(SCHEME + id);
        assertEquals("org1", s.get("createOrgId"));
        assertEquals(n + "0", ((List<Map>) s.get("indicators")).get(0).get("indicatorName"));
        // The PUT replaces the indicator list rather than appending to it, so afterwards the
        // scheme holds exactly the indicator named n plus "x".
        send(HttpMethod.PUT, SCHEME, Map.of("id", id, "name", n, "indicators", List.of(Map.of("indicatorId", other))));
        List<Map> indicators = (List<Map>) get(SCHEME + id).get("indicators");
        assertEquals(1, indicators.size());
        assertEquals(n + "x", indicators.get(0).get("indicatorName"));
        // discard sets status "-1" and startUse sets it back to "1". Both take their ids as a
        // query string on GET.
        assertEquals(true, get(SCHEME + "discard?ids=" + id).get("state"));
        assertEquals("-1", get(SCHEME + id).get("status"));
        get(SCHEME + "startUse?ids=" + id);
        assertEquals("1", rows(SCHEME, "NAME_", n).get(0).get("status"));
    }

    @Test
    void assessSchemes() {
        String n = "A" + u();
        post(ASSESS, Map.of("name", n, "details", List.of(Map.of("grade", "A", "minScore", 90, "maxScore", 100))));
        String id = idOf(ASSESS, "NAME_", n);
        // The update replaces the single A detail with B and C, so the second detail must be C.
        send(HttpMethod.PUT, ASSESS, Map.of("id", id, "name", n, "details", List.of(Map.of("grade", "B"), Map.of("grade", "C"))));
        assertEquals("C", ((List<Map>) get(ASSESS + id).get("details")).get(1).get("grade"));
        get(ASSESS + "discard?ids=" + id);
        assertEquals("-1", get(ASSESS + id).get("status"));
        assertEquals(true, get(ASSESS + "startUse?ids=" + id).get("state"));
        assertEquals("1", get(ASSESS + id).get("status"));
    }

    @Test
    void plans() {
        String n = "P" + u(), schemeId = scheme(n, 1), id = plan(n, schemeId, 1, TODAY.plusDays(9));
        post(ASSESS, Map.of("name", n));
        // The update adds an assessment scheme, changes the period and swaps in two objects. The
        // GET then returns the two objects together with the nested scheme and assessScheme.
        send(HttpMethod.PUT, PLAN, Map.of("id", id, "planName", n, "period", "3", "assessId", idOf(ASSESS, "NAME_", n),
                "planObjectList", List.of(Map.of("objectId", "a"), Map.of("objectId", "b"))));
        Map p = get(PLAN + id);
        assertEquals(2, ((List<?>) p.get("planObjectList")).size());
        assertEquals(n, ((Map) p.get("scheme")).get("name"));
        assertEquals(n, ((Map) p.get("assessScheme")).get("name"));
        // Executing sets status "execute" and creates a result that carries the plan's name and is
        // found through PLAN_ID_.
        assertEquals(true, get(PLAN + "executePlan?ids=" + id).get("state"));
        assertEquals("execute", rows(PLAN, "ID_", id).get(0).get("status"));
        assertEquals(n, get(RESULT + idOf(RESULT, "PLAN_ID_", id)).get("name"));
        get(PLAN + "pausePlan?ids=" + id);
        assertEquals("stop", get(PLAN + id).get("status"));
        get(PLAN + "endPlan?ids=" + id);
        assertEquals("end", get(PLAN + id).get("status"));
    }

    @Test
    void results() {
        String n = "R" + u();
        assertEquals(true, post(RESULT, Map.of("name", n, "startDate", TODAY.toString(), "status", "execute",
                "details", List.of(Map.of("objectId", "o", "indicatorId", "i")))).get("state"));
        String id = idOf(RESULT, "NAME_", n);
        Map r = get(RESULT + id);
        ((List<Map>) r.get("details")).get(0).put("score", 88);
        assertEquals(true, send(HttpMethod.PUT, RESULT, r).get("state"));
        List<Map> details = (List<Map>) get(RESULT + id).get("details");
        assertEquals(1, details.size());
        // Read through Number so the check does not depend on which numeric type the JSON mapping
        // picks.
        assertEquals(88, ((Number) details.get(0).get("score")).intValue());
        assertEquals("execute", rows(RESULT, "NAME_", n).get(0).get("status"));
    }

    @Test
    void plainControllers() {
        // Four plain endpoints, each checked for create, update, read and delete on one field.
        Map<String, String> fields = Map.of("/khPlanObject/v1/", "planId", "/khResultDetails/v1/", "resultId",
                "/khSchemeIndicators/v1/", "schemeId", "/khAssessDetails/v1/", "assessId");
        fields.forEach((base, field) -> {
            String v = u(), id;
            assertEquals(true, post(base, Map.of(field, v)).get("state"), base);
            // Turns the field into its column name: an underscore goes before each capital, the
            // whole is uppercased, and an underscore is appended, so planId becomes PLAN_ID_.
            id = idOf(base, field.replaceAll("([A-Z])", "_$1").toUpperCase() + "_", v);
            assertEquals(true, send(HttpMethod.PUT, base, Map.of("id", id, field, v + "x")).get("state"));
            assertEquals(v + "x", get(base + id).get(field));
            assertEquals(true, send(HttpMethod.DELETE, base + "?ids=" + id, null).get("state"));
        });
    }

    @Test
    void duplicateSiblingNameRefused() {
        String n = "D" + u();
        post(SUB, Map.of("name", n));
        String root = idOf(SUB, "NAME_", n);
        assertEquals(true, post(SUB, Map.of("name", "c", "parentId", root)).get("state"));
        // A second child named c under the same parent is refused. Renaming sibling d to c is
        // refused as well, and d keeps its name.
        assertEquals(false, post(SUB, Map.of("name", "c", "parentId", root)).get("state"));
        assertEquals(true, post(SUB, Map.of("name", "d", "parentId", root)).get("state"));
        String d = (String) rows(SUB, "PARENT_ID_", root).stream().filter(r -> "d".equals(r.get("name"))).findFirst().get().get("id");
        assertEquals(false, send(HttpMethod.PUT, SUB, Map.of("id", d, "name", "c", "parentId", root)).get("state"));
        assertEquals("d", get(SUB + d).get("name"));
    }

    @Test
    void queriesLimitedToOrg() {
        String n = "O" + u();
        // A subject and a scheme saved directly under org2 must not show up in queries made as the
        // org1 user.
        KhSubject subject = new KhSubject();
        subject.setName(n);
        subject.setCreateCompanyId("org2");
        subjectManager.save(subject);
        KhScheme scheme = new KhScheme();
        scheme.setName(n);
        scheme.setCreateOrgId("org2");
        schemeManager.save(scheme);
        assertEquals(0, rows(SUB, "NAME_", n).size());
        assertEquals(0, rows(SCHEME, "NAME_", n).size());
    }

    @Test
    void invalidBodiesRefused() {
        // Each body breaks a rule: a blank name, an id on create, a missing id on update, and a
        // plan update carrying only id and period. Every one must get status 400.
        assertEquals(400, status(HttpMethod.POST, SCHEME, Map.of("name", " ")));
        assertEquals(400, status(HttpMethod.POST, SCHEME, Map.of("id", "x", "name", "n")));
        assertEquals(400, status(HttpMethod.PUT, SCHEME, Map.of("name", "n")));
        assertEquals(400, status(HttpMethod.PUT, PLAN, Map.of("id", "x", "period", "2")));
    }

    @Test
    void resultDetailsPerObjectAndIndicator() {
        // The scheme has 3 indicators and the plan has 2 objects. Executing twice must still leave
        // one result, holding 3 × 2 = 6 details, one per object and indicator pair.
        String n = "E" + u(), id = plan(n, scheme(n, 3), 2, TODAY);
        get(PLAN + "executePlan?ids=" + id);
        get(PLAN + "executePlan?ids=" + id);
        List<Map> results = rows(RESULT, "PLAN_ID_", id);
        assertEquals(1, results.size());
        assertEquals(6, ((List<?>) get(RESULT + results.get(0).get("id")).get("details")).size());
    }

    @Test
    void endAndDraftDisplay() {
        // Plans with no objects, on a scheme with no indicators. A plan ending yesterday shows
        // "end" and one ending today shows "edit". A result starting tomorrow shows "draft" even
        // though it is saved as "execute".
        String n = "F" + u(), scheme = scheme(n, 0);
        plan(n + "a", scheme, 0, TODAY.minusDays(1));
        plan(n + "b", scheme, 0, TODAY);
        assertEquals("end", rows(PLAN, "PLAN_NAME_", n + "a").get(0).get("status"));
        assertEquals("edit", rows(PLAN, "PLAN_NAME_", n + "b").get(0).get("status"));
        post(RESULT, Map.of("name", n, "startDate", TODAY.plusDays(1).toString(), "status", "execute"));
        assertEquals("draft", rows(RESULT, "NAME_", n).get(0).get("status"));
    }
}
