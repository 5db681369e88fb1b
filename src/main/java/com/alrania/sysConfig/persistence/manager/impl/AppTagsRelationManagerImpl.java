/*
 * Stores the tags attached to an application as rows in the app–tag relation table, keyed by
 * APP_ID_. saveAppTags replaces an application's whole tag set in one transaction, and getByAppId
 * reads it back; both use the byApp condition.
 */
package com.alrania.sysConfig.persistence.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.StringUtil;
import com.alrania.sysConfig.persistence.dao.AppTagsRelationDao;
import com.alrania.sysConfig.persistence.manager.AppTagsRelationManager;
import com.alrania.sysConfig.persistence.model.AppTagsRelation;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 应用与标签关系 处理实现
 */
@Service
public class AppTagsRelationManagerImpl extends BaseManagerImpl<AppTagsRelationDao, AppTagsRelation> implements AppTagsRelationManager {

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveAppTags(String appId, String tagIds) {
        // The old rows go first so the result is exactly the given tags; if saveBatch fails, the
        // rollback restores them.
        remove(byApp(appId));
        // Items are trimmed, blank ones are dropped and repeats are removed: " a, b ,a,," gives
        // one row for a and one for b.
        List<AppTagsRelation> relations = Arrays.stream(StringUtil.split(tagIds, ",")).map(String::trim)
                .filter(StringUtil::isNotEmpty).distinct().map(tagId -> {
                    AppTagsRelation relation = new AppTagsRelation();
                    relation.setAppId(appId);
                    relation.setTagId(tagId);
                    return relation;
                }).collect(Collectors.toList());
        saveBatch(relations);
    }

    @Override
    public List<AppTagsRelation> getByAppId(String appId) {
        return list(byApp(appId));
    }

    private static QueryWrapper<AppTagsRelation> byApp(String appId) {
        return new QueryWrapper<AppTagsRelation>().eq("APP_ID_", appId);
    }
}
