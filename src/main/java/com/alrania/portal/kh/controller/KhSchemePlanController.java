/*
 * Exposes HTTP endpoints for plan records: create, update, fetch by id, a paged query, and three
 * actions that set a plan status string. All persistence goes through the inherited baseService.
 * The one extra collaborator is resultManager, which executePlan calls only after its status
 * update reports success. The paged query changes the status of some returned rows in the response
 * only; nothing is written back by it.
 */
package com.alrania.portal.kh.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.enums.ResponseErrorEnums;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.valid.AddGroup;
import com.alrania.base.valid.UpdateGroup;
import com.alrania.portal.kh.manager.KhResultManager;
import com.alrania.portal.kh.manager.KhSchemePlanManager;
import com.alrania.portal.kh.model.KhSchemePlan;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.time.LocalDate;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 描述： 考核计划信息控制器层
 *
 */
@RestController
@Api(tags = "绩效考核-考核计划信息")
@RequestMapping("/kh/scheme/plan/")
@ApiGroup(group = {"group_system"})
public class KhSchemePlanController extends BaseController<KhSchemePlanManager, KhSchemePlan> {
    private static final Logger log = LoggerFactory.getLogger(KhSchemePlanController.class);
    // Used only by executePlan, to create result records once a plan has been switched to
    // "execute".
    @Autowired
    private KhResultManager resultManager;

    @Override
    @PostMapping("/")
    @ApiOperation(value = "添加实体的接口")
    public CommonResult<String> create(@ApiParam(name = "model", value = "实体信息") @RequestBody @Validated(AddGroup.class) KhSchemePlan t) {
        // createInfo reports success as a boolean; false becomes a FAIL_OPTION result with no
        // message, true an empty default result.
        boolean result = baseService.createInfo(t);
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, null);
        }
        return new CommonResult<>();
    }

    @Override
    @PutMapping("/")
    @ApiOperation(value = "更新实体")
    public CommonResult<String> updateById(@ApiParam(name = "model", value = "实体信息") @RequestBody @Validated(UpdateGroup.class) KhSchemePlan t) {
        boolean result = baseService.updateInfo(t);
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, null);
        }
        return new CommonResult<>();
    }

    // Returns the entity itself rather than a CommonResult wrapper.
    @Override
    @GetMapping("/{id}")
    @ApiOperation(value = "根据id查询实体")
    public KhSchemePlan getById(@ApiParam(name = "id", value = "实体id") @PathVariable String id) {
        return baseService.findById(id);
    }

    @GetMapping("/executePlan")
    @ApiOperation(value = "执行计划")
    public CommonResult<String> executePlan(@ApiParam(name = "ids", value = "实体集合") @RequestParam String... ids) {
        // Rejects only a missing array by throwing IllegalArgumentException with this message; an
        // empty array passes.
        Assert.notNull(ids, "请选择要执行的计划！");
        // Every id given is set to "execute" first; the result step below runs only when this
        // update returns true.
        boolean result = baseService.updateStatus(Arrays.asList(ids), "execute");
        if(!result){
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "执行计划失败");
        }
        // Only the first id is passed to createResult, so for ids=a,b plans a and b are both set
        // to "execute" but results are created for a alone.
        result = resultManager.createResult(Arrays.asList(ids).get(0));
        if(!result){
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "执行计划失败");
        }
        return new CommonResult<>();
    }

    @GetMapping("/pausePlan")
    @ApiOperation(value = "暂停计划")
    public CommonResult<String> pausePlan(@ApiParam(name = "ids", value = "实体集合") @RequestParam String... ids) {
        // Sets every listed plan to "stop"; no result records are touched.
        boolean result = baseService.updateStatus(Arrays.asList(ids), "stop");
        if(!result){
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "暂停计划失败");
        }
        return new CommonResult<>();
    }

    @GetMapping("/endPlan")
    @ApiOperation(value = "结束计划")
    public CommonResult<String> endPlan(@ApiParam(name = "ids", value = "实体集合") @RequestParam String... ids) {
        // Sets every listed plan to "end", the same value that query shows for plans past their
        // end date.
        boolean result = baseService.updateStatus(Arrays.asList(ids), "end");
        if(!result){
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "结束计划失败");
        }
        return new CommonResult<>();
    }

    @PostMapping(value = "/query", produces = {"application/json; charset=utf-8"})
    @ApiOperation("分页查询结果")
    public PageList<KhSchemePlan> query(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<KhSchemePlan> queryFilter) {
        PageList<KhSchemePlan> query = baseService.query(queryFilter);
        // Overrides status on the returned page objects only, so what a caller sees can differ
        // from the stored status.
        query.getRows().forEach(plan -> {
            // isBefore is strict: with today as the reference, an end date of yesterday shows
            // "end", while an end date of today keeps its stored status.
            if(plan.getEndDate().isBefore(LocalDate.now())){
                plan.setStatus("end");
            }
        });
        return query;
    }

}
