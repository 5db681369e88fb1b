/*
 * Operation kinds used by PowerLogInfo; QUERY is its only value.
 */
package com.alrania.base.enums;

/**
 * 操作类型
 */
public enum OperationType {
    QUERY
}
