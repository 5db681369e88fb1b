package com.alrania.portal.kh.dao;

import com.alrania.portal.kh.model.KhAssessDetails;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 考核评定信息表 Dao接口
 *
 *
 */

public interface KhAssessDetailsDao extends BaseMapper<KhAssessDetails> {

}
