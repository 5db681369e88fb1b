/*
 * Per-thread key-value store: each thread gets its own map, and reading a key removes it, so a
 * second read of that key returns null.
 */
package com.alrania.base.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 线程内消息
 */
public class ThreadMsgUtil {
    private static final ThreadLocal<Map<String, Object>> MAP_MSG = ThreadLocal.withInitial(HashMap::new);

    public static void addMapMsg2(String key, Object value) {
        MAP_MSG.get().put(key, value);
    }

    /**
     * 读取并移除消息
     */
    @SuppressWarnings("unchecked")
    public static <T> T getMapMsg2(String key) {
        return (T) MAP_MSG.get().remove(key);
    }
}
