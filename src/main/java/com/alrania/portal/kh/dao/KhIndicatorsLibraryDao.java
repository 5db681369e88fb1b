package com.alrania.portal.kh.dao;

import com.alrania.portal.kh.model.KhIndicatorsLibrary;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 考核指标库 Dao接口
 *
 *
 */

public interface KhIndicatorsLibraryDao extends BaseMapper<KhIndicatorsLibrary> {

}
