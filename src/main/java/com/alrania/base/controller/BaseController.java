/*
 * Generic CRUD endpoints for a controller subclass bound to a BaseManager through M; each endpoint
 * hands its work straight to the injected service. Writes return a CommonResult built from the
 * service's boolean, while reads return the entity or page unwrapped. Create and update bodies are
 * validated against AddGroup and UpdateGroup respectively, so entity constraints can differ per
 * operation.
 */
package com.alrania.base.controller;

import com.alrania.base.enums.ResponseErrorEnums;
import com.alrania.base.manager.BaseManager;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.valid.AddGroup;
import com.alrania.base.valid.UpdateGroup;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 通用控制器：增删改查
 */
public class BaseController<M extends BaseManager<T>, T> {

    /**
     * Injected by its generic type M, so the context needs a single bean matching each subclass's
     * manager type.
     */
    @Autowired
    protected M baseService;

    @PostMapping("/")
    @ApiOperation(value = "添加实体的接口")
    public CommonResult<String> create(@ApiParam(name = "model", value = "实体信息") @RequestBody @Validated(AddGroup.class) T t) {
        return result(baseService.save(t));
    }

    @PutMapping("/")
    @ApiOperation(value = "更新实体")
    public CommonResult<String> updateById(@ApiParam(name = "model", value = "实体信息") @RequestBody @Validated(UpdateGroup.class) T t) {
        return result(baseService.updateById(t));
    }

    @GetMapping("/{id}")
    @ApiOperation(value = "根据id查询实体")
    public T getById(@ApiParam(name = "id", value = "实体id") @PathVariable String id) {
        // Returns the entity itself, or null with no wrapper when no row has this id.
        return baseService.getById(id);
    }

    @DeleteMapping("/{id}")
    @ApiOperation(value = "根据id删除")
    public CommonResult<String> deleteById(@ApiParam(name = "id", value = "实体id") @PathVariable String id) {
        return result(baseService.removeById(id));
    }

    @DeleteMapping("/")
    @ApiOperation(value = "根据id集合批量删除")
    public CommonResult<String> deleteByIds(@ApiParam(name = "ids", value = "实体集合") @RequestParam String... ids) {
        // Arrays.asList makes this call resolve to IService.removeByIds(Collection), which returns
        // a boolean, rather than to the varargs overload of BaseManager; for example, ?ids=a&ids=b
        // removes rows a and b.
        return result(baseService.removeByIds(Arrays.asList(ids)));
    }

    @PostMapping("/query")
    @ApiOperation(value = "分页查询结果")
    public PageList<T> query(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<T> queryFilter) {
        return baseService.query(queryFilter);
    }

    /**
     * true yields a default result with state true and no code; false yields state false with code
     * 500 from FAIL_OPTION.
     */
    private CommonResult<String> result(boolean success) {
        return success ? new CommonResult<>() : new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, null);
    }
}
