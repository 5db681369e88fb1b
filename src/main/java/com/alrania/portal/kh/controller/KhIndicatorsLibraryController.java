/*
 * Exposes the assessment indicator library under /kh/indicators/library/ with no handlers of its
 * own, so every endpoint comes from BaseController bound to KhIndicatorsLibraryManager and
 * KhIndicatorsLibrary; the class adds only routing, API grouping and a logger.
 */
package com.alrania.portal.kh.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.portal.kh.manager.KhIndicatorsLibraryManager;
import com.alrania.portal.kh.model.KhIndicatorsLibrary;

import io.swagger.annotations.Api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 考核指标库 前端控制器
 * </p>
 *
 */
@RestController
@Api(tags = "绩效考核-考核指标库")
@RequestMapping("/kh/indicators/library/")
@ApiGroup(group = "group_system")
public class KhIndicatorsLibraryController extends BaseController<KhIndicatorsLibraryManager, KhIndicatorsLibrary> {
    private static final Logger log = LoggerFactory.getLogger(KhIndicatorsLibraryController.class);
}
