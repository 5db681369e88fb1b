package com.alrania.sysConfig.persistence.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.sysConfig.persistence.model.SysDictionary;
import com.alrania.sysConfig.persistence.model.SysDictionaryDetail;
import com.alrania.sysConfig.vo.DictionaryDetailVo;

import java.util.List;
import java.util.Map;

/**
 * 系统字典 Service接口
 *
 */
public interface SysDictionaryManager extends BaseManager<SysDictionary> {

    /**
     * 前端字典缓存的名称
     */
    String CACHE_NAME = "sysDictionary";

    /**
     * 保存字典（无id或id不存在时新增，否则更新），同时保存其中的字典项；新增的id回写到对象
     *
     * @return 提示信息
     */
    String saveDictionary(SysDictionary sysDictionary);

    /**
     * 根据id加载字典及其全部字典项
     */
    SysDictionary loadDictionaryById(String id);

    /**
     * 批量删除字典，连同其字典项与级联关系
     *
     * @param ids 以,隔开
     */
    void deleteDictionaries(String ids);

    /**
     * 批量修改字典状态
     */
    void updateDictionariesStatus(String ids, Integer status);

    /**
     * 批量移动字典到分类树节点
     */
    void moveDictionaries(String ids, String treeId);

    /**
     * 修改字典排序号
     *
     * @param params Key：ID，Value：排序号
     */
    void updateDictionariesSequence(Map<String, Integer> params);

    /**
     * 启用的字典（按编码）及其启用的字典项，经缓存读取
     */
    Map<String, List<DictionaryDetailVo>> queryAllDictItems();

    /**
     * 从数据库重新加载并刷新前端字典缓存
     */
    Map<String, List<DictionaryDetailVo>> syncDictionaryRedis();

    /**
     * 根据编码查询启用的字典的启用字典项
     *
     * @param codes 以,隔开
     */
    Map<String, List<SysDictionaryDetail>> queryDictItemsByCode(String codes);

    /**
     * 字典项下级联的（启用的）字典
     *
     * @param detailId 字典项id，以,隔开
     */
    List<SysDictionary> queryLowerDictionary(String detailId);

    /**
     * 字典项下级联的某个下级字典的（启用的）字典项
     */
    List<SysDictionaryDetail> queryLowerDictionaryDetail(String dictLowerId, String detailId);
}
