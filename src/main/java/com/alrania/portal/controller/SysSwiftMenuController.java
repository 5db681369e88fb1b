/*
 * Exposes HTTP endpoints under /sys/sysSwiftMenu/v1 that let a user add, remove, list and reorder
 * swift menu entries keyed by menu alias. Each handler passes its request parameters straight to
 * the inherited baseService (a SysSwiftMenuManager) and wraps the outcome in a CommonResult,
 * except the read endpoint, which returns the menu list as is. Only getSwiftMenus supplies the
 * caller's user id explicitly, taken from ContextUtil; the write endpoints pass just the alias,
 * alias list or sequence map. The handlers keep no state of their own, so they can be called in
 * any order.
 */
package com.alrania.portal.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.enums.ResponseErrorEnums;
import com.alrania.base.model.CommonResult;
import com.alrania.base.util.StringUtil;
import com.alrania.sysConfig.persistence.manager.SysSwiftMenuManager;
import com.alrania.sysConfig.persistence.model.SysMenu;
import com.alrania.sysConfig.persistence.model.SysSwiftMenu;
import com.alrania.uc.api.impl.util.ContextUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.HashMap;
import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户自定义菜单
 *
 */
@RestController
@RequestMapping("/sys/sysSwiftMenu/v1")
@Api(tags = "用户自定义菜单")
@ApiGroup(group = {"group_system"})
public class SysSwiftMenuController extends BaseController<SysSwiftMenuManager, SysSwiftMenu> {

    /**
     * 保存用户自定义菜单信息
     *
     * @throws Exception
     */
    @RequestMapping(value = "save", method = RequestMethod.POST)
    @ApiOperation(value = "保存用户自定义菜单信息", httpMethod = "POST", notes = "用户自定义菜单信息")
    public CommonResult<String> save(
            @ApiParam(name = "menuAlias", value = "菜单别名", required = true) @RequestParam String menuAlias)
            throws Exception {
        // The manager reports success by returning the new record's id.
        String id = baseService.insertSwiftMenus(menuAlias);
        // An empty or missing id is the failure signal, so the client gets FAIL_OPTION instead of
        // the success message.
        if (StringUtil.isEmpty(id)) {
            // The alias is sent back with the error so the client can tell which menu failed to
            // save.
            return new CommonResult(ResponseErrorEnums.FAIL_OPTION, menuAlias);
        }
        return new CommonResult(true, "保存成功");
    }

    /**
     * 保存用户自定义菜单信息-列表
     *
     * @throws Exception
     */
    @RequestMapping(value = "save/list", method = RequestMethod.POST)
    @ApiOperation(value = "保存用户自定义菜单信息-列表", httpMethod = "POST", notes = "用户自定义菜单信息-列表")
    public CommonResult<String> saveList(
            @ApiParam(name = "menuAlias", value = "菜单别名", required = true) @RequestParam List<String> menuAlias)
            throws Exception {
        // The whole list goes to the manager in one call, and it returns a single flag for all
        // entries, so a failure is not tied to any one alias.
        boolean result = baseService.insertSwiftMenusList(menuAlias);
        // A false flag gives a FAIL_OPTION result that carries no alias.
        if (!result) {
            return new CommonResult(ResponseErrorEnums.FAIL_OPTION);
        }
        return new CommonResult(true, "保存成功");
    }

    /**
     * 删除用户自定义菜单
     *
     * @throws Exception
     */
    @RequestMapping(value = "removeSwiftMenus", method = RequestMethod.DELETE)
    @ApiOperation(value = "删除用户自定义菜单", httpMethod = "DELETE", notes = "删除用户自定义菜单")
    public CommonResult<String> removeSwiftMenus(
            @ApiParam(name = "menuAlias", value = "菜单别名", required = true) @RequestParam String menuAlias)
            throws Exception {
        // No result is checked here, so the success message goes back whenever the manager call
        // returns without throwing.
        baseService.removeSwiftMenus(menuAlias);
        return new CommonResult(true, "删除用户自定义菜单");
    }

    /**
     * 获取用户自定义菜单
     *
     * @throws Exception
     */
    @RequestMapping(value = "getSwiftMenus", method = RequestMethod.GET)
    @ApiOperation(value = "获取用户自定义菜单", httpMethod = "GET", notes = "获取用户自定义菜单")
    public List<SysMenu> getSwiftMenus(
            @ApiParam(name = "parentMenuPath", value = "父级菜单Path", required = false) @RequestParam(required = false) String parentMenuPath)
            throws Exception {
        // parentMenuPath is optional and may be null, so the manager receives it unchanged
        // alongside the current user's id from ContextUtil.
        return baseService.getSwiftMenus(ContextUtil.getCurrentUserId(), parentMenuPath);
    }

    /**
     * 修改自定义菜单排序号
     *
     * @param params 排序参数：Key为ID，Value为排序号
     * @throws Exception
     */
    @RequestMapping(value = "updateSequence", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "修改自定义菜单排序号", httpMethod = "POST", notes = "修改自定义菜单排序号")
    public CommonResult<String> updateSequence(
            @ApiParam(name = "params", value = "排序参数：Key：ID，Value：排序号") @RequestBody HashMap<String, Integer> params)
            throws Exception {
        // The body maps record id to new sequence number; for example {"a":1,"b":2} puts record a
        // before record b.
        baseService.updateSequence(params);
        // As with removal, success is reported whenever updateSequence returns normally.
        return new CommonResult(true, "排序完成");
    }
}
