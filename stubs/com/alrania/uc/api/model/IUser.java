// Stand-in for the platform's user centre (stubs/): not the real sign-in service.
package com.alrania.uc.api.model;

/**
 * 用户中心的替身（stand-in）：用户
 */
public interface IUser {
    String getId();

    String getAccount();

    String getName();

    String getTenantId();

    String getOrgId();
}
