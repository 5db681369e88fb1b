package com.alrania.portal.kh.dao;

import com.alrania.portal.kh.model.KhSubject;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 归属主题表（层级） Dao接口
 *
 *
 */

public interface KhSubjectDao extends BaseMapper<KhSubject> {

}
