package com.alrania.sysConfig.persistence.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.sysConfig.persistence.dao.SysTypeDao;
import com.alrania.sysConfig.persistence.manager.SysTypeManager;
import com.alrania.sysConfig.persistence.model.SysType;

import org.springframework.stereotype.Service;

/**
 * 分类树 Service接口实现
 *
 */
@Service
public class SysTypeManagerImpl extends BaseManagerImpl<SysTypeDao, SysType> implements SysTypeManager {

}
