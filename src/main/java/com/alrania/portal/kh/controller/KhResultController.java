/*
 * Serves assessment results over REST, delegating get, create and update to the inherited manager
 * and reporting boolean outcomes through CommonResult. Its paged query adds a display rule:
 * results whose start date lies in the future come back marked as draft, a change made on the
 * returned rows only.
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
import com.alrania.portal.kh.model.KhResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.time.LocalDate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 考核结果信息 前端控制器
 * </p>
 *
 */
@RestController
@Api(tags = "绩效考核-考核结果信息")
@RequestMapping("/kh/result/")
@ApiGroup(group = "group_system")
public class KhResultController extends BaseController<KhResultManager, KhResult> {
    private static final Logger log = LoggerFactory.getLogger(KhResultController.class);

    /**
     * 根据id查询实体
     *
     * @param id 实体id
     * @return 返回具体实体
     */
    @Override
    @GetMapping("/{id}")
    @ApiOperation(value = "根据id查询实体")
    public KhResult getById(@ApiParam(name = "id", value = "实体id") @PathVariable String id) {
        // Returns the entity directly, not wrapped in CommonResult.
        return baseService.findById(id);
    }

    /**
     * 添加实体的接口
     *
     * @param t 实体信息
     * @return 返回操作结果
     */
    @Override
    @PostMapping("/")
    @ApiOperation(value = "添加实体的接口")
    public CommonResult<String> create(@ApiParam(name = "model", value = "实体信息") @RequestBody @Validated(AddGroup.class) KhResult t) {
        // The body passed AddGroup validation before this; a false return from createInfo maps to
        // FAIL_OPTION with no message.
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
    public CommonResult<String> updateById(@ApiParam(name = "model", value = "实体信息") @RequestBody @Validated(UpdateGroup.class) KhResult t) {
        // Same pattern with UpdateGroup constraints and updateInfo.
        boolean result = baseService.updateInfo(t);
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, null);
        }
        return new CommonResult<>();
    }

    @PostMapping(value = "/query", produces = "application/json; charset=utf-8")
    @ApiOperation(value = "分页查询结果")
    public PageList<KhResult> query(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<KhResult> queryFilter) {
        // The manager receives the client's filter and paging as sent; this handler adds no
        // restriction of its own.
        PageList<KhResult> query = baseService.query(queryFilter);
        // 尚未开始的考核显示为草稿
        query.getRows().forEach(khResult -> {
            // Compares against the server's current date, so a start one day ahead gives draft
            // while a start today or earlier keeps its stored status; each row needs a start date,
            // since isAfter is called on it.
            if (khResult.getStartDate().isAfter(LocalDate.now())){
                // Only the object being returned is changed; nothing here writes the draft status
                // back to storage.
                khResult.setStatus("draft");
            }
        });
        // Returns the same page object, now holding the adjusted rows.
        return query;
    }

}
