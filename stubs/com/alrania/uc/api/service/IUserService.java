// Stand-in for the platform's user centre (stubs/): not the real sign-in service.
package com.alrania.uc.api.service;

import com.alrania.uc.api.model.IUser;

/**
 * 用户中心的替身（stand-in）：用户服务
 */
public interface IUserService {

    /**
     * 按账号取当前租户的用户
     */
    IUser getUserByAccount(String account);
}
