/*
 * Log categories used by PowerLogInfo; BIZ is its only value.
 */
package com.alrania.base.enums;

/**
 * 日志类型
 */
public enum LogType {
    BIZ
}
