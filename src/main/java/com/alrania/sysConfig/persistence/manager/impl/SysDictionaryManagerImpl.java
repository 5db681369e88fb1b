/*
 * Maintains dictionaries and serves their enabled items to the front end from a Spring cache named
 * CACHE_NAME, keyed by the current tenant id. Every write clears all cache entries.
 * queryAllDictItems fills the tenant's entry on a miss, and syncDictionaryRedis always reloads and
 * overwrites it; both build the map through loadAllDictItems and enabledItemsByCode. Items are
 * read and deleted through the injected SysDictionaryDetailManager and cascade links through
 * SysDictionaryCascadeDao, so deleting a dictionary also removes its items, their links and the
 * links that name it as the lower dictionary.
 */
package com.alrania.sysConfig.persistence.manager.impl;

import com.alrania.base.context.BaseContext;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.StringUtil;
import com.alrania.sysConfig.persistence.dao.SysDictionaryCascadeDao;
import com.alrania.sysConfig.persistence.dao.SysDictionaryDao;
import com.alrania.sysConfig.persistence.manager.SysDictionaryDetailManager;
import com.alrania.sysConfig.persistence.manager.SysDictionaryManager;
import com.alrania.sysConfig.persistence.model.SysDictionary;
import com.alrania.sysConfig.persistence.model.SysDictionaryCascade;
import com.alrania.sysConfig.persistence.model.SysDictionaryDetail;
import com.alrania.sysConfig.vo.DictionaryDetailVo;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.CachePut;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统字典 Service接口实现（字典的变更清除前端字典缓存）
 *
 */
@Service
public class SysDictionaryManagerImpl extends BaseManagerImpl<SysDictionaryDao, SysDictionary> implements SysDictionaryManager {

    /**
     * This is the status value treated as enabled, for dictionaries and items alike, in every read
     * here.
     */
    private static final Integer ENABLED = 1;

    /**
     * 前端字典缓存的键：当前租户
     */
    private static final String CACHE_KEY = "#root.target.currentTenantId()";

    @Resource
    BaseContext baseContext;

    /**
     * 经代理调用，字典项变更时的缓存清除才会生效
     */
    @Resource
    SysDictionaryDetailManager sysDictionaryDetailManager;

    @Resource
    SysDictionaryCascadeDao sysDictionaryCascadeDao;

    @Override
    @Transactional(rollbackFor = Exception.class)
    @CacheEvict(cacheNames = CACHE_NAME, allEntries = true)
    public String saveDictionary(SysDictionary sysDictionary) {
        // A non-blank id that is not in the table is inserted under that id rather than updated.
        boolean add = StringUtil.isBlank(sysDictionary.getId()) || getById(sysDictionary.getId()) == null;
        if (add) {
            save(sysDictionary);
        } else {
            updateById(sysDictionary);
        }
        if (sysDictionary.getItems() != null) {
            for (SysDictionaryDetail item : sysDictionary.getItems()) {
                // The dictionary id is read after save, so items of a new dictionary get its id.
                // Stored items missing from the list are left unchanged.
                item.setDictId(sysDictionary.getId());
                // The call goes through the detail manager, whose saveOrUpdate decides per item
                // whether to insert or update.
                sysDictionaryDetailManager.saveOrUpdate(item);
            }
        }
        return add ? "添加字典成功" : "更新字典成功";
    }

    @Override
    public SysDictionary loadDictionaryById(String id) {
        SysDictionary sysDictionary = getById(id);
        // A missing dictionary returns null without a second query. Otherwise the items include
        // disabled ones and come in SN_ order.
        if (sysDictionary != null) {
            SysDictionaryDetail condition = new SysDictionaryDetail();
            condition.setDictId(id);
            sysDictionary.setItems(sysDictionaryDetailManager.querySysDictionaryDetail(condition));
        }
        return sysDictionary;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    @CacheEvict(cacheNames = CACHE_NAME, allEntries = true)
    public void deleteDictionaries(String ids) {
        List<String> idList = Arrays.asList(StringUtil.split(ids, ","));
        if (idList.isEmpty()) {
            return;
        }
        // 字典项（连同其级联关系）、以这些字典为下级的级联关系、字典本身
        List<String> detailIds = sysDictionaryDetailManager.lambdaQuery().select(SysDictionaryDetail::getId)
                .in(SysDictionaryDetail::getDictId, idList).list().stream().map(SysDictionaryDetail::getId).collect(Collectors.toList());
        // This call joins the current transaction and also removes the cascade rows where these
        // items are the upper or the lower item.
        sysDictionaryDetailManager.deleteDictionaryDetails(String.join(",", detailIds));
        // Links whose lower dictionary is one of these dictionaries are removed too, even when
        // they come from items of other dictionaries.
        sysDictionaryCascadeDao.delete(Wrappers.<SysDictionaryCascade>lambdaQuery().in(SysDictionaryCascade::getLowerDictId, idList));
        removeByIds(idList);
    }

    @Override
    @CacheEvict(cacheNames = CACHE_NAME, allEntries = true)
    public void updateDictionariesStatus(String ids, Integer status) {
        List<String> idList = Arrays.asList(StringUtil.split(ids, ","));
        if (!idList.isEmpty()) {
            // One UPDATE sets the status for all listed ids at once.
            lambdaUpdate().set(SysDictionary::getStatus, status).in(SysDictionary::getId, idList).update();
        }
    }

    @Override
    @CacheEvict(cacheNames = CACHE_NAME, allEntries = true)
    public void moveDictionaries(String ids, String treeId) {
        List<String> idList = Arrays.asList(StringUtil.split(ids, ","));
        if (!idList.isEmpty()) {
            // Only TREE_ID_ changes, and the tree id itself is not checked here.
            lambdaUpdate().set(SysDictionary::getTreeId, treeId).in(SysDictionary::getId, idList).update();
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    @CacheEvict(cacheNames = CACHE_NAME, allEntries = true)
    public void updateDictionariesSequence(Map<String, Integer> params) {
        // One UPDATE runs per entry; the transaction applies the whole map or none of it.
        params.forEach((id, sn) -> lambdaUpdate().set(SysDictionary::getSn, sn).eq(SysDictionary::getId, id).update());
    }

    @Override
    @Cacheable(cacheNames = CACHE_NAME, key = CACHE_KEY)
    public Map<String, List<DictionaryDetailVo>> queryAllDictItems() {
        // On a cache hit the stored map is returned and this body does not run; it runs again only
        // after a write has cleared the cache.
        return loadAllDictItems();
    }

    @Override
    @CachePut(cacheNames = CACHE_NAME, key = CACHE_KEY)
    public Map<String, List<DictionaryDetailVo>> syncDictionaryRedis() {
        // This always runs and replaces the current tenant's entry with the freshly loaded map.
        return loadAllDictItems();
    }

    @Override
    public Map<String, List<SysDictionaryDetail>> queryDictItemsByCode(String codes) {
        List<String> codeList = Arrays.asList(StringUtil.split(codes, ","));
        // An empty code list returns an empty map at once, because a null code list would mean all
        // dictionaries.
        return codeList.isEmpty() ? new LinkedHashMap<>() : enabledItemsByCode(codeList);
    }

    @Override
    public List<SysDictionary> queryLowerDictionary(String detailId) {
        List<String> detailIds = Arrays.asList(StringUtil.split(detailId, ","));
        if (detailIds.isEmpty()) {
            return new ArrayList<>();
        }
        // Links from any of the given items are reduced to distinct lower dictionary ids: if items
        // d1 and d2 both link to dictionary L, the result is [L].
        List<String> dictIds = sysDictionaryCascadeDao.selectList(Wrappers.<SysDictionaryCascade>lambdaQuery()
                .in(SysDictionaryCascade::getUpperDetailId, detailIds)).stream()
                .map(SysDictionaryCascade::getLowerDictId).distinct().collect(Collectors.toList());
        if (dictIds.isEmpty()) {
            return new ArrayList<>();
        }
        // Disabled lower dictionaries are dropped, and the rest come in SN_ order.
        return lambdaQuery().eq(SysDictionary::getStatus, ENABLED).in(SysDictionary::getId, dictIds).orderByAsc(SysDictionary::getSn).list();
    }

    @Override
    public List<SysDictionaryDetail> queryLowerDictionaryDetail(String dictLowerId, String detailId) {
        // Only the links from this item into dictLowerId count; the linked items then pass the
        // enabled filter, so disabled ones are dropped.
        List<String> ids = sysDictionaryCascadeDao.selectList(Wrappers.<SysDictionaryCascade>lambdaQuery()
                .eq(SysDictionaryCascade::getUpperDetailId, detailId).eq(SysDictionaryCascade::getLowerDictId, dictLowerId)).stream()
                .map(SysDictionaryCascade::getLowerDetailId).collect(Collectors.toList());
        // An empty id list returns early, so no IN condition without values is built.
        return ids.isEmpty() ? new ArrayList<>() : enabledDetails(SysDictionaryDetail::getId, ids);
    }

    /**
     * 当前租户id（缓存键）
     */
    public String currentTenantId() {
        // The cache key expression calls this method on the bean, so it must stay public. The
        // allEntries eviction ignores the key, so a write by one tenant clears the entries of
        // every tenant.
        return baseContext.getCurrentTenantId();
    }

    /**
     * 前端缓存的字典：启用的字典编码 -> 其启用的字典项（名称、值）
     */
    private Map<String, List<DictionaryDetailVo>> loadAllDictItems() {
        // Only each item's name and value are kept; the order of codes and items from
        // enabledItemsByCode carries over.
        Map<String, List<DictionaryDetailVo>> result = new LinkedHashMap<>();
        enabledItemsByCode(null).forEach((code, items) -> result.put(code, items.stream()
                .map(item -> new DictionaryDetailVo(item.getName(), item.getValue())).collect(Collectors.toList())));
        return result;
    }

    /**
     * 启用的字典（codes为null时全部）按编码分组的启用字典项，字典与字典项均按排序号排列
     */
    private Map<String, List<SysDictionaryDetail>> enabledItemsByCode(Collection<String> codes) {
        // When codes is null the code condition is left out, so every enabled dictionary is read.
        List<SysDictionary> dictionaries = lambdaQuery().eq(SysDictionary::getStatus, ENABLED)
                .in(codes != null, SysDictionary::getCode, codes).orderByAsc(SysDictionary::getSn).list();
        Map<String, List<SysDictionaryDetail>> result = new LinkedHashMap<>();
        // With no dictionaries the item query is skipped, since it would get an empty id list.
        if (dictionaries.isEmpty()) {
            return result;
        }
        // One query fetches the enabled items of all these dictionaries, then groups them by
        // dictionary id; each group keeps its SN_ order.
        Map<String, List<SysDictionaryDetail>> itemsByDict = enabledDetails(SysDictionaryDetail::getDictId,
                dictionaries.stream().map(SysDictionary::getId).collect(Collectors.toList()))
                .stream().collect(Collectors.groupingBy(SysDictionaryDetail::getDictId));
        // Every enabled dictionary gets an entry, which is empty if it has no enabled items.
        // Dictionaries sharing a code are merged: A (code "sex", SN_ 1) and B (code "sex", SN_ 2)
        // give "sex" → A's items followed by B's.
        dictionaries.forEach(dict -> result.computeIfAbsent(dict.getCode(), code -> new ArrayList<>())
                .addAll(itemsByDict.getOrDefault(dict.getId(), new ArrayList<>())));
        return result;
    }

    /**
     * 某列取值在给定集合中的启用字典项，按排序号排列
     */
    private List<SysDictionaryDetail> enabledDetails(SFunction<SysDictionaryDetail, ?> column, Collection<String> values) {
        // column chooses the item field to match: getId for explicit items, or getDictId for all
        // items of the given dictionaries.
        return sysDictionaryDetailManager.lambdaQuery().eq(SysDictionaryDetail::getStatus, ENABLED)
                .in(column, values).orderByAsc(SysDictionaryDetail::getSn).list();
    }
}
