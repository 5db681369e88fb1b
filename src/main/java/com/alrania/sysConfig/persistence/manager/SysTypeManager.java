package com.alrania.sysConfig.persistence.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.sysConfig.persistence.model.SysType;

/**
 * 分类树 Service接口
 *
 */
public interface SysTypeManager extends BaseManager<SysType> {

}
