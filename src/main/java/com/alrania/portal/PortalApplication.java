/*
 * Boot entry point: scans every com.alrania package for beans, registers mappers from any dao
 * package, and turns on Spring caching, which the CacheEvict annotation needs in order to take
 * effect.
 */
package com.alrania.portal;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;

/**
 * 门户服务启动类
 */
@SpringBootApplication(scanBasePackages = "com.alrania")
@MapperScan("com.alrania.**.dao")
@EnableCaching
public class PortalApplication {

    public static void main(String[] args) {
        SpringApplication.run(PortalApplication.class, args);
    }
}
