/*
 * Keeps the Spring ApplicationContext in a static field so static helpers can look up beans
 * without injection.
 */
package com.alrania.base.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 从Spring容器获取Bean
 */
@Component
public class AppUtil implements ApplicationContextAware {
    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static <T> T getBean(Class<T> clazz) {
        // Throws NullPointerException if called before Spring has created this component.
        return context.getBean(clazz);
    }
}
