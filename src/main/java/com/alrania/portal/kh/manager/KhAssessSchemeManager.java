package com.alrania.portal.kh.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.portal.kh.model.KhAssessScheme;

import java.util.List;

/**
 * 评定方案表 Service接口
 *
 *
 */
public interface KhAssessSchemeManager extends BaseManager<KhAssessScheme> {

    /**
     * @Description: 新增评定信息
     * @Param: [khAssessScheme]
     * @Return: boolean
     */
    boolean createInfo(KhAssessScheme khAssessScheme);

    /**
     * @Description: 更新评定方案信息
     * @Param: [khAssessScheme]
     * @Return: boolean
     */
    boolean updateInfo(KhAssessScheme khAssessScheme);

    /**
     * @Description: 根据评定方案id查询评定方案和方案等级
     * @Param: [id]
     * @Return: com.alrania.portal.kh.model.KhAssessScheme
     */
    KhAssessScheme findById(String id);

    /**
     * @Description: 多个id更新状态
     * @Param: [ids, status]
     * @Return: boolean
     */
    boolean updateStatus(List<String> ids, String status);
}
