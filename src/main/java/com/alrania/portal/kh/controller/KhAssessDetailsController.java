package com.alrania.portal.kh.controller;

import com.alrania.base.controller.BaseController;
import com.alrania.portal.kh.manager.KhAssessDetailsManager;
import com.alrania.portal.kh.model.KhAssessDetails;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 考核评级方案-等级信息 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("//khAssessDetails/v1/")
public class KhAssessDetailsController extends BaseController<KhAssessDetailsManager, KhAssessDetails> {

}
