/*
 * Sort direction; BaseManagerImpl treats anything other than DESC as ascending.
 */
package com.alrania.base.query;

/**
 * 排序方向
 */
public enum Direction {
    ASC, DESC
}
