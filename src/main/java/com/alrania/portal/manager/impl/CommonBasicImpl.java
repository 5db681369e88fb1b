/*
 * Serves the system basic-settings record as the Spring bean commonBasicManager; getOne()
 * delegates, through a reference to its own bean, to the inherited getOne overload with an empty
 * query wrapper.
 */
package com.alrania.portal.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.portal.dao.CommonBasicDao;
import com.alrania.portal.manager.CommonBasicManager;
import com.alrania.portal.model.CommonBasic;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 系统基本设置
 */
@Service("commonBasicManager")
public class CommonBasicImpl extends BaseManagerImpl<CommonBasicDao, CommonBasic> implements CommonBasicManager {

    /**
     * Reference to this same bean; getOne() calls through it rather than through this, so the call
     * goes through the container-managed instance.
     */
    @Resource
    CommonBasicManager commonBasicManager;

    /**
     * 获取基本设置
     *
     * @return CommonBasic
     */
    @Override
    public CommonBasic getOne() {
        // An empty QueryWrapper adds no conditions, so the lookup is not narrowed to any
        // particular row of the settings table.
        return commonBasicManager.getOne(new QueryWrapper<>());
    }
}
