/*
 * Serves tree-shaped subject records over HTTP, delegating storage to the inherited baseService.
 * Create inserts through insertTree, then fills a missing sort number and saves the entity again.
 * Update reloads the stored row, keeps its company, passes the old name to updateTree and only
 * then fills a missing sort number and saves. Delete by one or many ids, a tree fetch and a bulk
 * sort-number update follow. The paged query is limited by company to the org ids that baseContext
 * supplies.
 */
package com.alrania.portal.kh.controller;

import com.alibaba.fastjson.JSON;
import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.annotation.PowerLogInfo;
import com.alrania.base.context.BaseContext;
import com.alrania.base.controller.BaseController;
import com.alrania.base.enums.LogType;
import com.alrania.base.enums.OperationType;
import com.alrania.base.enums.ResponseErrorEnums;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.valid.AddGroup;
import com.alrania.base.valid.UpdateGroup;
import com.alrania.i18n.util.I18nUtil;
import com.alrania.portal.kh.manager.KhSubjectManager;
import com.alrania.portal.kh.model.KhSubject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 描述： 考核科目信息控制器层
 *
 */
@RestController
@Api(tags = "绩效考核-考核科目信息")
@RequestMapping("/kh/subject/")
@ApiGroup(group = {"group_system"})
public class KhSubjectController extends BaseController<KhSubjectManager, KhSubject> {
    private static final Logger log = LoggerFactory.getLogger(KhSubjectController.class);
    // Supplies the caller's current and child org ids, which query uses as its company scope.
    @Autowired
    private BaseContext baseContext;

    @Override
    @PostMapping("/")
    @ApiOperation(value = "添加实体的接口")
    public CommonResult<String> create(@ApiParam(name = "model", value = "实体信息") @RequestBody @Validated(AddGroup.class) KhSubject t) {
        // insertTree returns the new id; a blank id is treated as failure, but only after the
        // sort-number save below.
        String id = baseService.insertTree(t);
        //设置排序
        if (t.getSn() == null) {
            // When the client sends no sn, the next value from getNextSequence is assigned, so sn
            // is set after insertion and stored by the second write.
            t.setSn(baseService.getNextSequence(null));
        }
        // This write runs whatever insertTree returned, because the blank-id check comes after it.
        baseService.updateById(t);
        if (!StringUtils.isNotBlank(id)) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, null);
        }
        return new CommonResult<>();
    }

    @Override
    @PutMapping("/")
    @ApiOperation(value = "更新实体")
    public CommonResult<String> updateById(@ApiParam(name = "model", value = "实体信息") @RequestBody @Validated(UpdateGroup.class) KhSubject t) {
        // The stored name is what updateTree receives as the previous name, so it can compare
        // against the incoming one.
        KhSubject byId = baseService.getById(t.getId());
        // The company is kept as stored. This is the column that query filters on, so an updated
        // subject stays within its owning org's scope, whoever edits it.
        t.setCreateCompanyId(byId.getCreateCompanyId());
        String id = baseService.updateTree(t,byId.getName());
        // Success depends only on updateTree returning a non-blank id. A refused update (duplicate
        // sibling name) returns before updateById, so the refused name is not written.
        if (!StringUtils.isNotBlank(id)) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, null);
        }
        //设置排序
        if (t.getSn() == null) {
            // Filled only on a successful tree update, so a refused update never consumes a
            // sequence value.
            t.setSn(baseService.getNextSequence(null));
        }
        // The second write stores the entity with its kept company and possibly new sn after
        // updateTree has accepted it.
        baseService.updateById(t);
        return new CommonResult<>();
    }

    @DeleteMapping("/{id}")
    @ApiOperation(value = "根据id删除")
    public CommonResult<String> deleteById(@ApiParam(name = "id", value = "实体id") @PathVariable String id) {
        // A false return maps to FAIL_OPTION with no message, unlike the batch delete, which
        // answers with localized text.
        boolean result = baseService.removeById(id);
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, null);
        }
        return new CommonResult<>();
    }

    @DeleteMapping("/")
    @ApiOperation(value = "根据id集合批量删除")
    public CommonResult<String> deleteByIds(@ApiParam(name = "ids", value = "实体集合") @RequestParam String... ids) {
        // The response text comes from the delete.fail or option.success message key, in the
        // locale of the current request.
        boolean result = baseService.removeByIds(Arrays.asList(ids));
        if (!result) {
            return new CommonResult<>(false, I18nUtil.getMessage("delete.fail", LocaleContextHolder.getLocale()), null);
        }
        return new CommonResult<>(true, I18nUtil.getMessage("option.success", LocaleContextHolder.getLocale()), null);
    }

    @PostMapping("/getTree")
    @ApiOperation("获取科目信息下拉树")
    @PowerLogInfo(logType = LogType.BIZ, operaionType = OperationType.QUERY, description = "获取科目信息下拉树")
    public CommonResult<String> getTree(@ApiParam(name = "model", value = "获取科目信息下拉树") @RequestBody KhSubject entity) {
        // Logs the whole request body as JSON before the tree lookup.
        log.info("获取科目信息下拉树请求参数:{}", JSON.toJSONString(entity));
        List<KhSubject> list = baseService.getTree(entity);
        // The list is returned as the result data, with no message.
        return CommonResult.success(list, null);
    }

    @RequestMapping(value = "updateSequence", method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "批量修改排序号", notes = "批量修改排序号")
    public CommonResult<String> updateSequence(@ApiParam(name = "params", value = "排序参数：Key：ID，Value：排序号") @RequestBody HashMap<String, Integer> params) throws Exception {
        // The map goes from subject id to sort number, for example {"a":1,"b":2}; an empty map
        // skips the service call but still returns success.
        if (!params.isEmpty()) {
            baseService.updateSequence(params);
        }
        return new CommonResult<>(true, I18nUtil.getMessage("option.success", LocaleContextHolder.getLocale()), null);
    }

    @PostMapping(value = "/query", produces = {"application/json; charset=utf-8"})
    @ApiOperation("分页查询结果")
    public PageList<KhSubject> query(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<KhSubject> queryFilter) {
        // If the caller's org is A with child B, the list is [A, B].
        List<String> currentAndChildOrgIds = baseContext.getCurrentAndChildOrgIds();
        // Adds an IN condition on the create_company_id_ column, so with [A, B] only subjects
        // created under A or B are returned, together with the caller's own filters.
        queryFilter.addFilter("create_company_id_", currentAndChildOrgIds, QueryOP.IN);
        return baseService.query(queryFilter);
    }

}
