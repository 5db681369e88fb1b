package com.alrania.portal.kh.dao;

import com.alrania.portal.kh.model.KhScheme;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 考核方案表 Dao接口
 *
 *
 */

public interface KhSchemeDao extends BaseMapper<KhScheme> {

}
