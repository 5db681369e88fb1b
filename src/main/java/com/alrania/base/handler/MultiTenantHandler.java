/*
 * Tells MyBatis-Plus's tenant interceptor which tables to filter and by what: tables with a
 * tenant_id_ field get that column matched to BaseContext's current tenant. SaaSConfig can switch
 * filtering off everywhere, and setThreadLocalIgnore switches it off for one thread until the
 * returned object is closed.
 */
package com.alrania.base.handler;

import com.alrania.base.conf.SaaSConfig;
import com.alrania.base.context.BaseContext;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.extension.plugins.handler.TenantLineHandler;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.StringValue;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 多租户处理：开启SaaS时，对含租户列的表按当前租户过滤与填充
 */
@Component
public class MultiTenantHandler implements TenantLineHandler {
    /**
     * Package-visible so MultiTenantIgnoreResult can clear it; any non-null value means ignore.
     */
    static final ThreadLocal<Boolean> IGNORE = new ThreadLocal<>();
    private static final String TENANT_COLUMN = "tenant_id_";

    @Resource
    BaseContext baseContext;
    @Resource
    SaaSConfig saaSConfig;

    /**
     * 当前线程忽略多租户过滤，直到返回值关闭
     */
    public static MultiTenantIgnoreResult setThreadLocalIgnore() {
        // Meant for try-with-resources; nesting is not counted, so an inner close clears the flag
        // while an outer block is still open.
        IGNORE.set(Boolean.TRUE);
        return new MultiTenantIgnoreResult();
    }

    @Override
    public Expression getTenantId() {
        // The tenant id becomes a SQL string literal; for example, tenant t1 gives the condition
        // tenant_id_ = 't1'.
        return new StringValue(baseContext.getCurrentTenantId());
    }

    @Override
    public String getTenantIdColumn() {
        return TENANT_COLUMN;
    }

    @Override
    public boolean ignoreTable(String tableName) {
        TableInfo info = TableInfoHelper.getTableInfo(tableName);
        // Filtering is skipped when SaaS is off, the thread holds the ignore flag, MyBatis-Plus
        // has no mapping for the table, or no mapped field uses the tenant column, compared
        // case-insensitively.
        return !saaSConfig.isEnable() || IGNORE.get() != null || info == null
                || info.getFieldList().stream().noneMatch(f -> TENANT_COLUMN.equalsIgnoreCase(f.getColumn()));
    }
}
