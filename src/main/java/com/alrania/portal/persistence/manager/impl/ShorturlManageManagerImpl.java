/*
 * Finds a short link entry by its short form.
 */
package com.alrania.portal.persistence.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.portal.model.ShorturlManage;
import com.alrania.portal.persistence.dao.ShorturlManageDao;
import com.alrania.portal.persistence.manager.ShorturlManageManager;

import org.springframework.stereotype.Service;

/**
 * 短链接配置
 */
@Service
public class ShorturlManageManagerImpl extends BaseManagerImpl<ShorturlManageDao, ShorturlManage> implements ShorturlManageManager {

    @Override
    public ShorturlManage getByShortUrl(String shortUrl) {
        // Exact match on the short link column. one() gives null when nothing matches and throws
        // when several rows match.
        return lambdaQuery().eq(ShorturlManage::getShortUrl, shortUrl).one();
    }
}
