/*
 * Serves assessment schemes over REST: create, update and get-by-id delegate to the inherited
 * manager, discard and enable call updateStatus with status -1 or 1, and boolean outcomes become
 * CommonResult values. The paged query is scoped by organisation, using the injected BaseContext
 * to limit results to schemes created by the current organisation or its child organisations.
 */
package com.alrania.portal.kh.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.context.BaseContext;
import com.alrania.base.controller.BaseController;
import com.alrania.base.enums.ResponseErrorEnums;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.valid.AddGroup;
import com.alrania.base.valid.UpdateGroup;
import com.alrania.portal.kh.manager.KhSchemeManager;
import com.alrania.portal.kh.model.KhScheme;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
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
 * <p>
 * 考核方案信息 前端控制器
 * </p>
 *
 */
@RestController
@Api(tags = "绩效考核-考核方案信息")
@RequestMapping("/kh/scheme/")
@ApiGroup(group = "group_system")
public class KhSchemeController extends BaseController<KhSchemeManager, KhScheme> {
    private static final Logger log = LoggerFactory.getLogger(KhSchemeController.class);

    /**
     * Source of the current organisation ids; used only by query.
     */
    @Autowired
    private BaseContext baseContext;

    /**
     * 添加实体的接口
     *
     * @param t 实体信息
     * @return 返回操作结果
     */
    @Override
    @PostMapping("/")
    @ApiOperation(value = "添加实体的接口")
    public CommonResult<String> create(@ApiParam(name = "model", value = "实体信息") @RequestBody @Validated(AddGroup.class) KhScheme t) {
        // AddGroup constraints were checked before this call; a false return maps to FAIL_OPTION
        // with no message.
        boolean result = baseService.createInfo(t);
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, null);
        }
        return new CommonResult<>();
    }


    /**
     * 更新实体
     *
     * @param t 实体信息
     * @return 返回操作结果
     */
    @Override
    @PutMapping("/")
    @ApiOperation(value = "更新实体")
    public CommonResult<String> updateById(@ApiParam(name = "model", value = "实体信息") @RequestBody @Validated(UpdateGroup.class) KhScheme t) {
        // Same flow under UpdateGroup validation, delegating to updateInfo.
        boolean result = baseService.updateInfo(t);
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, null);
        }
        return new CommonResult<>();
    }

    /**
     * 根据id查询实体
     *
     * @param id 实体id
     * @return 返回具体实体
     */
    @Override
    @GetMapping("/{id}")
    @ApiOperation(value = "根据id查询实体")
    public KhScheme getById(@ApiParam(name = "id", value = "实体id") @PathVariable String id) {
        // Returns the entity itself rather than a CommonResult.
        return baseService.findById(id);
    }


    /**
     * 废弃
     *
     * @param ids 实体集合
     * @return 返回是否成功
     */
    @GetMapping("/discard")
    @ApiOperation(value = "废弃")
    public CommonResult<String> discard(@ApiParam(name = "ids", value = "实体集合") @RequestParam String... ids) {
        // Wraps the ids as a list and asks the manager to set status -1; a false return yields
        // FAIL_OPTION with a failure message.
        boolean result = baseService.updateStatus(Arrays.asList(ids), "-1");
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "废弃失败");
        }
        return new CommonResult<>();
    }


    /**
     * 启用
     *
     * @param ids 实体集合
     * @return 返回是否成功
     */
    @GetMapping("/startUse")
    @ApiOperation(value = "启用")
    public CommonResult<String> startUse(@ApiParam(name = "ids", value = "实体集合") @RequestParam String... ids) {
        // Mirror of discard with status 1, so the two endpoints differ only in the code passed and
        // the failure message.
        boolean result = baseService.updateStatus(Arrays.asList(ids), "1");
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "启用失败");
        }
        return new CommonResult<>();
    }

    /**
     * Paged query that always narrows the client's filter to the current organisation tree before
     * delegating.
     */
    @PostMapping(value = "/query", produces = "application/json; charset=utf-8")
    @ApiOperation(value = "分页查询结果")
    public PageList<KhScheme> query(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<KhScheme> queryFilter) {
        //针对于创建单位进行查询
        List<String> currentAndChildOrgIds = baseContext.getCurrentAndChildOrgIds();
        // Adds an IN condition on column create_org_id_ alongside the client's own conditions; for
        // example ids A and B match schemes whose creator organisation is A or B.
        queryFilter.addFilter("create_org_id_", currentAndChildOrgIds, QueryOP.IN);
        // The manager runs the amended filter, including the client's own paging and conditions.
        return baseService.query(queryFilter);
    }
}
