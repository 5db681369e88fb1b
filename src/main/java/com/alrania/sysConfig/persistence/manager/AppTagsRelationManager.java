package com.alrania.sysConfig.persistence.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.sysConfig.persistence.model.AppTagsRelation;

import java.util.List;

/**
 * 应用与标签关系 处理接口
 */
public interface AppTagsRelationManager extends BaseManager<AppTagsRelation> {

    /**
     * 以逗号分隔的标签ID替换应用的标签
     */
    void saveAppTags(String appId, String tagIds);

    /**
     * 根据应用ID获取应用标签
     */
    List<AppTagsRelation> getByAppId(String appId);
}
