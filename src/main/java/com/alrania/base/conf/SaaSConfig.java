/*
 * Binds saas.enable; if it is left unset it is false, and MultiTenantHandler then skips tenant
 * filtering on every table.
 */
package com.alrania.base.conf;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 多租户（SaaS）配置
 */
@Data
@Component
@ConfigurationProperties(prefix = "saas")
public class SaaSConfig {
    private boolean enable;
}
