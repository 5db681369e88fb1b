package com.alrania.portal.persistence.dao;

import com.alrania.portal.model.PortalDataSensitive;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 表字段脱敏处理 Dao接口
 */
public interface PortalDataSensitiveDao extends BaseMapper<PortalDataSensitive> {
}
