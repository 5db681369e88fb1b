package com.alrania.portal.kh.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.portal.kh.model.KhIndicatorsLibrary;

/**
 * 考核指标库 Service接口
 *
 *
 */
public interface KhIndicatorsLibraryManager extends BaseManager<KhIndicatorsLibrary> {


}
