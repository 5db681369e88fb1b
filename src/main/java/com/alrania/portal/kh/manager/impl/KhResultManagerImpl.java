/*
 * Service for assessment results: createResult expands a plan into a result plus one detail per
 * plan object per scheme indicator, and the create, update and find methods keep detail rows tied
 * to their result id. Writes run in a transaction, so a failed detail insert also undoes the
 * result row. The sibling managers supply plans, plan objects, scheme indicators and result
 * details.
 */
package com.alrania.portal.kh.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.BeanUtils;
import com.alrania.portal.kh.dao.KhResultDao;
import com.alrania.portal.kh.manager.KhPlanObjectManager;
import com.alrania.portal.kh.manager.KhResultDetailsManager;
import com.alrania.portal.kh.manager.KhResultManager;
import com.alrania.portal.kh.manager.KhSchemeIndicatorsManager;
import com.alrania.portal.kh.manager.KhSchemePlanManager;
import com.alrania.portal.kh.model.KhPlanObject;
import com.alrania.portal.kh.model.KhResult;
import com.alrania.portal.kh.model.KhResultDetails;
import com.alrania.portal.kh.model.KhSchemeIndicators;
import com.alrania.portal.kh.model.KhSchemePlan;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 考核结果表 Service接口实现
 *
 */
@Service
public class KhResultManagerImpl extends BaseManagerImpl<KhResultDao, KhResult> implements KhResultManager {

    @Resource
    private KhResultDetailsManager resultDetailsManager;

    @Resource
    private KhSchemePlanManager schemePlanManager;

    @Resource
    private KhPlanObjectManager planObjectManager;

    @Resource
    private KhSchemeIndicatorsManager schemeIndicatorsManager;

    /**
     * 按计划生成考核结果：每个考核对象的每个方案指标一条明细；已生成过的计划不再生成
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean createResult(String planId) {
        KhSchemePlan plan = schemePlanManager.getById(planId);
        if (plan == null) {
            // An unknown plan id returns false and writes nothing.
            return false;
        }
        if (lambdaQuery().eq(KhResult::getPlanId, plan.getId()).count() > 0) {
            // A plan that already has any result returns true without writing, so calling this
            // again changes nothing.
            return true;
        }
        KhResult result = new KhResult();
        result.setPlanId(plan.getId());
        result.setName(plan.getPlanName());
        result.setStartDate(plan.getStartDate());
        result.setEndDate(plan.getEndDate());
        // Results created here always start in the execute status.
        result.setStatus("execute");
        // Indicators are loaded once and sorted by id, so the details follow a stable order.
        List<KhSchemeIndicators> indicators = schemeIndicatorsManager.lambdaQuery()
                .eq(KhSchemeIndicators::getSchemeId, plan.getSchemeId()).orderByAsc(KhSchemeIndicators::getId).list();
        List<KhResultDetails> details = new ArrayList<>();
        for (KhPlanObject object : planObjectManager.lambdaQuery().eq(KhPlanObject::getPlanId, plan.getId())
                .orderByAsc(KhPlanObject::getId).list()) {
            // Example: 3 plan objects and 4 indicators give 12 details, grouped by object; with no
            // objects or no indicators, the result is saved without details.
            for (KhSchemeIndicators indicator : indicators) {
                KhResultDetails detail = new KhResultDetails();
                detail.setObjectId(object.getObjectId());
                detail.setObjectName(object.getObjectName());
                detail.setIndicatorId(indicator.getIndicatorId());
                details.add(detail);
            }
        }
        result.setDetails(details);
        // Called on this, not through the Spring proxy, so it joins createResult's transaction.
        return createInfo(result);
    }

    @Override
    public KhResult findById(String id) {
        KhResult result = getById(id);
        // A missing result returns null without querying details; otherwise the details are
        // attached in id order.
        if (result != null) {
            result.setDetails(resultDetailsManager.lambdaQuery().eq(KhResultDetails::getResultId, id)
                    .orderByAsc(KhResultDetails::getId).list());
        }
        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean createInfo(KhResult khResult) {
        // Must precede saveDetails, which stamps each detail with this result's id.
        if (!save(khResult)) {
            return false;
        }
        saveDetails(khResult);
        return true;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateInfo(KhResult khResult) {
        if (!updateById(khResult)) {
            return false;
        }
        // 传了明细时整体替换
        if (khResult.getDetails() != null) {
            // Null details leave the existing rows alone; an empty list deletes every detail of
            // this result and inserts none.
            resultDetailsManager.lambdaUpdate().eq(KhResultDetails::getResultId, khResult.getId()).remove();
            saveDetails(khResult);
        }
        return true;
    }

    /**
     * 保存结果明细
     */
    private void saveDetails(KhResult khResult) {
        List<KhResultDetails> details = khResult.getDetails();
        if (BeanUtils.isEmpty(details)) {
            return;
        }
        details.forEach(d -> {
            // Clearing ids forces fresh inserts, even for details read back through findById.
            d.setId(null);
            d.setResultId(khResult.getId());
        });
        resultDetailsManager.saveBatch(details);
    }
}
