package com.alrania.portal.kh.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.portal.kh.model.KhPlanObject;

/**
 * 考核方案适用参与人员表 Service接口
 *
 *
 */
public interface KhPlanObjectManager extends BaseManager<KhPlanObject> {


}
