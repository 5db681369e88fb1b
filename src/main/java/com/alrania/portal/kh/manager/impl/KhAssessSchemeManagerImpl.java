/*
 * Service for assessment schemes that keeps each scheme's level details in step with the scheme.
 * Create and update write the scheme first, then insert its detail rows tagged with the scheme id,
 * all inside one transaction. findById loads the details in id order, and updateStatus sets one
 * status on many schemes at once.
 */
package com.alrania.portal.kh.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.BeanUtils;
import com.alrania.portal.kh.dao.KhAssessSchemeDao;
import com.alrania.portal.kh.manager.KhAssessDetailsManager;
import com.alrania.portal.kh.manager.KhAssessSchemeManager;
import com.alrania.portal.kh.model.KhAssessDetails;
import com.alrania.portal.kh.model.KhAssessScheme;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 评定方案表 Service接口实现
 *
 */
@Service
public class KhAssessSchemeManagerImpl extends BaseManagerImpl<KhAssessSchemeDao, KhAssessScheme> implements KhAssessSchemeManager {

    @Resource
    private KhAssessDetailsManager assessDetailsManager;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean createInfo(KhAssessScheme khAssessScheme) {
        // Must run before saveDetails, which reads the scheme id; if the insert reports false, no
        // details are written.
        if (!save(khAssessScheme)) {
            return false;
        }
        saveDetails(khAssessScheme);
        return true;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateInfo(KhAssessScheme khAssessScheme) {
        if (!updateById(khAssessScheme)) {
            return false;
        }
        // 传了等级时整体替换
        if (khAssessScheme.getDetails() != null) {
            // Example: null details leave the existing rows untouched, while an empty list deletes
            // them all and inserts none.
            assessDetailsManager.lambdaUpdate().eq(KhAssessDetails::getAssessId, khAssessScheme.getId()).remove();
            saveDetails(khAssessScheme);
        }
        return true;
    }

    @Override
    public KhAssessScheme findById(String id) {
        KhAssessScheme scheme = getById(id);
        if (scheme != null) {
            scheme.setDetails(assessDetailsManager.lambdaQuery().eq(KhAssessDetails::getAssessId, id)
                    .orderByAsc(KhAssessDetails::getId).list());
        }
        return scheme;
    }

    @Override
    public boolean updateStatus(List<String> ids, String status) {
        // Returns true when at least one row changed; ids that match no row are simply skipped.
        return lambdaUpdate().set(KhAssessScheme::getStatus, status).in(KhAssessScheme::getId, ids).update();
    }

    /**
     * 保存等级信息
     */
    private void saveDetails(KhAssessScheme khAssessScheme) {
        List<KhAssessDetails> details = khAssessScheme.getDetails();
        if (BeanUtils.isEmpty(details)) {
            return;
        }
        details.forEach(d -> {
            // Ids are cleared so each row gets a new id on insert, even when the list came from
            // findById.
            d.setId(null);
            d.setAssessId(khAssessScheme.getId());
        });
        assessDetailsManager.saveBatch(details);
    }
}
