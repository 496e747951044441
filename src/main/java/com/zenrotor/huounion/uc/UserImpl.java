/*
 * Implements the HuoUnion user interface on top of the UC game SDK. Constructing it starts UCSDK
 * initialisation; login, logout and switchLogin then call UC with the current HuoUnion context,
 * and their results come back through UCSDK's event receiver. submitRoleEvent maps HuoUnion role
 * info onto UC's role-data parameters.
 */
package com.zenrotor.huounion.uc;

import android.app.Activity;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;
import com.zenrotor.huounion.sdk.util.LogUtils;

public class UserImpl implements IUser {

    public UserImpl(Activity activity) {
        // The activity argument is passed on, though initSDK works with HuoUnionSDK's own context.
        UCSDK.getInstance().initSDK(activity);
    }

    @Override
    public void switchLogin() {
        Activity context = HuoUnionSDK.getInstance().getContext();
        // Without a context nothing happens and no result is reported.
        if (context == null) {
            return;
        }
        try {
            // Switching account is done by logging out; UCSDK's logout callbacks report the
            // result.
            UCGameSdk.defaultSdk().logout(context, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Reports every method as supported, including the float-button and account-center methods
        // that do nothing here.
        return true;
    }

    @Override
    public void login() {
        try {
            LogUtils.e("登录");
            UCGameSdk.defaultSdk().login(HuoUnionSDK.getInstance().getContext(), null);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("登录失败");
            // Only a synchronous exception is reported here; other login failures arrive through
            // UCSDK's login-failed callback.
            HuoUnionUserFetcher.accountResult(-1, "登录失败", false);
        }
    }

    @Override
    public void showFloatButton() {

    }

    @Override
    public void hideFloatButton() {

    }

    @Override
    public void showAccountCenter() {

    }

    @Override
    public void logout() {
        try {
            UCGameSdk.defaultSdk().logout(HuoUnionSDK.getInstance().getContext(), null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitRoleEvent(HuoUnionUserInfo userInfo) {

        // A null event makes the string switch below throw NullPointerException.
        String event = userInfo.getEvent();
        // 事件 "4" 和 "6" 不上报角色信息
        switch(event){
            case "4":
            case "6":
                return;
        }
        SDKParams params = new SDKParams();
        params.put("roleId", userInfo.getRoleId());
        params.put("roleName", userInfo.getRoleName());
        // The level is turned into a string and parsed as a long, e.g. 35 becomes 35L; a
        // non-numeric level throws NumberFormatException outside the try below.
        params.put("roleLevel", Long.parseLong("" + userInfo.getRoleLevel()));
        // The submission time is sent as the role's creation time.
        params.put("roleCTime", System.currentTimeMillis());

        params.put("zoneId", userInfo.getServerId());
        params.put("zoneName", userInfo.getServerName());

        try {
            UCGameSdk.defaultSdk().submitRoleData(HuoUnionSDK.getInstance().getContext(), params);
        } catch (Exception e) {
            // Only failure is reported; a successful submit produces no result from this method.
            HuoUnionUserFetcher.onSubmitRoleEventResult(-1, "提交失败");
            e.printStackTrace();
        }
    }
}
