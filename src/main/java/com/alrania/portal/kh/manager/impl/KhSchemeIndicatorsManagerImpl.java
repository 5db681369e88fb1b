/*
 * Spring service for scheme-indicator rows that keeps the inherited generic operations and adds a
 * lookup by scheme id.
 */
package com.alrania.portal.kh.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.portal.kh.dao.KhSchemeIndicatorsDao;
import com.alrania.portal.kh.manager.KhSchemeIndicatorsManager;
import com.alrania.portal.kh.model.KhSchemeIndicators;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 方案指标对照表 Service接口实现
 *
 *
 */
@Service
public class KhSchemeIndicatorsManagerImpl extends BaseManagerImpl<KhSchemeIndicatorsDao, KhSchemeIndicators> implements KhSchemeIndicatorsManager {
    @Override
    public List<KhSchemeIndicators> findBySchemeId(String schemeId) {
        // Passes the scheme id unchanged to the DAO query bound as "schemeId" and returns its list
        // as is.
        return baseMapper.findBySchemeId(schemeId);
    }
}
