/*
 * Runtime annotation for methods that records a log type, an operation type and a description;
 * both types are required and the description defaults to an empty string.
 */
package com.alrania.base.annotation;

import com.alrania.base.enums.LogType;
import com.alrania.base.enums.OperationType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 操作日志信息
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PowerLogInfo {
    LogType logType();

    OperationType operaionType();

    String description() default "";
}
