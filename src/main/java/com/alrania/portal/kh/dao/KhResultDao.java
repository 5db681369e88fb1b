package com.alrania.portal.kh.dao;

import com.alrania.portal.kh.model.KhResult;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 考核结果表 Dao接口
 *
 *
 */

public interface KhResultDao extends BaseMapper<KhResult> {

}
