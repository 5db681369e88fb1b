package com.alrania.portal.kh.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.portal.kh.model.KhAssessDetails;

/**
 * 评定方案明细表 Service接口
 *
 *
 */
public interface KhAssessDetailsManager extends BaseManager<KhAssessDetails> {

}
