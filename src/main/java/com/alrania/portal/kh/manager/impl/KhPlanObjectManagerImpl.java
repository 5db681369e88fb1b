package com.alrania.portal.kh.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.portal.kh.dao.KhPlanObjectDao;
import com.alrania.portal.kh.manager.KhPlanObjectManager;
import com.alrania.portal.kh.model.KhPlanObject;

import org.springframework.stereotype.Service;

/**
 * 考核方案适用参与人员表 Service接口实现
 *
 *
 */
@Service
public class KhPlanObjectManagerImpl extends BaseManagerImpl<KhPlanObjectDao, KhPlanObject> implements KhPlanObjectManager {


}
