package com.alrania.portal.persistence.dao;

import com.alrania.portal.model.ShorturlManage;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 短链接配置 Dao接口
 */
public interface ShorturlManageDao extends BaseMapper<ShorturlManage> {
}
