package com.alrania.portal.persistence.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.portal.model.ShorturlManage;

/**
 * 短链接配置
 */
public interface ShorturlManageManager extends BaseManager<ShorturlManage> {

    /**
     * 根据短链接获取配置
     */
    ShorturlManage getByShortUrl(String shortUrl);
}
