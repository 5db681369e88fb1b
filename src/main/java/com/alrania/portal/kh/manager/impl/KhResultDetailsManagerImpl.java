package com.alrania.portal.kh.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.portal.kh.dao.KhResultDetailsDao;
import com.alrania.portal.kh.manager.KhResultDetailsManager;
import com.alrania.portal.kh.model.KhResultDetails;

import org.springframework.stereotype.Service;

/**
 * 考核方案适用参与人员结果表 Service接口实现
 *
 *
 */
@Service
public class KhResultDetailsManagerImpl extends BaseManagerImpl<KhResultDetailsDao, KhResultDetails> implements KhResultDetailsManager {


}
