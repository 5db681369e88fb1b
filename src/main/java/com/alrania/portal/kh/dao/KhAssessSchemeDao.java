package com.alrania.portal.kh.dao;

import com.alrania.portal.kh.model.KhAssessScheme;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 考核评定方案表 Dao接口
 *
 *
 */

public interface KhAssessSchemeDao extends BaseMapper<KhAssessScheme> {

}
