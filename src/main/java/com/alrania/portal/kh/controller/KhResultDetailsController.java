package com.alrania.portal.kh.controller;

import com.alrania.base.controller.BaseController;
import com.alrania.portal.kh.manager.KhResultDetailsManager;
import com.alrania.portal.kh.model.KhResultDetails;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 考核结果详细信息 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("//khResultDetails/v1/")
public class KhResultDetailsController extends BaseController<KhResultDetailsManager, KhResultDetails> {

}
