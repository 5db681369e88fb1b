/*
 * Serves REST endpoints for per-table field masking records: paged listing, fetch by id,
 * create-or-update, bulk delete, and lookups by data source plus table name or by table name
 * alone. Lookups lowercase the supplied table name, so they only match records whose stored name
 * is in that lowercase form. Writes evict entries from the "bpm:sys:dataSensitive" cache. Saving
 * evicts only the lowercased table name's entry, while deleting clears the whole cache. Most calls
 * go through the injected manager, but the table-name lookup uses the inherited baseService.
 */
package com.alrania.portal.controller;

import com.alrania.base.cache.annotation.CacheEvict;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.StringUtil;
import com.alrania.portal.model.PortalDataSensitive;
import com.alrania.portal.persistence.manager.PortalDataSensitiveManager;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 表字段脱敏处理数据控制器
 *
 *
 */
@RestController
@RequestMapping("/portal/portalDataSensitive/v1")
@Api(tags = "portalDataSensitiveController")
public class PortalDataSensitiveController extends BaseController<PortalDataSensitiveManager, PortalDataSensitive> {

    /**
     * Separately injected manager used by most endpoints; isExist instead goes through the
     * inherited baseService.
     */
    @Resource
    PortalDataSensitiveManager portalDataSensitiveManager;

    /**
     * 表字段脱敏处理数据列表
     *
     * @param queryFilter
     * @return
     * @throws Exception
     */
    @PostMapping("/listJson")
    @ApiOperation(value = "表字段脱敏处理数据列表", httpMethod = "POST", notes = "获取表字段脱敏处理列表")
    public PageList<PortalDataSensitive> list(@ApiParam(name = "queryFilter", value = "查询对象") @RequestBody QueryFilter queryFilter) throws Exception {
        // Filtering, sorting and paging rules come entirely from the posted QueryFilter; the
        // manager's page is returned unchanged.
        return this.portalDataSensitiveManager.query(queryFilter);
    }


    /**
     * 根据ID获取表字段脱敏处理详情
     *
     * @param id
     * @return
     * @throws Exception
     */
    @GetMapping("/getJson")
    @ApiOperation(value = "表字段脱敏处理数据详情", httpMethod = "GET", notes = "表字段脱敏处理数据详情")
    public PortalDataSensitive get(@ApiParam(name = "id", value = "业务对象主键", required = true) @RequestParam String id) throws Exception {

        // Returns whatever the manager finds for the id, which may be nothing, without wrapping it
        // in a CommonResult.
        return this.portalDataSensitiveManager.get(id);
    }

    /**
     * 新增表字段脱敏处理数据与更新
     *
     * @return
     * @throws Exception
     */
    @PostMapping("save")
    @ApiOperation(value = "新增,更新表字段脱敏处理数据", httpMethod = "POST", notes = "新增,更新表字段脱敏处理数据")
    @CacheEvict(value = "bpm:sys:dataSensitive", key = "#portalDataSensitive.tableName.toLowerCase()")
    public CommonResult<String> save(@ApiParam(name = "portalDataSensitive", value = "表字段脱敏处理业务对象", required = true) @RequestBody PortalDataSensitive portalDataSensitive) throws Exception {

        // The cache eviction key calls toLowerCase on tableName, so the body must carry a non-null
        // table name.
        String msg = "添加表字段脱敏处理成功";
        // A null or empty id means a new record. For example, id "" leads to create, while an
        // existing id leads to update and switches the message to the update text.
        if (StringUtil.isEmpty(portalDataSensitive.getId())) {
            this.portalDataSensitiveManager.create(portalDataSensitive);
        } else {
            this.portalDataSensitiveManager.update(portalDataSensitive);
            msg = "更新表字段脱敏处理成功";
        }
        return new CommonResult<>(msg);
    }

    /**
     * 批量删除表字段脱敏处理记录
     *
     * @return
     * @throws Exception
     */
    @DeleteMapping("/remove")
    @ApiOperation(value = "批量删除表字段脱敏处理记录", httpMethod = "DELETE", notes = "批量删除表字段脱敏处理记录")
    @CacheEvict(value = "bpm:sys:dataSensitive", allEntries = true, ignoreException=false)
    public CommonResult<String> removes(@ApiParam(name = "ids", value = "业务主键数组,多个业务主键之间用逗号分隔", required = true) @RequestParam String... ids) throws Exception {

        // The ids arrive as one comma-separated parameter. Because ids alone don't say which table
        // names were cached, every cache entry is evicted.
        this.portalDataSensitiveManager.removeByIds(ids);
        return new CommonResult<>(true, "批量删除成功");
    }

    @GetMapping("/getByDsNameAndTableName")
    @ApiOperation(value = "表字段脱敏处理数据详情", httpMethod = "GET", notes = "表字段脱敏处理数据详情")
    public CommonResult<PortalDataSensitive> getByDsNameAndTableName(
            @ApiParam(name = "dataSourceAlias", value = "数据源", required = false) @RequestParam(required = false) String dataSourceAlias,
            @ApiParam(name = "tableName", value = "表名", required = true) @RequestParam String tableName) throws Exception {
        // A missing or empty data source alias falls back to "local".
        if(StringUtil.isEmpty(dataSourceAlias)){
            dataSourceAlias = "local";
        }
        // The table name is lowercased first, so "SYS_USER" is looked up as "sys_user".
        PortalDataSensitive portalDataSensitive = this.portalDataSensitiveManager.getByDsNameAndTableName(dataSourceAlias, tableName.toLowerCase());
        // The result is wrapped as a success with an empty message even when the manager finds no
        // record.
        return new CommonResult<>(true,"",portalDataSensitive);
    }

    /**
     * 根据表名查询
     * @param tableName
     * @return
     * @throws Exception
     */
    @GetMapping("/getByTableName/{tableName}")
    @ApiOperation(value = "是否存在此配置", httpMethod = "POST", notes = "是否存在此配置")
    public PortalDataSensitive isExist(@ApiParam(name = "实体", value = "实体", required = true) @PathVariable String tableName)
            throws Exception {
        // Raw wrapper matching the column table_name_ against the lowercased path value. getOne
        // returns the matching record.
        QueryWrapper wrapper = new QueryWrapper();
        wrapper.eq("table_name_",tableName.toLowerCase());
        return baseService.getOne(wrapper);
    }
}
