/*
 * Keeps a tree of assessment subjects in which sibling names must be unique under one parent, with
 * the top level counted as one parent. insertTree and updateTree call existsSibling before writing
 * and return null instead of an id when the name is taken. getNextSequence and updateSequence
 * manage the sort number sn that getTree orders by before building the tree.
 */
package com.alrania.portal.kh.manager.impl;

import com.alrania.base.context.BaseContext;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.StringUtil;
import com.alrania.portal.kh.dao.KhSubjectDao;
import com.alrania.portal.kh.manager.KhSubjectManager;
import com.alrania.portal.kh.model.KhSubject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 归属主题表 Service接口实现
 *
 */
@Service
public class KhSubjectManagerImpl extends BaseManagerImpl<KhSubjectDao, KhSubject> implements KhSubjectManager {

    /**
     * Supplies the department id that insertTree stores as the creating company.
     */
    @Resource
    private BaseContext baseContext;

    @Override
    public List<KhSubject> getTree(KhSubject condition) {
        // Each condition is added only when its field is set, so an empty condition object returns
        // every subject.
        List<KhSubject> list = lambdaQuery()
                .eq(StringUtil.isNotEmpty(condition.getId()), KhSubject::getId, condition.getId())
                .eq(StringUtil.isNotEmpty(condition.getParentId()), KhSubject::getParentId, condition.getParentId())
                .eq(StringUtil.isNotEmpty(condition.getName()), KhSubject::getName, condition.getName())
                .eq(condition.getSn() != null, KhSubject::getSn, condition.getSn())
                .eq(StringUtil.isNotEmpty(condition.getCreateCompanyId()), KhSubject::getCreateCompanyId, condition.getCreateCompanyId())
                .orderByAsc(KhSubject::getSn).list();
        // The list is sorted by sn first, so children come out under their parent in sn order.
        return BeanUtils.listToTree(list);
    }

    @Override
    public String insertTree(KhSubject t) {
        // A duplicate name under the same parent returns null and nothing is saved.
        if (existsSibling(t.getParentId(), t.getName(), null)) {
            return null;
        }
        t.setCreateCompanyId(baseContext.getCurrentDeptId());
        // After save, t carries the generated id that is returned.
        save(t);
        return t.getId();
    }

    @Override
    public String updateTree(KhSubject t, String oldName) {
        // The sibling check runs only when the name changes, so saving a subject under its old
        // name never fails on its own name.
        if (!Objects.equals(t.getName(), oldName)) {
            // 未传上级时按库中的上级校验
            String parentId = t.getParentId() != null ? t.getParentId() : getById(t.getId()).getParentId();
            // Passing its own id makes the check skip this subject.
            if (existsSibling(parentId, t.getName(), t.getId())) {
                return null;
            }
        }
        // On success the method returns the id that was passed in.
        updateById(t);
        return t.getId();
    }

    @Override
    public Integer getNextSequence(String parentId) {
        // Reads MAX(sn_), filtered by parent only when parentId is non-empty, so an empty parentId
        // takes the maximum over all subjects. The mapper o -> o returns the raw first column.
        Object max = getObj(new QueryWrapper<KhSubject>().select("MAX(sn_)")
                .eq(StringUtil.isNotEmpty(parentId), "parent_id_", parentId), o -> o);
        // No matching rows gives null and so 1. A maximum of 3 gives 4.
        return max == null ? 1 : ((Number) max).intValue() + 1;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateSequence(Map<String, Integer> params) {
        // Each entry maps a subject id to its new sn, so {a:2, b:1} turns into two partial
        // entities that carry only id and sn.
        updateBatchById(params.entrySet().stream().map(e -> {
            KhSubject subject = new KhSubject();
            subject.setId(e.getKey());
            subject.setSn(e.getValue());
            return subject;
        }).collect(Collectors.toList()));
    }

    /**
     * 同级是否已有同名科目
     */
    private boolean existsSibling(String parentId, String name, String excludeId) {
        // An empty parentId matches rows whose parent_id_ is NULL, which makes root subjects
        // siblings of each other.
        return lambdaQuery().eq(KhSubject::getName, name)
                .eq(StringUtil.isNotEmpty(parentId), KhSubject::getParentId, parentId)
                .isNull(StringUtil.isEmpty(parentId), KhSubject::getParentId)
                .ne(excludeId != null, KhSubject::getId, excludeId)
                .count() > 0;
    }
}
