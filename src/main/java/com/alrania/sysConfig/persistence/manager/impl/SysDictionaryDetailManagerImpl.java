/*
 * Maintains dictionary items and the cascade rows that link an upper item to items of a lower
 * dictionary. Every change to items (delete, status, sort order) clears the whole dictionary cache
 * used by SysDictionaryManager, so the next cached read rebuilds it from the database; cascade
 * edits leave the cache alone. Cascade rows go through SysDictionaryCascadeDao, and items go
 * through the inherited base methods.
 */
package com.alrania.sysConfig.persistence.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.StringUtil;
import com.alrania.sysConfig.persistence.dao.SysDictionaryCascadeDao;
import com.alrania.sysConfig.persistence.dao.SysDictionaryDetailDao;
import com.alrania.sysConfig.persistence.manager.SysDictionaryDetailManager;
import com.alrania.sysConfig.persistence.manager.SysDictionaryManager;
import com.alrania.sysConfig.persistence.model.SysDictionaryCascade;
import com.alrania.sysConfig.persistence.model.SysDictionaryDetail;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统字典项 Service接口实现（字典项的变更清除前端字典缓存）
 *
 */
@Service
public class SysDictionaryDetailManagerImpl extends BaseManagerImpl<SysDictionaryDetailDao, SysDictionaryDetail> implements SysDictionaryDetailManager {

    @Resource
    SysDictionaryCascadeDao sysDictionaryCascadeDao;

    @Override
    public List<SysDictionaryDetail> querySysDictionaryDetail(SysDictionaryDetail sysDictionaryDetail) {
        // 实体中非空的字段均作为相等条件
        return list(Wrappers.lambdaQuery(sysDictionaryDetail).orderByAsc(SysDictionaryDetail::getSn));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    @CacheEvict(cacheNames = SysDictionaryManager.CACHE_NAME, allEntries = true)
    public void deleteDictionaryDetails(String ids) {
        List<String> idList = Arrays.asList(StringUtil.split(ids, ","));
        // An empty list returns before any SQL is built. The cache is still cleared, because the
        // eviction runs after any normal return.
        if (idList.isEmpty()) {
            return;
        }
        // 该字典项作为上级或下级的级联关系一并删除
        sysDictionaryCascadeDao.delete(Wrappers.<SysDictionaryCascade>lambdaQuery()
                .in(SysDictionaryCascade::getUpperDetailId, idList).or().in(SysDictionaryCascade::getLowerDetailId, idList));
        // Items are removed after their cascade rows, within the same transaction. Rows pointing
        // at a deleted item from either side go: deleting d1 clears both (d1 → x) and (y → d1).
        removeByIds(idList);
    }

    @Override
    @CacheEvict(cacheNames = SysDictionaryManager.CACHE_NAME, allEntries = true)
    public void updateDictionariesDetailsStatus(String ids, Integer status) {
        List<String> idList = Arrays.asList(StringUtil.split(ids, ","));
        // One UPDATE sets the status for all listed ids at once.
        if (!idList.isEmpty()) {
            lambdaUpdate().set(SysDictionaryDetail::getStatus, status).in(SysDictionaryDetail::getId, idList).update();
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    @CacheEvict(cacheNames = SysDictionaryManager.CACHE_NAME, allEntries = true)
    public void updateDictionariesDetailsSequence(Map<String, Integer> params) {
        // One UPDATE runs per entry, so {a:1, b:2} issues two statements; the transaction applies
        // the whole map or none of it.
        params.forEach((id, sn) -> lambdaUpdate().set(SysDictionaryDetail::getSn, sn).eq(SysDictionaryDetail::getId, id).update());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveDictDetailLowerDetails(String detailId, String lowerDictId, String lowerDetailIds) {
        // Only the links from this item into lowerDictId are replaced; links into other lower
        // dictionaries stay.
        sysDictionaryCascadeDao.delete(Wrappers.<SysDictionaryCascade>lambdaQuery()
                .eq(SysDictionaryCascade::getUpperDetailId, detailId).eq(SysDictionaryCascade::getLowerDictId, lowerDictId));
        // Repeated ids are inserted once, so "x,x,y" gives two rows.
        Arrays.stream(StringUtil.split(lowerDetailIds, ",")).distinct().forEach(lowerDetailId -> {
            SysDictionaryCascade cascade = new SysDictionaryCascade();
            cascade.setUpperDetailId(detailId);
            cascade.setLowerDictId(lowerDictId);
            cascade.setLowerDetailId(lowerDetailId);
            sysDictionaryCascadeDao.insert(cascade);
        });
    }

    @Override
    public void delLowerDetails(String detailId, String lowerDetailIds) {
        List<String> idList = Arrays.asList(StringUtil.split(lowerDetailIds, ","));
        // Removes the listed lower items under this upper item, whatever lower dictionary they
        // belong to; an empty list does nothing.
        if (!idList.isEmpty()) {
            sysDictionaryCascadeDao.delete(Wrappers.<SysDictionaryCascade>lambdaQuery()
                    .eq(SysDictionaryCascade::getUpperDetailId, detailId).in(SysDictionaryCascade::getLowerDetailId, idList));
        }
    }
}
