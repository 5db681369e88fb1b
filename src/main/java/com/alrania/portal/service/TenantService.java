/*
 * Gives a new tenant its own copy of the default tenant's dictionaries and dictionary items. Every
 * copied row gets a new id, and item dictId values are remapped to the new dictionary ids. All
 * reads and both batch inserts run in one transaction. The dictionary cache is cleared once the
 * method returns normally.
 */
package com.alrania.portal.service;

import com.alrania.base.handler.MultiTenantHandler;
import com.alrania.base.handler.MultiTenantIgnoreResult;
import com.alrania.base.util.UniqueIdUtil;
import com.alrania.sysConfig.persistence.manager.SysDictionaryDetailManager;
import com.alrania.sysConfig.persistence.manager.SysDictionaryManager;
import com.alrania.sysConfig.persistence.model.SysDictionary;
import com.alrania.sysConfig.persistence.model.SysDictionaryDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 租户业务数据初始化
 */
@Service
public class TenantService {
    /**
     * 默认租户
     */
    private static final String DEFAULT_TENANT_ID = "-1";

    /**
     * Reads the default tenant's dictionaries and inserts the copies.
     */
    @Resource
    SysDictionaryManager sysDictionaryManager;
    /**
     * Reads the items of those dictionaries and inserts their copies.
     */
    @Resource
    SysDictionaryDetailManager sysDictionaryDetailManager;

    /**
     * 将默认租户的字典及字典项以新的id复制给租户
     *
     * @param tenantId 租户id
     */
    @Transactional(rollbackFor = Exception.class)
    @CacheEvict(cacheNames = SysDictionaryManager.CACHE_NAME, allEntries = true)
    public void initData(String tenantId) {
        // The try-with-resources block closes the handle on every exit, including the early return
        // and any exception.
        try (MultiTenantIgnoreResult ignore = MultiTenantHandler.setThreadLocalIgnore()) {
            // Maps each old dictionary id to its new id, for example d1 to n1, so that items can
            // be relinked.
            Map<String, String> newDictIds = new HashMap<>();
            // Selects the rows that belong to the default tenant id "-1".
            List<SysDictionary> dictionaries = sysDictionaryManager.lambdaQuery().eq(SysDictionary::getTenantId, DEFAULT_TENANT_ID).list();
            // The loaded entities are changed in place and then inserted as new rows, so the
            // default tenant's rows in the database stay unchanged.
            for (SysDictionary dictionary : dictionaries) {
                String newId = UniqueIdUtil.getSuid();
                newDictIds.put(dictionary.getId(), newId);
                dictionary.setId(newId);
                dictionary.setTenantId(tenantId);
            }
            // With no default dictionaries there are no items to copy and nothing is inserted.
            if (dictionaries.isEmpty()) {
                return;
            }
            // The query uses the old ids, which are the map's keys, because the stored items still
            // point at the default tenant's dictionaries.
            List<SysDictionaryDetail> details = sysDictionaryDetailManager.lambdaQuery()
                    .in(SysDictionaryDetail::getDictId, newDictIds.keySet()).list();
            for (SysDictionaryDetail detail : details) {
                detail.setId(UniqueIdUtil.getSuid());
                // Swaps the old dictionary id for the new one, so an item of d1 now points at n1.
                detail.setDictId(newDictIds.get(detail.getDictId()));
                detail.setTenantId(tenantId);
            }
            // Dictionaries are inserted before their items, and both inserts share the
            // transaction, so a failure leaves neither copy.
            sysDictionaryManager.saveBatch(dictionaries);
            sysDictionaryDetailManager.saveBatch(details);
        }
    }
}
