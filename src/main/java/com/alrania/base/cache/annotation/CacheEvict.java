/*
 * Eviction annotation that carries Spring's own CacheEvict as a meta-annotation, so Spring's cache
 * support handles methods marked with it and reads the aliased attributes declared here.
 */
package com.alrania.base.cache.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;

/**
 * 缓存清除，由Spring的缓存清除完成
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@org.springframework.cache.annotation.CacheEvict
public @interface CacheEvict {
    /**
     * Aliased to cacheNames, so the names given here choose which caches lose entries.
     */
    @AliasFor(annotation = org.springframework.cache.annotation.CacheEvict.class, attribute = "cacheNames")
    String[] value() default {};

    @AliasFor(annotation = org.springframework.cache.annotation.CacheEvict.class)
    String key() default "";

    /**
     * When true, the named caches are cleared whole and key is not used.
     */
    @AliasFor(annotation = org.springframework.cache.annotation.CacheEvict.class)
    boolean allEntries() default false;

    /**
     * 是否忽略清除缓存时的异常
     */
    boolean ignoreException() default true;
}
