package com.alrania.base.valid;

/**
 * 更新校验分组
 */
public interface UpdateGroup {
}
