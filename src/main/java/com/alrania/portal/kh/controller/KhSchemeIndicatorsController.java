package com.alrania.portal.kh.controller;

import com.alrania.base.controller.BaseController;
import com.alrania.portal.kh.manager.KhSchemeIndicatorsManager;
import com.alrania.portal.kh.model.KhSchemeIndicators;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 考核方案-关联指标 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("//khSchemeIndicators/v1/")
public class KhSchemeIndicatorsController extends BaseController<KhSchemeIndicatorsManager, KhSchemeIndicators> {

}
