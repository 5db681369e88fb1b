/*
 * Formats a LocalDateTime with a pattern compiled on each call; a bad pattern throws
 * IllegalArgumentException.
 */
package com.alrania.base.util.time;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * 日期格式化
 */
public class DateFormatUtil {

    public static String format(LocalDateTime time, String pattern) {
        return time.format(DateTimeFormatter.ofPattern(pattern));
    }
}
