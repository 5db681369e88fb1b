package com.alrania.sysConfig.persistence.dao;

import com.alrania.sysConfig.persistence.model.AppTagsRelation;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 应用与标签关系 dao
 */
public interface AppTagsRelationDao extends BaseMapper<AppTagsRelation> {
}
