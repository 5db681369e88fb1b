/*
 * Looks up the ObjectMapper bean through AppUtil on every call, so serializing works only once the
 * Spring context is up.
 */
package com.alrania.base.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON工具
 */
public class JsonUtil {

    /**
     * 使用容器中的ObjectMapper，与接口输出的格式一致
     */
    public static String toJson(Object o) throws JsonProcessingException {
        return AppUtil.getBean(ObjectMapper.class).writeValueAsString(o);
    }
}
