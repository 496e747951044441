package com.zenrotor.huounion.sdk.user;

/** Stand-in for the union SDK core's user plug-in interface. */
public interface IUser {
    void switchLogin();
    boolean isSupportMethod(String method);
    void login();
    void showFloatButton();
    void hideFloatButton();
    void showAccountCenter();
    void logout();
    void submitRoleEvent(HuoUnionUserInfo userInfo);
}
