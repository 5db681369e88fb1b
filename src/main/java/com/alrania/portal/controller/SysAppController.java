/*
 * Serves REST endpoints under /portal/sysApp/v1 for application records: queries, authorized-app
 * lookups, create-or-update, deletion, publishing, tag links, the current user's menu list, and
 * XML export and import. Most handlers delegate to SysAppManager. Tag handlers use
 * AppTagsRelationManager, while query, export and import go through baseService from
 * BaseController. Import is the only flow with an ordering rule: importData must run first,
 * because it leaves per-thread messages in ThreadMsgUtil that the handler reads afterwards in the
 * same request to build its report.
 */
package com.alrania.portal.controller;

import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.Direction;
import com.alrania.base.query.FieldSort;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.HttpUtil;
import com.alrania.base.util.StringUtil;
import com.alrania.base.util.ThreadMsgUtil;
import com.alrania.base.util.time.DateFormatUtil;
import com.alrania.sysConfig.persistence.manager.AppTagsRelationManager;
import com.alrania.sysConfig.persistence.manager.SysAppManager;
import com.alrania.sysConfig.persistence.model.AppTagsRelation;
import com.alrania.sysConfig.persistence.model.SysApp;
import com.alrania.uc.api.impl.util.ContextUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * <pre>
 * 描述：portal_sys_app对应的控制器类
 * </pre>
 */
@RestController
@RequestMapping("/portal/sysApp/v1")
@Api(tags = "sysAppController")
public class SysAppController extends BaseController<SysAppManager, SysApp> {
    /**
     * Used for the authorized-app lookups, save, remove, publish and the valid-menu lookup.
     */
    @Resource
    SysAppManager sysAppManager;
    /**
     * Used only by the two tag endpoints.
     */
    @Resource
    AppTagsRelationManager appTagsRelationManager;


    /**
     * 分页查询数据
     *
     * @param queryFilter 分页参数，包含：每页显示记录数据，当前第几页，排序列等信息
     * @return
     */
    @PostMapping(value = "/query", produces = "application/json; charset=utf-8")
    @ApiOperation(value = "分页查询结果")
    public PageList<SysApp> query(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<SysApp> queryFilter) {
        // The ID_ descending sort is appended after any sorters the client sent, so it only breaks
        // ties. For example, a client sort by name leaves apps with equal names ordered newest id
        // first.
        List<FieldSort> sorter = queryFilter.getSorter();
        sorter.add(new FieldSort("ID_", Direction.DESC));
        queryFilter.setSorter(sorter);
        return baseService.query(queryFilter);
    }

    /**
     * 查询应用信息
     *
     * @param sysApp
     * @return
     * @throws Exception
     */
    @PostMapping("/authList")
    @ApiOperation(value = "获取已授权的应用", httpMethod = "POST", notes = "获取已授权的应用")
    public List<SysApp> authList(@ApiParam(name = "queryFilter", value = "查询对象") @RequestBody SysApp sysApp) throws Exception {
        // The body entity is handed to the manager as criteria for listing the apps the caller is
        // authorized for.
        return sysAppManager.queryByAuth(sysApp);
    }

    /**
     * 查询应用信息
     *
     * @param queryFilter
     * @return
     * @throws Exception
     */
    @PostMapping("/queryByFilter")
    @ApiOperation(value = "查询已授权的应用", httpMethod = "POST", notes = "查询已授权的应用")
    public List<SysApp> queryByFilter(@ApiParam(name = "queryFilter", value = "通用查询对象") @RequestBody QueryFilter<SysApp> queryFilter) throws Exception {
        // Same purpose as authList, but the criteria arrive as a generic QueryFilter instead of an
        // entity.
        return sysAppManager.queryByFilter(queryFilter);
    }

    /**
     * 通过标签ID查询已授权的应用
     *
     * @param menuId
     * @return
     * @throws Exception
     */
    @PostMapping("/queryByTagIds/{menuId}")
    @ApiOperation(value = "通过标签ID查询获取已授权的应用", httpMethod = "POST", notes = "通过标签ID查询获取已授权应用")
    public List<SysApp> queryByTagIds(@ApiParam(name = "menuId", value = "菜单ID") @PathVariable String menuId,
                               @ApiParam(name = "tagMaps", value = "查询对象") @RequestBody List<Map<String, String>> tagMaps) throws Exception {
        // The menu id from the path and the list of tag maps from the body go to the manager
        // together; this handler reads neither.
        return sysAppManager.queryByTagIds(menuId, tagMaps);
    }

    /**
     * 前台包括添加和修改操作合成一个，如果有业务主键提交到后台为修改反之为添加
     *
     * @param sysApp
     * @return
     * @throws Exception
     */
    @PostMapping("save")
    @ApiOperation(value = "新增,更新应用信息数据", httpMethod = "POST", notes = "新增,更新portal_sys_app数据")
    public CommonResult<String> save(@ApiParam(name = "sysApp", value = "应用信息业务对象", required = true) @RequestBody SysApp sysApp) throws Exception {
        String msg = "添加应用信息成功";
        // An empty id, null or "", means a new record and takes the create branch with the "added"
        // message. Any non-empty id is treated as an update and switches the message.
        if (StringUtil.isEmpty(sysApp.getId())) {
            sysAppManager.create(sysApp);
        } else {
            sysAppManager.update(sysApp);
            msg = "更新应用信息成功";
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
    @ApiOperation(value = "批量删除应用信息记录", httpMethod = "DELETE", notes = "批量删除应用信息记录")
    public CommonResult<String> removes(@ApiParam(name = "ids", value = "业务主键数组,多个业务主键之间用逗号分隔", required = true) @RequestParam String... ids) throws Exception {
        // Spring binds a value such as "a,b" or repeated ids parameters into this array, e.g.
        // ["a","b"], which is passed to the manager as a whole.
        sysAppManager.removeByIds(ids);
        return new CommonResult<>(true, "删除成功");
    }

    /**
     * 发布应用
     *
     * @param sysApp
     * @return
     * @throws Exception
     */
    @PostMapping("/publish")
    @ApiOperation(value = "发布应用", httpMethod = "POST", notes = "发布应用")
    public CommonResult<String> publish(@ApiParam(name = "id", value = "应用ID", required = true) @RequestBody SysApp sysApp) throws Exception {
        // The message is chosen before the update. It calls equals on the constant, so a null
        // isPublish yields the "unpublished" message instead of throwing. The whole body entity is
        // then passed to update, not just the flag.
        String message = SysApp.IS_PUBLISH.equals(sysApp.getIsPublish()) ? "发布成功" : "取消发布成功";
        sysAppManager.update(sysApp);
        return new CommonResult<>(true, message);
    }

    /**
     * 保存应用标签
     *
     * @param appId
     * @param tagIds
     * @return
     */
    @PostMapping("/saveAppTags/{appId}")
    @ApiOperation(value = "保存应用标签", httpMethod = "POST", notes = "保存应用标签")
    public CommonResult<String> saveAppTags(@ApiParam(name = "appId", value = "应用ID", required = true) @PathVariable String appId,
                                            @ApiParam(name = "tagIds", value = "标签ID集", required = true) @RequestBody String tagIds) {
        // The raw request body string is passed on as the tag ids. Any exception is caught and
        // turned into a failure result with a fixed message, so the caller never sees the cause
        // and this handler never throws.
        try {
            appTagsRelationManager.saveAppTags(appId, tagIds);
            return new CommonResult<>(true, "保存成功");
        } catch (Exception e) {
            return new CommonResult<>(false, "保存失败");
        }
    }

    /**
     * 根据应用ID获取应用标签
     *
     * @return
     * @throws Exception
     */
    @GetMapping("/getAppTagsById/{appId}")
    @ApiOperation(value = "根据应用ID获取应用标签", httpMethod = "GET", notes = "根据应用ID获取应用标签")
    public CommonResult<List<AppTagsRelation>> getAppTagsById(@ApiParam(name = "appId", value = "应用Id", required = true)@PathVariable String appId) throws Exception {
        // The relation list is returned as the data of a success result.
        List<AppTagsRelation> byAppId = appTagsRelationManager.getByAppId(appId);
        return new CommonResult<>(true, "获取成功", byAppId);
    }

    /**
     * 获取当前用户APP首个有内容的菜单
     *
     * @return
     * @throws Exception
     */
    @GetMapping("/validMenu")
    @ApiOperation(value = "获取APP首个有内容的菜单", httpMethod = "GET", notes = "获取APP首个有内容的菜单")
    public List<String> validMenu() throws Exception {
        // The user comes from the request context, not from a parameter, so callers can only see
        // their own menus.
        return sysAppManager.getValidMenu(ContextUtil.getCurrentUserId());
    }

    /**
     * 导出应用
     *
     * @param request
     * @param response
     * @param ids
     * @throws Exception
     */
    @RequestMapping(value = "exportXml", method = RequestMethod.GET, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "导出应用xml", httpMethod = "GET", notes = "导出应用xml")
    public void exportXml(HttpServletRequest request, HttpServletResponse response, @ApiParam(name = "ids", value = "应用id", required = true) @RequestParam String ids) throws Exception {
        // The content type is set before the ids check. An empty ids value therefore produces an
        // empty octet-stream response rather than an error.
        response.setContentType("APPLICATION/OCTET-STREAM");
        if (BeanUtils.isNotEmpty(ids)) {
            // Ids are split on commas, so "a,b" exports two apps. The zip name ends with the
            // current time in yyyy_MMdd_HHmmss form. The exported map is handed whole to HttpUtil
            // for the download.
            String[] stringsIds = ids.split(",");
            List<String> list = Arrays.asList(stringsIds);
            String zipName = "ht_sysApp_" + DateFormatUtil.format(LocalDateTime.now(), "yyyy_MMdd_HHmmss");
            Map<String, String> strXml = baseService.exportData(list);
            HttpUtil.downLoadFile(request, response, strXml, zipName);
        }
    }

    /**
     * 导入应用
     *
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "import", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "应用导入", httpMethod = "POST", notes = "应用导入")
    public CommonResult<String> importData(MultipartHttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            CommonResult<String> message = new CommonResult<>("导入成功");
            // Reads the multipart part named "file". Skipped-app messages are collected during
            // this call and read just below.
            baseService.importData(request.getFile("file"));
            ThreadMsgUtil.getMapMsg2("sysAppsSaved");
            // This reads what the import stored under "sysAppsSkipped" on the current thread,
            // which is why it must follow importData in the same request.
            LinkedHashSet<String> sysAppsSkipped = ThreadMsgUtil.getMapMsg2("sysAppsSkipped");
            StringBuilder stringBuilder = new StringBuilder();
            if (BeanUtils.isNotEmpty(sysAppsSkipped)) {
                // Builds an HTML fragment: a bold header, then the skipped entries joined with no
                // separator.
                stringBuilder.append("<div style='font-weight:bold;'>").append("以下应用已存在故跳过：").append("</div>");
                stringBuilder.append(String.join("", sysAppsSkipped));
            }
            String msg = stringBuilder.toString();
            // The default "import succeeded" message is replaced only when at least one app was
            // skipped.
            if (StringUtil.isNotEmpty(msg)) {
                message.setMessage(msg);
            }
            return message;
        } catch (Exception e) {
            // Any failure during the import or the report becomes a failure result with the
            // exception message appended, rather than propagating.
            return new CommonResult<>(false, "导入失败：" + e.getMessage());
        }
    }
}
