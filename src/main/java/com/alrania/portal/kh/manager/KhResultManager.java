package com.alrania.portal.kh.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.portal.kh.model.KhResult;

/**
 * 考核结果表 Service接口
 *
 *
 */
public interface KhResultManager extends BaseManager<KhResult> {

    /**
     * Takes a plan id rather than a KhResult object, unlike createInfo below.
     */
    boolean createResult(String planId);

    KhResult findById(String id);

    boolean createInfo(KhResult khResult);

    boolean updateInfo(KhResult khResult);
}
