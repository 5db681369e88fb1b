/*
 * Offers one GET endpoint that starts tenant business-data initialization for a given tenant id by
 * calling TenantService. A fixed success message is returned once the call finishes; any exception
 * it throws propagates to the caller.
 */
package com.alrania.portal.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.model.CommonResult;
import com.alrania.portal.service.TenantService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiParam;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/portal/tenantInitData/v1", produces = {"application/json"})
@Api(tags = "租户数据初始化")
@ApiGroup(group = {"group_system"})
public class TenantController {

    // Injected by name or type through @Resource; this is the controller's only dependency.
    @Resource
    TenantService tenantService;

    /**
     * 初始化租户业务数据
     *
     * @param tenantId 租户id
     * @throws Exception
     */
    @GetMapping("/initData")
    public CommonResult<String> initData(@ApiParam(name = "tenantId", value = "租户id", required = true) @RequestParam String tenantId) throws Exception {
        // No return value is checked, so success depends only on this call finishing without an
        // exception.
        tenantService.initData(tenantId);
        return new CommonResult<>("初始化数据成功");
    }
}
