package com.alrania.sysConfig.persistence.dao;

import com.alrania.sysConfig.persistence.model.SysDictionaryDetail;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 系统字典项 Dao接口
 *
 */
public interface SysDictionaryDetailDao extends BaseMapper<SysDictionaryDetail> {

}
