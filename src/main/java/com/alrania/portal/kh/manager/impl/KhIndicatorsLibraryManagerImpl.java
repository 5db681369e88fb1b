package com.alrania.portal.kh.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.portal.kh.dao.KhIndicatorsLibraryDao;
import com.alrania.portal.kh.manager.KhIndicatorsLibraryManager;
import com.alrania.portal.kh.model.KhIndicatorsLibrary;

import org.springframework.stereotype.Service;

/**
 * 考核指标库表 Service接口实现
 *
 *
 */
@Service
public class KhIndicatorsLibraryManagerImpl extends BaseManagerImpl<KhIndicatorsLibraryDao, KhIndicatorsLibrary> implements KhIndicatorsLibraryManager {


}
