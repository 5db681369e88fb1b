package com.alrania.sysConfig.persistence.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.sysConfig.persistence.model.SysActuator;

import java.util.HashMap;
import java.util.List;

/**
 * 执行器信息 处理接口
 */
public interface SysActuatorManager extends BaseManager<SysActuator> {

    /**
     * 不分页查询执行器：按非空字段过滤，按排序号排序
     */
    List<SysActuator> queryActuator(SysActuator sysActuator);

    /**
     * 保存执行器（无ID新增，有ID修改），返回提示信息
     */
    String saveSysActuator(SysActuator sysActuator);

    /**
     * 批量修改排序号（Key：ID，Value：排序号）
     */
    String updateSequence(HashMap<String, Object> params);

    /**
     * 批量修改启用禁用状态
     *
     * @param ids  Id集合，以,隔开
     * @param flag 有效标志
     */
    void updateFlag(String ids, Integer flag);

    /**
     * 批量删除
     *
     * @param ids Id集合，以,隔开
     */
    void deleteBatch(String ids);
}
