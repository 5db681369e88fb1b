/*
 * Serves REST endpoints under /portal/sysAppMenu/v1 for the menus of an app: create-or-update
 * decided by whether an id is present, batch removal, and fetching one app's menus as a tree. Save
 * and remove go through the injected SysAppMenuManager. getTree instead builds a MyBatis-Plus
 * QueryWrapper on the app_id_ column, lists the rows through baseService, and has
 * BeanUtils.listToTree nest the flat list.
 */
package com.alrania.portal.controller;

import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.StringUtil;
import com.alrania.sysConfig.persistence.manager.SysAppMenuManager;
import com.alrania.sysConfig.persistence.model.SysAppMenu;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：portal_sys_app_menu对应的控制器类
 * </pre>
 */
@RestController
@RequestMapping("/portal/sysAppMenu/v1")
@Api(tags = "sysAppMenuController")
public class SysAppMenuController extends BaseController<SysAppMenuManager, SysAppMenu> {
    /**
     * Used by save and remove, while getTree queries through baseService.
     */
    @Resource
    SysAppMenuManager sysAppMenuManager;

    /**
     * 前台包括添加和修改操作合成一个，如果有业务主键提交到后台为修改反之为添加
     *
     * @param sysAppMenu
     * @return
     * @throws Exception
     */
    @PostMapping("save")
    @ApiOperation(value = "新增,更新应用菜单数据", httpMethod = "POST", notes = "新增,更新应用菜单数据")
    public CommonResult<String> save(@ApiParam(name = "sysAppMenu", value = "应用菜单业务对象", required = true) @RequestBody SysAppMenu sysAppMenu) throws Exception {
        String msg = "添加应用菜单成功";
        // An empty id, null or "", creates a menu. Otherwise the record is updated and the message
        // changes to "updated".
        if (StringUtil.isEmpty(sysAppMenu.getId())) {
            sysAppMenuManager.create(sysAppMenu);
        } else {
            sysAppMenuManager.update(sysAppMenu);
            msg = "更新应用菜单成功";
        }
        return new CommonResult<>(msg);
    }

    /**
     * 批量删除，在参数中传递同一类业务的数据主键，调用统一的后台方法删除
     *
     * @param ids 数据主键数组
     * @return
     * @throws Exception
     */
    @DeleteMapping("/remove")
    @ApiOperation(value = "批量删除应用菜单记录", httpMethod = "DELETE", notes = "批量删除应用菜单记录")
    public CommonResult<String> removes(@ApiParam(name = "ids", value = "业务主键数组,多个业务主键之间用逗号分隔", required = true) @RequestParam String... ids) throws Exception {
        // Spring binds a comma-separated value or repeated ids parameters into this array, which
        // the manager removes as one batch.
        sysAppMenuManager.removeByIds(ids);
        return new CommonResult<>(true, "删除成功");
    }

    /**
     * 获取app菜单树
     *
     * @return
     */
    @GetMapping("/getTree")
    @ApiOperation(value = "获取APP菜单树", httpMethod = "GET", notes = "获取APP菜单树")
    public List<SysAppMenu> getTree(@RequestParam("appId") String appId) {
        QueryWrapper<SysAppMenu> wrapper = new QueryWrapper<>();
        // Matches the app_id_ column exactly, so only menus of the requested app are loaded as a
        // flat list.
        wrapper.eq("app_id_", appId);
        List<SysAppMenu> menus = baseService.list(wrapper);
        // The flat rows are nested into a tree before returning, so callers receive roots with
        // their children rather than every row at the top level.
        return BeanUtils.listToTree(menus);
    }
}
