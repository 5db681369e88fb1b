package com.alrania.portal.kh.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.portal.kh.dao.KhAssessDetailsDao;
import com.alrania.portal.kh.manager.KhAssessDetailsManager;
import com.alrania.portal.kh.model.KhAssessDetails;

import org.springframework.stereotype.Service;

/**
 * 评定方案明细表 Service接口实现
 *
 *
 */
@Service
public class KhAssessDetailsManagerImpl extends BaseManagerImpl<KhAssessDetailsDao, KhAssessDetails> implements KhAssessDetailsManager {

}
