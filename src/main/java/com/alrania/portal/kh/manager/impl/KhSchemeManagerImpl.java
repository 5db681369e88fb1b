/*
 * Saves, updates and loads assessment schemes together with their indicator rows, which live in a
 * separate table. createInfo and updateInfo write the scheme row first and then call
 * saveIndicators, which needs the scheme's id to link each indicator. Both run in one transaction,
 * so a failure while writing the indicators also undoes the scheme write. findById attaches the
 * stored indicators to the scheme it returns.
 */
package com.alrania.portal.kh.manager.impl;

import com.alrania.base.context.BaseContext;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.BeanUtils;
import com.alrania.portal.kh.dao.KhSchemeDao;
import com.alrania.portal.kh.manager.KhSchemeIndicatorsManager;
import com.alrania.portal.kh.manager.KhSchemeManager;
import com.alrania.portal.kh.model.KhScheme;
import com.alrania.portal.kh.model.KhSchemeIndicators;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 考核方案表 Service接口实现
 *
 */
@Service
public class KhSchemeManagerImpl extends BaseManagerImpl<KhSchemeDao, KhScheme> implements KhSchemeManager {

    /**
     * Reads and writes the indicator rows linked to a scheme by scheme id.
     */
    @Resource
    private KhSchemeIndicatorsManager schemeIndicatorsManager;

    /**
     * Supplies the current department id that createInfo stamps on new schemes.
     */
    @Resource
    private BaseContext baseContext;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean createInfo(KhScheme khScheme) {
        // 创建单位为当前部门，按单位查询时才能查到
        khScheme.setCreateOrgId(baseContext.getCurrentDeptId());
        // A failed save returns false before any indicators are written.
        if (!save(khScheme)) {
            return false;
        }
        // Runs after save so that khScheme.getId() already holds the id generated for the new row.
        saveIndicators(khScheme);
        return true;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateInfo(KhScheme khScheme) {
        // If the update fails, the indicators are left as they are.
        if (!updateById(khScheme)) {
            return false;
        }
        // 传了指标时整体替换
        if (khScheme.getIndicators() != null) {
            // A null indicator list leaves the stored indicators alone, while a non-null list
            // deletes every row for this scheme and then inserts the given list.
            schemeIndicatorsManager.lambdaUpdate().eq(KhSchemeIndicators::getSchemeId, khScheme.getId()).remove();
            saveIndicators(khScheme);
        }
        return true;
    }

    @Override
    public KhScheme findById(String id) {
        // Returns null when no scheme has this id, and no indicator lookup is made.
        KhScheme scheme = getById(id);
        if (scheme != null) {
            scheme.setIndicators(schemeIndicatorsManager.findBySchemeId(id));
        }
        return scheme;
    }

    @Override
    public boolean updateStatus(List<String> ids, String status) {
        // Changes only the status column, for all given ids in one UPDATE statement.
        return lambdaUpdate().set(KhScheme::getStatus, status).in(KhScheme::getId, ids).update();
    }

    /**
     * 保存方案指标
     */
    private void saveIndicators(KhScheme khScheme) {
        List<KhSchemeIndicators> indicators = khScheme.getIndicators();
        // With no indicators there is nothing to insert, and the caller still reports success.
        if (BeanUtils.isEmpty(indicators)) {
            return;
        }
        indicators.forEach(i -> {
            // Clearing the id makes each row get a fresh generated id on insert, so rows loaded
            // from another scheme or from an earlier save are copied, not overwritten.
            i.setId(null);
            i.setSchemeId(khScheme.getId());
        });
        schemeIndicatorsManager.saveBatch(indicators);
    }
}
