/*
 * Saves, updates and loads assessment plans together with their assessment-object rows. New plans
 * get status "edit" when none is given. On update, a non-null object list replaces every stored
 * object of the plan, while a null list leaves them alone. createInfo and updateInfo each run in
 * one transaction with their child writes. findById builds a full view: the plan, its objects
 * ordered by id, and its linked scheme and rating scheme when their ids are set.
 */
package com.alrania.portal.kh.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.StringUtil;
import com.alrania.portal.kh.dao.KhSchemePlanDao;
import com.alrania.portal.kh.manager.KhAssessSchemeManager;
import com.alrania.portal.kh.manager.KhPlanObjectManager;
import com.alrania.portal.kh.manager.KhSchemeManager;
import com.alrania.portal.kh.manager.KhSchemePlanManager;
import com.alrania.portal.kh.model.KhPlanObject;
import com.alrania.portal.kh.model.KhSchemePlan;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 考核方案信息表 Service接口实现
 *
 */
@Service
public class KhSchemePlanManagerImpl extends BaseManagerImpl<KhSchemePlanDao, KhSchemePlan> implements KhSchemePlanManager {

    /**
     * Stores the assessment-object rows, linked to a plan through planId.
     */
    @Resource
    private KhPlanObjectManager planObjectManager;

    /**
     * Loads the linked scheme, and through it that scheme's indicators.
     */
    @Resource
    private KhSchemeManager schemeManager;

    /**
     * Loads the linked rating scheme by assessId.
     */
    @Resource
    private KhAssessSchemeManager assessSchemeManager;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean createInfo(KhSchemePlan khSchemePlan) {
        // 新计划默认编辑中
        if (StringUtil.isEmpty(khSchemePlan.getStatus())) {
            // An empty status (null or blank string) is replaced before the insert, so a new plan
            // is stored as "edit" unless the caller chose another status.
            khSchemePlan.setStatus("edit");
        }
        // A failed save returns false and no objects are written.
        if (!save(khSchemePlan)) {
            return false;
        }
        // Must follow save, because the generated plan id is copied into each object's planId.
        savePlanObjects(khSchemePlan);
        return true;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateInfo(KhSchemePlan khSchemePlan) {
        // If the plan row is not updated, its objects stay untouched.
        if (!updateById(khSchemePlan)) {
            return false;
        }
        // 传了考核对象时整体替换
        if (khSchemePlan.getPlanObjectList() != null) {
            // Deletes all objects of this plan before inserting the given list, so an empty list
            // leaves the plan with no objects.
            planObjectManager.lambdaUpdate().eq(KhPlanObject::getPlanId, khSchemePlan.getId()).remove();
            savePlanObjects(khSchemePlan);
        }
        return true;
    }

    @Override
    public KhSchemePlan findById(String id) {
        KhSchemePlan plan = getById(id);
        if (plan == null) {
            // With no plan, none of the linked lookups is made.
            return null;
        }
        plan.setPlanObjectList(planObjectManager.lambdaQuery().eq(KhPlanObject::getPlanId, id)
                .orderByAsc(KhPlanObject::getId).list());
        // Each link is followed only when its id is non-empty, so a plan with no scheme keeps
        // scheme null.
        if (StringUtil.isNotEmpty(plan.getSchemeId())) {
            plan.setScheme(schemeManager.findById(plan.getSchemeId()));
        }
        if (StringUtil.isNotEmpty(plan.getAssessId())) {
            plan.setAssessScheme(assessSchemeManager.findById(plan.getAssessId()));
        }
        return plan;
    }

    @Override
    public boolean updateStatus(List<String> ids, String status) {
        // Sets one status on all listed plans in a single UPDATE.
        return lambdaUpdate().set(KhSchemePlan::getStatus, status).in(KhSchemePlan::getId, ids).update();
    }

    /**
     * 保存考核对象
     */
    private void savePlanObjects(KhSchemePlan khSchemePlan) {
        List<KhPlanObject> objects = khSchemePlan.getPlanObjectList();
        if (BeanUtils.isEmpty(objects)) {
            return;
        }
        objects.forEach(o -> {
            // A null id lets each object get a new generated id on insert, whatever id it arrived
            // with.
            o.setId(null);
            o.setPlanId(khSchemePlan.getId());
        });
        planObjectManager.saveBatch(objects);
    }
}
