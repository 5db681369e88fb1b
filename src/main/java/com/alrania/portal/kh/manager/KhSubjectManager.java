package com.alrania.portal.kh.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.portal.kh.model.KhSubject;

import java.util.List;
import java.util.Map;

/**
 * 归属主题表 Service接口
 *
 *
 */
public interface KhSubjectManager extends BaseManager<KhSubject> {

    /**
     * @Description: 查询树
     * @Param: [condition]
     * @Return: java.util.List<com.alrania.portal.kh.model.KhSubject>
     */
    List<KhSubject> getTree(KhSubject condition);

    /**
     * @Description: 新增树节点（同级名称不能重复，创建单位为当前部门）
     * @Param: [t]
     * @Return: java.lang.String 新节点id，同级重名时为null
     */
    String insertTree(KhSubject t);

    /**
     * @Description: 更新树节点（名称变化时校验同级重名）
     * @Param: [t, oldName]
     * @Return: java.lang.String 节点id，同级重名时为null
     */
    String updateTree(KhSubject t, String oldName);

    /**
     * @Description: 获取下一个排序号（同级最大排序号+1，parentId为空时取全部）
     * @Param: [parentId]
     * @Return: java.lang.Integer
     */
    Integer getNextSequence(String parentId);

    /**
     * @Description: 批量修改排序号
     * @Param: [params] Key：ID，Value：排序号
     * @Return: void
     */
    void updateSequence(Map<String, Integer> params);
}
