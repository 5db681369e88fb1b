package com.alrania.base.context;

import java.util.List;

/**
 * 当前上下文
 */
public interface BaseContext {

    /**
     * 当前组织及其下级组织的id
     */
    List<String> getCurrentAndChildOrgIds();

    /**
     * 当前部门id
     */
    String getCurrentDeptId();

    /**
     * 设置本次请求的临时租户id
     */
    void setTempTenantId(String tenantId);

    /**
     * 当前租户id：临时租户，否则当前用户的租户
     */
    String getCurrentTenantId();
}
