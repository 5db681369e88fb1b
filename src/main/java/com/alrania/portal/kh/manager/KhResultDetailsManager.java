package com.alrania.portal.kh.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.portal.kh.model.KhResultDetails;

/**
 * 考核方案适用参与人员结果表 Service接口
 *
 *
 */
public interface KhResultDetailsManager extends BaseManager<KhResultDetails> {


}
