/*
 * Returns an id from MyBatis-Plus's IdWorker, a numeric id in string form.
 */
package com.alrania.base.util;

import com.baomidou.mybatisplus.core.toolkit.IdWorker;

/**
 * 唯一id生成
 */
public class UniqueIdUtil {

    public static String getSuid() {
        return IdWorker.getIdStr();
    }
}
