package com.alrania.portal.kh.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.portal.kh.model.KhSchemeIndicators;

import java.util.List;

/**
 * 方案指标对照表 Service接口
 *
 *
 */
public interface KhSchemeIndicatorsManager extends BaseManager<KhSchemeIndicators> {

    /**
     * @Description: 根据方案id查询指标
     * @Param: [schemeId]
     * @Return: java.util.List<com.alrania.portal.kh.model.KhSchemeIndicators>
     */
    List<KhSchemeIndicators> findBySchemeId(String schemeId);
}
