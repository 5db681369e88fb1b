package com.alrania.sysConfig.persistence.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.sysConfig.persistence.model.SysTag;

import java.util.List;

/**
 * 系统标签 处理接口
 */
public interface SysTagManager extends BaseManager<SysTag> {

    /**
     * 新增标签，同一分类下标签键已存在时抛出异常
     */
    void createWithCheck(SysTag sysTag);

    /**
     * 根据分类ID删除标签
     */
    void removeByTypeId(String typeId);

    /**
     * 根据分类ID获取标签（按排序号）
     */
    List<SysTag> getTagsByTypeId(String typeId);

    /**
     * 读取文件夹中的sysTags.json，以新ID导入到所给分类
     */
    void importFile(String folderPath, String typeId) throws Exception;
}
