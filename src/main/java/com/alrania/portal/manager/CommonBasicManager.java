package com.alrania.portal.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.portal.model.CommonBasic;

/**
 * 系统基本设置
 */
public interface CommonBasicManager extends BaseManager<CommonBasic> {

    /**
     * 获取基本设置
     */
    CommonBasic getOne();
}
