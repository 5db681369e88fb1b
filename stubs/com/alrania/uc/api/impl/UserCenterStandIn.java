// Stand-in for the platform's user centre (stubs/): not the real sign-in service.
package com.alrania.uc.api.impl;

import com.alrania.base.conf.SaaSConfig;
import com.alrania.base.context.BaseContext;
import com.alrania.uc.api.model.IUser;
import com.alrania.uc.api.service.IUserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * 用户中心的替身（stand-in）：不是真正的登录与权限服务。用户、当前账号与下级组织来自配置（uc.*），
 * 提供用户查询与当前上下文。
 */
@Data
@Component
@ConfigurationProperties(prefix = "uc")
public class UserCenterStandIn implements IUserService, BaseContext {
    private static final String TEMP_TENANT = "uc.tempTenantId";

    @Resource
    private SaaSConfig saaSConfig;

    private String currentAccount;
    private List<User> users = new ArrayList<>();
    /**
     * 组织id与其下级组织id
     */
    private Map<String, List<String>> childOrgs = new HashMap<>();

    @Data
    public static class User implements IUser {
        private String id;
        private String account;
        private String name;
        private String tenantId;
        private String orgId;
    }

    public IUser getCurrentUser() {
        return users.stream().filter(u -> u.getAccount().equals(currentAccount)).findFirst()
                .orElseThrow(() -> new IllegalStateException("未配置当前用户：" + currentAccount));
    }

    /**
     * 多租户时取当前租户下的该账号，否则取第一个该账号
     */
    @Override
    public IUser getUserByAccount(String account) {
        String tenantId = saaSConfig.isEnable() ? getCurrentTenantId() : null;
        return users.stream().filter(u -> u.getAccount().equals(account))
                .filter(u -> tenantId == null || tenantId.equals(u.getTenantId())).findFirst().orElse(null);
    }

    @Override
    public List<String> getCurrentAndChildOrgIds() {
        List<String> ids = new ArrayList<>();
        ids.add(getCurrentDeptId());
        ids.addAll(childOrgs.getOrDefault(getCurrentDeptId(), new ArrayList<>()));
        return ids;
    }

    @Override
    public String getCurrentDeptId() {
        return getCurrentUser().getOrgId();
    }

    /**
     * 临时租户保存在本次请求中，请求结束即失效
     */
    @Override
    public void setTempTenantId(String tenantId) {
        RequestContextHolder.currentRequestAttributes().setAttribute(TEMP_TENANT, tenantId, RequestAttributes.SCOPE_REQUEST);
    }

    @Override
    public String getCurrentTenantId() {
        RequestAttributes request = RequestContextHolder.getRequestAttributes();
        Object temp = request == null ? null : request.getAttribute(TEMP_TENANT, RequestAttributes.SCOPE_REQUEST);
        return temp != null ? temp.toString() : getCurrentUser().getTenantId();
    }
}
