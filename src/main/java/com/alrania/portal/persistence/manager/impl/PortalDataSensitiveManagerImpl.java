/*
 * Looks up the data-masking rule for one table of one data source, and caches it only for the
 * local data source.
 */
package com.alrania.portal.persistence.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.portal.model.PortalDataSensitive;
import com.alrania.portal.persistence.dao.PortalDataSensitiveDao;
import com.alrania.portal.persistence.manager.PortalDataSensitiveManager;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

/**
 * 表字段脱敏处理
 */
@Service
public class PortalDataSensitiveManagerImpl extends BaseManagerImpl<PortalDataSensitiveDao, PortalDataSensitive> implements PortalDataSensitiveManager {

    /**
     * 只缓存默认数据源（local）的规则，以表名为键，保存规则时按表名清除
     */
    @Override
    @Cacheable(value = "bpm:sys:dataSensitive", key = "#tableName", condition = "#dataSourceAlias == 'local'")
    public PortalDataSensitive getByDsNameAndTableName(String dataSourceAlias, String tableName) {
        // Matches both data source alias and table name. one() fails when more than one row
        // matches, so each pair should have a single rule.
        return lambdaQuery().eq(PortalDataSensitive::getDataSourceAlias, dataSourceAlias)
                .eq(PortalDataSensitive::getTableName, tableName).one();
    }
}
