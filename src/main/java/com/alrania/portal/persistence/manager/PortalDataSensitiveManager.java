package com.alrania.portal.persistence.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.portal.model.PortalDataSensitive;

/**
 * 表字段脱敏处理
 */
public interface PortalDataSensitiveManager extends BaseManager<PortalDataSensitive> {

    /**
     * 根据数据源别名与表名（小写）获取脱敏规则
     */
    PortalDataSensitive getByDsNameAndTableName(String dataSourceAlias, String tableName);
}
