package com.alrania.portal.kh.dao;

import com.alrania.portal.kh.model.KhResultDetails;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 部门考核结果表 Dao接口
 *
 *
 */

public interface KhResultDetailsDao extends BaseMapper<KhResultDetails> {

}
