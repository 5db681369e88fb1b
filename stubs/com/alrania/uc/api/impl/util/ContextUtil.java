// Stand-in for the platform's user centre (stubs/): not the real sign-in service.
package com.alrania.uc.api.impl.util;

import com.alrania.base.util.AppUtil;
import com.alrania.uc.api.impl.UserCenterStandIn;
import com.alrania.uc.api.model.IUser;

/**
 * 用户中心的替身（stand-in）：当前用户为配置 uc.current-account 所指的账号
 */
public class ContextUtil {

    public static IUser getCurrentUser() {
        return AppUtil.getBean(UserCenterStandIn.class).getCurrentUser();
    }

    public static String getCurrentUserId() {
        return getCurrentUser().getId();
    }
}
