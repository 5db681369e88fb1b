package com.alrania.portal.kh.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.portal.kh.model.KhScheme;

import java.util.List;

/**
 * 考核方案表 Service接口
 *
 *
 */
public interface KhSchemeManager extends BaseManager<KhScheme> {

    /**
     * @Description: 新增方案信息
     * @Param: [khScheme]
     * @Return: boolean
     */
    boolean createInfo(KhScheme khScheme);

    /**
     * @Description: 更新方案信息
     * @Param: [khScheme]
     * @Return: boolean
     */
    boolean updateInfo(KhScheme khScheme);

    /**
     * @Description: 根据方案id查询方案
     * @Param: [id]
     * @Return: com.alrania.portal.kh.model.KhScheme
     */
    KhScheme findById(String id);

    /**
     * @Description: 多个id更新发布状态
     * @Param: [ids, status]
     * @Return: boolean
     */
    boolean updateStatus(List<String> ids, String status);
}
