package com.alrania.sysConfig.persistence.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.sysConfig.persistence.model.SysDictionaryDetail;

import java.util.List;
import java.util.Map;

/**
 * 系统字典项 Service接口
 *
 */
public interface SysDictionaryDetailManager extends BaseManager<SysDictionaryDetail> {

    /**
     * 按给定的非空字段查询字典项，按排序号排列
     */
    List<SysDictionaryDetail> querySysDictionaryDetail(SysDictionaryDetail sysDictionaryDetail);

    /**
     * 批量删除字典项，连同其上下级级联关系
     *
     * @param ids 以,隔开
     */
    void deleteDictionaryDetails(String ids);

    /**
     * 批量修改字典项状态
     */
    void updateDictionariesDetailsStatus(String ids, Integer status);

    /**
     * 修改字典项排序号
     *
     * @param params Key：ID，Value：排序号
     */
    void updateDictionariesDetailsSequence(Map<String, Integer> params);

    /**
     * 设置字典项的下级级联字典项：替换该字典项与下级字典之间原有的关联
     *
     * @param lowerDetailIds 以,隔开
     */
    void saveDictDetailLowerDetails(String detailId, String lowerDictId, String lowerDetailIds);

    /**
     * 取消字典项的下级级联字典项
     *
     * @param lowerDetailIds 以,隔开
     */
    void delLowerDetails(String detailId, String lowerDetailIds);
}
