package com.zenrotor.huounion.sdk.app;

import com.zenrotor.huounion.sdk.util.LogUtils;

/** Stand-in for the union SDK core's app results, logged. */
public class HuoUnionAppFetcher {

    public static void onResult(int code, String msg) {
        LogUtils.i("onResult " + code + " " + msg);
    }

    public static void onExistResult(boolean exit) {
        LogUtils.i("onExistResult " + exit);
    }
}
