package com.alrania.portal.kh.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.portal.kh.model.KhSchemePlan;

import java.util.List;

/**
 * 考核方案信息表 Service接口
 *
 *
 */
public interface KhSchemePlanManager extends BaseManager<KhSchemePlan> {

    /**
     * @Description: 新增方案
     * @Param: [khSchemePlan]
     * @Return: boolean
     */
    boolean createInfo(KhSchemePlan khSchemePlan);

    /**
     * @Description: 更新方案信息
     * @Param: [khSchemePlan]
     * @Return: boolean
     */
    boolean updateInfo(KhSchemePlan khSchemePlan);

    /**
     * @Description: 根据方案id查询方案和方案指标
     * @Param: [id]
     * @Return: com.alrania.portal.kh.model.KhSchemePlan
     */
    KhSchemePlan findById(String id);

    /**
     * @Description: 多个id更改状态
     * @Param: [ids, status]
     * @Return: boolean
     */
    boolean updateStatus(List<String> ids, String status);

}
