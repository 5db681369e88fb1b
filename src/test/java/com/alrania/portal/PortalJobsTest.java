/*
 * Starts the whole application on a random port and calls it over HTTP through TestRestTemplate,
 * reading each JSON response as a Map. It covers desensitization rules and their cache, short
 * links with signed guest tokens, tenant initialization that copies default dictionaries, and
 * basic settings. Tests that need multi-tenancy go through asTenantAdmin, which changes the shared
 * SaaSConfig flag and the user center bean's current account and users, then puts them back in a
 * finally block. Any test that skips that helper would leave global state changed for the tests
 * after it.
 */
package com.alrania.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrania.base.conf.SaaSConfig;
import com.alrania.portal.manager.CommonBasicManager;
import com.alrania.portal.persistence.manager.ShorturlManageManager;
import com.alrania.sysConfig.persistence.manager.SysDictionaryDetailManager;
import com.alrania.sysConfig.persistence.manager.SysDictionaryManager;
import com.alrania.sysConfig.persistence.model.SysDictionary;
import com.alrania.sysConfig.persistence.model.SysDictionaryDetail;
import com.alrania.uc.api.impl.UserCenterStandIn;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpMethod;

/**
 * 门户基础功能：脱敏规则、短链接、租户初始化、基本设置
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class PortalJobsTest {
    static final String SENSITIVE = "/portal/portalDataSensitive/v1";
    static final String SHORT = "/portal/shorturlManage/v1";

    @Autowired
    TestRestTemplate rest;
    /**
     * Reads jwt.secret from the test configuration. Its UTF-8 bytes are the key used to verify
     * guest tokens.
     */
    @Value("${jwt.secret}")
    String secret;

    /**
     * The raw Map.class makes the cast unchecked. Responses are read by their JSON keys, such as
     * value, message, state, total and rows.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> post(String url, Object body) {
        return rest.postForObject(url, body, Map.class);
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> get(String url) {
        return rest.getForObject(url, Map.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    void dataSensitiveRules() {
        // Uses a random table name, so a rule from another run cannot match and the first lookup
        // is a real miss.
        String table = "T_" + UUID.randomUUID().toString().substring(0, 8);
        // Sends an empty dataSourceAlias. The lookups that follow expect it to resolve to the rule
        // saved under local.
        String byDs = SENSITIVE + "/getByDsNameAndTableName?dataSourceAlias=&tableName=" + table;
        // 尚无规则时的查询结果也被缓存，保存规则后须被清除
        assertNull(get(byDs).get("value"));
        assertEquals("添加表字段脱敏处理成功", post(SENSITIVE + "/save",
                Map.of("dataSourceAlias", "local", "tableName", table, "desensitizationRules", "r1")).get("message"));
        Map<String, Object> found = (Map<String, Object>) get(byDs).get("value");
        // The table name comes back lower-cased, and the upper-case getByTableName lookup below
        // still finds it, so the name match ignores case.
        assertEquals(table.toLowerCase(), found.get("tableName"));
        String id = (String) found.get("id");

        // Sending the existing id turns save into an update, which the message tells apart from an
        // add.
        assertEquals("更新表字段脱敏处理成功", post(SENSITIVE + "/save",
                Map.of("id", id, "dataSourceAlias", "local", "tableName", table, "desensitizationRules", "r2")).get("message"));
        // 其他数据源没有该表的规则：在本地规则之前或之后查询，都不得得到本地规则
        String otherDs = SENSITIVE + "/getByDsNameAndTableName?dataSourceAlias=crm&tableName=" + table;
        // Queries crm both before and after the local lookups, so a cache keyed only by table name
        // would fail one of these checks.
        assertNull(get(otherDs).get("value"));
        assertEquals("r2", ((Map<String, Object>) get(byDs).get("value")).get("desensitizationRules"));
        // 不传数据源时按本地数据源查询
        assertEquals("r2", ((Map<String, Object>) get(SENSITIVE + "/getByDsNameAndTableName?tableName=" + table).get("value")).get("desensitizationRules"));
        assertNull(get(otherDs).get("value"));
        assertEquals("r2", get(SENSITIVE + "/getJson?id=" + id).get("desensitizationRules"));
        assertEquals(id, get(SENSITIVE + "/getByTableName/" + table.toUpperCase()).get("id"));
        // A lookup for another data source and a table that does not exist must also return no
        // value.
        assertNull(get(SENSITIVE + "/getByDsNameAndTableName?dataSourceAlias=other&tableName=" + table + "x").get("value"));

        // Uses pageSize 1 and an EQUAL filter on the lower-cased name. Exactly one row and a total
        // of 1 show that the filter matched only this rule.
        Map<String, Object> page = post(SENSITIVE + "/listJson", Map.of("pageBean", Map.of("page", 1, "pageSize", 1),
                "querys", List.of(Map.of("property", "TABLE_NAME_", "value", table.toLowerCase(), "operation", "EQUAL"))));
        assertEquals(1, page.get("total"));
        assertEquals(1, ((List<?>) page.get("rows")).size());

        // The id list includes an unknown id, and removal must still report state true. The next
        // lookup must miss, which proves the cached rule was evicted.
        Map<String, Object> removed = rest.exchange(SENSITIVE + "/remove?ids=" + id + ",none", HttpMethod.DELETE, null, Map.class).getBody();
        assertEquals(true, removed.get("state"));
        assertNull(get(byDs).get("value"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void shortLinks() {
        // Uses a random long URL, so the first call creates a new link instead of finding an old
        // one.
        String url = "https://example.org/" + UUID.randomUUID();
        Map<String, Object> link = (Map<String, Object>) post(SHORT + "/getShortUrlByLong", Map.of("url", url)).get("value");
        String shortUrl = (String) link.get("shortUrl");
        assertTrue(shortUrl.startsWith("surl/"));
        // Asking again for the same long URL must return the same short URL, while a different
        // long URL gets another one.
        assertEquals(shortUrl, ((Map<String, Object>) post(SHORT + "/getShortUrlByLong", Map.of("url", url)).get("value")).get("shortUrl"));
        assertNotEquals(shortUrl, ((Map<String, Object>) post(SHORT + "/getShortUrlByLong", Map.of("url", url + "/b")).get("value")).get("shortUrl"));

        Map<String, Object> resolved = get(SHORT + "/getLongUrlByShortUrl?shortUrl=" + shortUrl);
        assertEquals(true, resolved.get("state"));
        String token = (String) ((Map<String, Object>) resolved.get("value")).get("guestToken");
        // The guest token must verify against the configured secret and carry the subject guest.
        assertEquals("guest", Jwts.parser().setSigningKey(secret.getBytes(StandardCharsets.UTF_8)).parseClaimsJws(token).getBody().getSubject());

        // The test expects message "2" for a short link that was never created.
        assertEquals("2", get(SHORT + "/getLongUrlByShortUrl?shortUrl=surl/none").get("message"));
        String id = (String) link.get("id");
        // After loseTime is set to a past instant, resolving returns message "4".
        assertEquals(true, post(SHORT + "/updateShorturlManage", Map.of("id", id, "loseTime", "2020-01-01T00:00:00")).get("state"));
        assertEquals("4", get(SHORT + "/getLongUrlByShortUrl?shortUrl=" + shortUrl).get("message"));
        // Setting enabled to "2" while loseTime is still past gives state false with message "3"
        // rather than "4", so the disabled check is applied before the expiry check.
        post(SHORT + "/updateShorturlManage", Map.of("id", id, "enabled", "2"));
        Map<String, Object> disabled = get(SHORT + "/getLongUrlByShortUrl?shortUrl=" + shortUrl);
        assertFalse((Boolean) disabled.get("state"));
        assertEquals("3", disabled.get("message"));
    }

    @Autowired
    SaaSConfig saaSConfig;
    @Autowired
    UserCenterStandIn userCenter;
    @Autowired
    ShorturlManageManager shorturlManageManager;

    /**
     * Builds a user for the given tenant in org2. The id is fixed, so different calls give users
     * with the same id.
     */
    static UserCenterStandIn.User user(String id, String account, String tenantId) {
        UserCenterStandIn.User user = new UserCenterStandIn.User();
        user.setId(id);
        user.setAccount(account);
        user.setTenantId(tenantId);
        user.setOrgId("org2");
        return user;
    }

    /**
     * 开启多租户，以该租户管理员的身份执行，结束后恢复单租户与当前用户，并移除该租户的用户
     */
    void asTenantAdmin(String tenant, Runnable job) {
        // The finally block removes every user of this tenant, including users the caller added
        // earlier, such as the guest in the SaaS test.
        userCenter.getUsers().add(user("21", tenant + "admin", tenant));
        saaSConfig.setEnable(true);
        try {
            userCenter.setCurrentAccount(tenant + "admin");
            job.run();
        } finally {
            // Resets enable to false rather than to its earlier value, so these tests assume
            // single-tenant mode is the default.
            saaSConfig.setEnable(false);
            userCenter.setCurrentAccount("admin");
            userCenter.getUsers().removeIf(u -> tenant.equals(u.getTenantId()));
        }
    }

    /**
     * 多租户时短链接可跨租户解析，访客令牌属于链接的租户
     */
    @Test
    @SuppressWarnings("unchecked")
    void saasResolvesLinkOfAnotherTenantWithThatTenantsGuestToken() {
        String tenant = "t" + UUID.randomUUID().toString().substring(0, 8);
        // Gives the new tenant its own guest account. The token's tenantId claim is expected to be
        // this tenant.
        userCenter.getUsers().add(user("22", "guest", tenant));
        asTenantAdmin(tenant, () -> {
            Map<String, Object> created = post(SHORT + "/getShortUrlByLong", Map.of("url", "https://example.org/" + UUID.randomUUID()));
            String shortUrl = (String) ((Map<String, Object>) created.get("value")).get("shortUrl");

            // Multi-tenancy is still on, so switching to admin makes later queries filter by
            // admin's tenant instead of the link's tenant.
            userCenter.setCurrentAccount("admin");
            // 当前租户（-1）看不到该链接，解析时忽略租户过滤
            assertNull(shorturlManageManager.getByShortUrl(shortUrl));
            Map<String, Object> link = (Map<String, Object>) get(SHORT + "/getLongUrlByShortUrl?shortUrl=" + shortUrl).get("value");
            assertEquals(tenant, link.get("tenantId"));
            Claims claims = Jwts.parser().setSigningKey(secret.getBytes(StandardCharsets.UTF_8))
                    .parseClaimsJws((String) link.get("guestToken")).getBody();
            assertEquals("guest", claims.getSubject());
            assertEquals(tenant, claims.get("tenantId"));
        });
    }

    @Autowired
    SysDictionaryManager dictionaryManager;
    @Autowired
    SysDictionaryDetailManager detailManager;

    @Test
    void tenantInitCopiesDefaultDictionaries() {
        String code = "tenantInit" + UUID.randomUUID().toString().substring(0, 8);
        SysDictionary dictionary = new SysDictionary();
        dictionary.setName("性别");
        dictionary.setCode(code);
        // Saves the dictionary under tenant -1, the tenant that initData is expected to copy from
        // into the new tenant.
        dictionary.setTenantId("-1");
        dictionaryManager.save(dictionary);
        SysDictionaryDetail detail = new SysDictionaryDetail();
        detail.setDictId(dictionary.getId());
        detail.setName("男");
        detail.setValue("1");
        detail.setTenantId("-1");
        detailManager.save(detail);

        String tenant = "t" + UUID.randomUUID().toString().substring(0, 8);
        asTenantAdmin(tenant, () -> {
            String allItems = "/sys/sysDictionary/v1/queryAllDictItems";
            // Before initialization, the tenant sees no dictionary with this code, so the hit
            // after initData proves the copy.
            assertFalse(post(allItems, null).containsKey(code));
            assertEquals(true, get("/portal/tenantInitData/v1/initData?tenantId=" + tenant).get("state"));
            // 初始化后租户的字典缓存被清除，复制的字典随即可见
            assertEquals(List.of(Map.of("name", "男", "value", "1")), post(allItems, null).get(code));
            // The copy must be a separate row, found by the new tenant id and the same code.
            SysDictionary copy = dictionaryManager.lambdaQuery().eq(SysDictionary::getTenantId, tenant).eq(SysDictionary::getCode, code).one();
            assertNotEquals(dictionary.getId(), copy.getId());
            // The copied item must point at the copied dictionary, belong to the new tenant and
            // have an id of its own.
            SysDictionaryDetail detailCopy = detailManager.lambdaQuery().eq(SysDictionaryDetail::getDictId, copy.getId()).one();
            assertEquals(tenant, detailCopy.getTenantId());
            assertEquals("男", detailCopy.getName());
            assertNotEquals(detail.getId(), detailCopy.getId());
        });
    }

    @Autowired
    CommonBasicManager commonBasicManager;

    @Test
    void basicSettings() {
        // Reads the single basic-settings record directly through the manager, without HTTP.
        assertEquals("门户", commonBasicManager.getOne().getSysName());
    }
}
