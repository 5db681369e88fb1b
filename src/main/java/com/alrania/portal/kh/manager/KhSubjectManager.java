package com.alrania.portal.kh.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.portal.kh.model.KhSubject;

import java.util.List;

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
}
