/*
 * Registers one MyBatis-Plus interceptor chain: tenant filtering, driven by MultiTenantHandler,
 * followed by pagination that uses H2 paging SQL.
 */
package com.alrania.base.conf;

import com.alrania.base.handler.MultiTenantHandler;
import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.TenantLineInnerInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * MyBatis-Plus插件：多租户过滤（开启SaaS时生效）与分页
 */
@Configuration
public class MybatisPlusConfig {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor(MultiTenantHandler multiTenantHandler) {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // Inner interceptors run in the order they are added, so the tenant condition is placed on
        // a statement before pagination rewrites it.
        interceptor.addInnerInterceptor(new TenantLineInnerInterceptor(multiTenantHandler));
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.H2));
        return interceptor;
    }
}
