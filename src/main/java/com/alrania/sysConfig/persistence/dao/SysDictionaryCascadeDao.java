package com.alrania.sysConfig.persistence.dao;

import com.alrania.sysConfig.persistence.model.SysDictionaryCascade;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 字典项级联关系 Dao接口
 *
 */
public interface SysDictionaryCascadeDao extends BaseMapper<SysDictionaryCascade> {

}
