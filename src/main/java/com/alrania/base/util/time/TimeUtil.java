/*
 * Converts a LocalDateTime to epoch milliseconds, so the same input gives different results on
 * servers in different time zones.
 */
package com.alrania.base.util.time;

import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * 按系统时区取毫秒数
     */
    public static long getTimeMillis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
