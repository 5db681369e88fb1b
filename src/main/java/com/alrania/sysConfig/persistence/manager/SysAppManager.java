package com.alrania.sysConfig.persistence.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.QueryFilter;
import com.alrania.sysConfig.persistence.model.SysApp;

import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.springframework.web.multipart.MultipartFile;

/**
 * 应用信息 处理接口
 */
public interface SysAppManager extends BaseManager<SysApp> {

    /**
     * 查询已授权（已发布）的应用
     */
    List<SysApp> queryByAuth(SysApp sysApp);

    /**
     * 按通用查询条件查询已授权（已发布）的应用
     */
    List<SysApp> queryByFilter(QueryFilter<SysApp> queryFilter);

    /**
     * 查询菜单下带有全部所给标签（key：id）的已发布应用
     */
    List<SysApp> queryByTagIds(String menuId, List<Map<String, String>> tagMaps);

    /**
     * 获取包含已发布应用的菜单ID（按菜单顺序）
     */
    List<String> getValidMenu(String userId);

    /**
     * 导出应用：文件名（应用名.xml）到应用XML
     */
    Map<String, String> exportData(List<String> ids) throws JAXBException;

    /**
     * 导入应用zip：已存在的应用跳过，其余保存
     */
    void importData(MultipartFile file) throws Exception;
}
