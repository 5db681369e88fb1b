/*
 * Exposes POST endpoints under /sys/sysActuator/v1 that bind request data and hand each
 * task-executor operation to the injected SysActuatorManager, which does the paging, filtering,
 * saving, reordering, flag changes and deletion. Save and reorder wrap the string the manager
 * returns in a success result. Flag and delete return fixed success messages once the manager call
 * returns. No handler catches exceptions, so any manager failure leaves the method and is handled
 * by the framework rather than becoming a false result.
 */
package com.alrania.portal.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.sysConfig.persistence.manager.SysActuatorManager;
import com.alrania.sysConfig.persistence.model.SysActuator;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 执行器信息 控制器
 */
@RestController
@RequestMapping("/sys/sysActuator/v1")
@Api(tags = "任务执行器信息")
@ApiGroup(group = "group_system")
public class SysActuatorController extends BaseController<SysActuatorManager, SysActuator> {
    @Resource
    SysActuatorManager sysActuatorManager;

    @PostMapping("slicedQueryActuator")
    @ApiOperation(value = "执行器分页查询", httpMethod = "POST", notes = "执行器分页查询")
    public PageList<SysActuator> slicedQueryActuator (@ApiParam(name = "queryFilter", value = "通用查询对象") @RequestBody QueryFilter<SysActuator> queryFilter) throws Exception{
        // The JSON body is bound to a QueryFilter carrying paging, sorting and conditions, and the
        // manager's PageList is returned unchanged.
        return sysActuatorManager.query(queryFilter);
    }

    @RequestMapping(value = "queryActuator", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "不分页查询执行器", httpMethod = "POST", notes = "不分页查询执行器")
    public List<SysActuator> queryActuator(@ApiParam(name = "sysActuator", value = "通用查询对象") @RequestBody SysActuator sysActuator) throws Exception {
        // Unpaged variant: the request body entity is passed to the manager as the query criteria
        // and the full matching list is returned.
        return sysActuatorManager.queryActuator(sysActuator);
    }

    @RequestMapping(value = "saveSysActuator", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "保存执行器信息", httpMethod = "POST", notes = "保存执行器信息")
    public CommonResult<String> saveSysActuator(@ApiParam(name = "sysActuator", value = "执行器对象") @RequestBody SysActuator sysActuator) throws Exception {
        // The message comes from the manager. The result is always built with success true, so a
        // failed save can only reach the caller as an exception.
        String msg = sysActuatorManager.saveSysActuator(sysActuator);
        return new CommonResult(true, msg);
    }

    @RequestMapping(value = "updateSequence", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "批量修改排序号", httpMethod = "POST", notes = "批量修改排序号")
    public CommonResult<String> updateSequence(@ApiParam(name = "params", value = "排序参数：Key：ID，Value：排序号") @RequestBody HashMap<String, Object> params) throws Exception {
        // Keys are record ids and values are the new sort numbers, for example {"id1": 1, "id2":
        // 2}. The map is passed through as bound from JSON, so values may arrive as numbers or
        // strings depending on the client.
        String msg = sysActuatorManager.updateSequence(params);
        return new CommonResult(true, msg);
    }

    @RequestMapping(value = "updateFlag", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "批量修改启用禁用状态", httpMethod = "POST", notes = "批量修改启用禁用状态")
    public CommonResult<String> updateFlag(@ApiParam(name = "ids", value = "Id集合，以,隔开") @RequestParam String ids,
                                           @ApiParam(name = "flag", value = "有效标志（0：无效  1：有效）") @RequestParam Integer flag) throws Exception {
        // Both parameters are required request parameters, so a request missing either is rejected
        // by Spring before this runs. The ids string is passed unsplit, e.g. "a,b,c", and flag is
        // meant to be 0 (invalid) or 1 (valid).
        sysActuatorManager.updateFlag(ids, flag);
        return new CommonResult(true, "状态修改成功");
    }

    @RequestMapping(value = "deleteBatch", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "批量删除", httpMethod = "POST", notes = "批量删除")
    public CommonResult<String> deleteBatch(@ApiParam(name = "ids", value = "Id集合，以,隔开") @RequestParam String ids) throws Exception {
        // As in updateFlag, the comma-separated ids string goes to the manager unsplit, and the
        // fixed success message is returned only if no exception is thrown.
        sysActuatorManager.deleteBatch(ids);
        return new CommonResult(true, "删除成功");
    }
}
