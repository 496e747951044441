package com.zenrotor.huounion.sdk.user;

import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.util.LogUtils;

/** Stand-in for the union SDK core's user results, logged. */
public class HuoUnionUserFetcher {

    public static void accountSuccess(Mem mem) {
        LogUtils.i("accountSuccess " + mem.getSdkToken());
    }

    public static void accountResult(int code, String msg, boolean success) {
        LogUtils.i("accountResult " + code + " " + msg + " " + success);
    }

    public static void onLogoutFinished(int code) {
        LogUtils.i("onLogoutFinished " + code);
    }

    public static void onSubmitRoleEventResult(int code, String msg) {
        LogUtils.i("onSubmitRoleEventResult " + code + " " + msg);
    }
}
