package com.alrania.portal.kh.dao;

import com.alrania.portal.kh.model.KhSchemeIndicators;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 方案指标对照表 Dao接口
 *
 *
 */

public interface KhSchemeIndicatorsDao extends BaseMapper<KhSchemeIndicators> {

    /**
     * @Description: 根据方案id查询指标
     * @Param: [schemeId]
     * @Return: java.util.List<com.alrania.portal.kh.model.KhSchemeIndicators>
     */
    List<KhSchemeIndicators> findBySchemeId(@Param("schemeId") String schemeId);
}
