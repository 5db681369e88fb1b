package com.alrania.sysConfig.persistence.dao;

import com.alrania.sysConfig.persistence.model.SysDictionary;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 系统字典 Dao接口
 *
 */
public interface SysDictionaryDao extends BaseMapper<SysDictionary> {

}
