/*
 * Condition operators understood by BaseManagerImpl.query; IN expects a Collection value.
 */
package com.alrania.base.query;

/**
 * 查询操作符
 */
public enum QueryOP {
    EQUAL, LIKE, RIGHT_LIKE, IN
}
