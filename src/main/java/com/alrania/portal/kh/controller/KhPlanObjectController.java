package com.alrania.portal.kh.controller;

import com.alrania.base.controller.BaseController;
import com.alrania.portal.kh.manager.KhPlanObjectManager;
import com.alrania.portal.kh.model.KhPlanObject;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 考核方案-岗位绑定人员信息 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("//khPlanObject/v1/")
public class KhPlanObjectController extends BaseController<KhPlanObjectManager, KhPlanObject> {

}
